/*
 * Abstract binding for one radio-button row in the pronoun selection list, holding the radio
 * button, its label and four variables: the selection view model, the row's category and whether
 * the row is first or last.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pronouns2.PronounsItem;
import app.pronouns2.SelectPronounsViewModel;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class RadioOptionBinding extends ViewDataBinding {

    public static final int FLAG_OFF = 0;

    public final RadioButton radioButton;
    public final TextView label;

    public SelectPronounsViewModel option;

    public Boolean isLast;

    public Boolean isFirst;

    public PronounsItem.SelectPronouns category;

    public RadioOptionBinding(Object root, View view, TextView pronLabel, RadioButton radioButton) {
        // Two observable local fields may be tracked by the concrete subclass.
        super(root, view, 2);
        this.label = pronLabel;
        this.radioButton = radioButton;
    }

    public abstract void setOption(SelectPronounsViewModel option);

    public abstract void setFirst(Boolean first);

    public abstract void setLast(Boolean last);

    public abstract void setCategory(PronounsItem.SelectPronouns category);

    public static RadioOptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the radio-button item layout with the default binding component; attachToRoot
        // decides whether the new view is added to root.
        return inflateInternal(inflater, R.layout.item_select_pronouns_radio_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public Boolean getLast() {
        // Returns the stored Boolean as given, which stays null until something assigns it.
        return isLast;
    }

    public Boolean getFirst() {
        return isFirst;
    }
}
