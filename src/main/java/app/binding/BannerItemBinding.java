package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pririrex.adapter.PririRexAdapterItem;

public abstract class BannerItemBinding extends LayoutBinding {
    public static final int DEFAULT_FLAGS;
    public final TextView bannerText;

    public PririRexAdapterItem.TeachingPeriodHeaderItem cardDetail;

    public abstract void setCardDetail(PririRexAdapterItem.TeachingPeriodHeaderItem cardDetail);

    public BannerItemBinding(Object bindingComponent, View view, TextView bannerText) {
        super(bindingComponent, view, 0);
        this.bannerText = bannerText;
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
