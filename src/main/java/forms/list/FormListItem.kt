package forms.list

import app.forms.FormLink

sealed class FormListItem {
    data class FormLinkItem(val formLink: FormLink) : FormListItem()
    object DisclaimerItem : FormListItem()
}
