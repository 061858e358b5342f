/*
 * Abstract data binding for the maintenance details screen: an included app bar binding, a title
 * text view and a FlexibleMaintenanceConfig that subclasses store and bind through setConfig.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import edu.fendatix.monashmobile.domain.maintenance.FlexibleMaintenanceConfig;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class FlexibleMaintenanceBinding
extends ViewDataBinding {
    public static final int NO_ID = 0;
    public FlexibleMaintenanceConfig config;
    public final AppBarBinding2 includedLayout;
    public final TextView titleText;

    public FlexibleMaintenanceBinding(Object bindingComponent, View view, AppBarBinding2 appBarBinding2, TextView textView) {
        // Zero observed local fields; any change tracking belongs to the subclass.
        super(bindingComponent, view, 0);
        this.includedLayout = appBarBinding2;
        this.titleText = textView;
    }

    public abstract void setConfig(FlexibleMaintenanceConfig config);

    /**
     * Binds an inflated view with the default component against the fragment_maintenance_details
     * layout id and casts the result to this type.
     */
    public static FlexibleMaintenanceBinding bind(View view) {
        return (FlexibleMaintenanceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_maintenance_details);
    }
}
