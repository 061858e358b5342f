/*
 * Declares the abstract binding for a contact header row; subclasses receive the header through
 * setOption and track no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;


import contacts.ContactItem;

public abstract class OptionBinding extends ViewDataBinding {

    public ContactItem.Header option;

    public OptionBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public abstract void setOption(ContactItem.Header option);
}
