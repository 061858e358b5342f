package selection

import scene.Action

/** What a user chose (the toy avatar's id), tracked with the choice. */
data class SelectedUserAction(val selected: String) : Action.ActionMarker
