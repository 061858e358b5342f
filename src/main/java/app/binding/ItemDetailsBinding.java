/*
 * Declares the abstract binding for a unit results row with five text views. It holds a unit
 * attempt state, a label and a visibility flag, which subclasses receive through the three
 * setters. inflate builds it from the unit results layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.pririrex.adapter.PririRexAdapterItem;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class ItemDetailsBinding extends ViewDataBinding {

    public PririRexAdapterItem.UnitAttemptItem uiState;
    public String label;
    public Boolean visible;

    @NonNull public final TextView titleView;
    @NonNull public final TextView subtitleView;
    @NonNull public final TextView valueView;
    @NonNull public final TextView footerView;
    @NonNull public final TextView badgeView;

    public ItemDetailsBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView, TextView valueView, TextView footerView, TextView badgeView) {
        // Zero observable fields are tracked, so view updates depend on the setters.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.footerView = footerView;
        this.badgeView = badgeView;
    }

    public abstract void setUiState(PririRexAdapterItem.UnitAttemptItem uiState);

    public abstract void setVisible(Boolean visible);

    public abstract void setLabel(String label);

    /**
     * Uses the default binding component, so whatever binding adapters are configured as the
     * default apply to the inflated row.
     */
    public static ItemDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_unit_results, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
