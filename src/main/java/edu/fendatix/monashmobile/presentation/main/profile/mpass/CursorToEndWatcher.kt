/*
 * Keeps an EditText's cursor at the end of its text by moving the selection after every change;
 * the other two callbacks do nothing.
 */
package edu.fendatix.monashmobile.presentation.main.profile.mpass

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class CursorToEndWatcher(
    private val editText : EditText
) : TextWatcher {
    override fun afterTextChanged(
        s: Editable?
    ) {
        // Selecting at the full length places the caret after the last character, e.g. index 5 for
        // five characters.
        editText.setSelection(editText.length())
    }
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

    }
}
