package app.connectivity

import connectivity2.ConnectivityState
import yi.d0_2

class AppConfigState(val stateFlow: d0_2<ConnectivityState>)
