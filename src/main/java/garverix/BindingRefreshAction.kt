package garverix

import androidx.databinding.InverseBindingListener

class BindingRefreshAction(private val binding: InverseBindingListener) :
    (Any) -> Unit {
    /**
     * Throws ClassCastException when value is not a Number, and the binding is then not notified.
     */
    override fun invoke(value: Any) {
        // The selected position itself is not used; only the binding is notified
        (value as Number).toInt()
        binding.onChange()
    }
}
