package presentation.state

import yi.p0_2

class StateFlowHolder(val stateFlow: p0_2<Boolean>)
