package garverix

import androidx.databinding.g_2

class BindingRefreshAction(private val binding: g_2) :
    (Any) -> Unit {
    override fun invoke(value: Any) {
        // The selected position itself is not used; only the binding is notified
        (value as Number).toInt()
        binding.a()
    }
}
