/*
 * Gives each row kind its own holder type holding its typed binding, and answers isExpandable for
 * each one. Among these holders only a unit attempt row can return true, and only while its
 * divider is shown.
 */
package app.pririrex.adapter

import pririrex.PririRexViewModel
import androidx.databinding.ViewDataBinding
import app.binding.ActionCardBinding2 as ActionCardBinding
import app.binding.BannerItemBinding
import app.binding.EmptyBaseBinding
import app.binding.ItemDetailsBinding
import app.binding.SpinnerFormBinding
import app.base.BaseViewHolder
import decoration.Expandable

abstract class PririRexViewHolder(binding: ViewDataBinding): BaseViewHolder(binding),
    Expandable {
    class DisclaimerViewHolder(binding: EmptyBaseBinding): PririRexViewHolder(binding) {
        override fun isExpandable(): Boolean = false
    }

    class LinksViewHolder(val binding: ActionCardBinding): PririRexViewHolder(binding) {
        override fun isExpandable(): Boolean = false
    }

    class TeachingPeriodHeaderViewHolder(val binding: BannerItemBinding): PririRexViewHolder(binding) {
        override fun isExpandable(): Boolean = false
    }

    class UnitAttemptViewHolder(val binding: ItemDetailsBinding): PririRexViewHolder(binding) {
        /**
         * Set by the adapter to false for the last unit in a group; it stays true until a bind
         * changes it.
         */
        var showDivider: Boolean = true
        override fun isExpandable(): Boolean = showDivider
    }

    /**
     * Default for subclasses that do not override it; every holder declared here overrides it.
     */
    override fun isExpandable(): Boolean = true

    class CourseSelectorViewHolder(val binding: SpinnerFormBinding, val viewModel: PririRexViewModel): PririRexViewHolder(binding) {

        override fun isExpandable(): Boolean = false
    }
}
