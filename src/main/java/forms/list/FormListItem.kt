/*
 * There are two kinds of form list row: a wrapped FormLink or the single disclaimer.
 */
package forms.list

import forms.FormLink

sealed class FormListItem {
    data class FormLinkItem(val formLink: FormLink) : FormListItem()
    object DisclaimerItem : FormListItem()
}
