/*
 * Function object that overwrites a MarginLayoutParams height with the fixed value it was built
 * with.
 */
package app.brarenex

import android.view.ViewGroup

class MarginHeightApplier(
    private val height: Int
) : (ViewGroup.MarginLayoutParams) -> Unit {
    override fun invoke(params: ViewGroup.MarginLayoutParams) {
        params.height = height
    }
}
