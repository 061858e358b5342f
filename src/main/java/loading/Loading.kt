package loading

import androidx.fragment.app.FragmentManager
import dialogs.SavingProgressDialogs

/** [SavingProgressDialogs.toggle] in the extension form the screens call. */
fun FragmentManager.setLoading(loading: Boolean) = SavingProgressDialogs.toggle(this, loading)
