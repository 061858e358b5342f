/*
 * Forwards AdapterView selections to a lambda that receives only the position.
 */
package garverix

import android.view.View
import android.widget.AdapterView

class ItemSelectedListener(private val onSelected: (Int) -> Unit) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onSelected(position)
    }

    /**
     * A cleared selection is ignored, and the lambda is not called.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }


}
