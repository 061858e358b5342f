package presentation.base

import android.content.DialogInterface
import android.view.KeyEvent

/** Sends the back key to the dialog fragment as its BackAction when it enables back presses. */
class BackKeyListener(private val fragment: BaseSceneDialogFragment<*>) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || !fragment.isBackPressEnabled()) return false
        if (event.action == KeyEvent.ACTION_UP) fragment.handleAction(BaseSceneDialogFragment.BackAction)
        return true
    }
}
