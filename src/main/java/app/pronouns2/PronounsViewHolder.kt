/*
 * Holders for the two pronoun row kinds. Each keeps its binding and reports a fixed selection
 * flag: radio rows always report true and the disclaimer reports false, whichever pronoun is
 * chosen.
 */
package app.pronouns2

import androidx.databinding.ViewDataBinding

import app.base.BaseViewHolder
import app.binding.BaseSectionBinding
import app.binding.RadioOptionBinding
import app.list.Selectable

sealed class PronounsViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {
    class RadioButtonHolder(val binding: RadioOptionBinding) : PronounsViewHolder(binding), Selectable {
        override val isSelected: Boolean = true
    }
    class DisclaimerHolder(binding: BaseSectionBinding) : PronounsViewHolder(binding), Selectable {
        override val isSelected: Boolean = false
    }
}
