/*
 * Groups the FAQ screen's view holders into one sealed type, one subclass per kind of row. This
 * lets the adapter pick a holder by view type and tell holders apart with is checks.
 */
package app.faq

import androidx.databinding.ViewDataBinding

import app.binding.FrequentlyAskedBinding
import app.binding.PlainViewBinding
import app.binding.ShareButtonBinding
import app.binding.SwitchBinding

import drag.Draggable

import recycler.BaseViewHolder

sealed class FaqItemHolder(binding: ViewDataBinding) : BaseViewHolder(binding), Draggable {

    /**
     * Questions stay draggable; the share, header and opt-in rows override this to false.
     */
    override val isDraggable: Boolean
        get() = true

    class ShareAppHolder(val binding: ShareButtonBinding) : FaqItemHolder(binding) {
        override val isDraggable: Boolean
            get() = false
    }

    class HeaderHolder(val binding: PlainViewBinding) : FaqItemHolder(binding) {
        override val isDraggable: Boolean
            get() = false
    }

    class QuestionHolder(val binding: FrequentlyAskedBinding) : FaqItemHolder(binding)

    class OptInHolder(val binding: SwitchBinding) : FaqItemHolder(binding) {
        override val isDraggable: Boolean
            get() = false
    }

}
