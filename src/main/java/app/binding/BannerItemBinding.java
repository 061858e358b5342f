/*
 * Abstract data binding for the item_teaching_period_header layout. It exposes one text view and a
 * cardDetail variable whose setter a concrete subclass implements; inflate builds it with the
 * default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pririrex.adapter.PririRexAdapterItem;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import edu.fendatix.monashmobile.R;

public abstract class BannerItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final TextView bannerText;

    public PririRexAdapterItem.TeachingPeriodHeaderItem cardDetail;

    public abstract void setCardDetail(PririRexAdapterItem.TeachingPeriodHeaderItem cardDetail);

    public BannerItemBinding(Object bindingComponent, View view, TextView bannerText) {
        // Passes zero as the local field count, so this base class observes no LiveData or
        // observable slots itself.
        super(bindingComponent, view, 0);
        this.bannerText = bannerText;
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    public static BannerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.item_teaching_period_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
