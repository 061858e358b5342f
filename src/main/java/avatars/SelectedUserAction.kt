package avatars

import scene.Action

/** The toy avatar a user chose, as tracked with the choice. */
data class SelectedUserAction(val toyId: String) : Action
