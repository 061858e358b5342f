package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import edu.fendatix.monashmobile.R;

import callback.ClickListener;

import pririrex.PririRexViewModel;

public final class ResultsHelpBinding extends ActionCardBinding2 implements ClickListener.ClickCallback {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.reading_marks_results_help_seperator, 4);
        sViewsWithIds.put(R.id.results_help_official_results_seperator, 5);
    }

    public final ClickListener helpClickListener;
    public final ClickListener officialResultsClickListener;
    public long dirtyFlags = -1L;
    public final ClickListener readingMarksClickListener;

    public ResultsHelpBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ResultsHelpBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialCardView) bindings[0], (Button) bindings[3], (Button) bindings[1], (Button) bindings[2]);
        View view2 = (View) bindings[4];
        View view3 = (View) bindings[5];
        this.card.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.helpClickListener = new ClickListener(this, 2);
        this.officialResultsClickListener = new ClickListener(this, 3);
        this.readingMarksClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // app.binding.ActionCardBinding2
    public final void setActions(PririRexViewModel pririRexViewModel) {
        this.actions = pririRexViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override // callback.ClickListener.ClickCallback
    public final void onClick(int i, View view) {
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    PririRexViewModel pririRexViewModel = this.actions;
                    if ((pririRexViewModel != null ? 1 : 0) != 0) {
                        String string = this.primaryButton.getResources().getString(R.string.official_results_link);
                        pririRexViewModel.openLink(string, pririRexViewModel.getAppConfig().getOfficialResultsUrl());
                        return;
                    }
                    return;
                }
                return;
            }
            PririRexViewModel pririRexViewModel2 = this.actions;
            if ((pririRexViewModel2 != null ? 1 : 0) != 0) {
                String string2 = this.tertiaryButton.getResources().getString(R.string.results_help_link);
                pririRexViewModel2.openLink(string2, pririRexViewModel2.getAppConfig().getResultsHelpUrl());
                return;
            }
            return;
        }
        PririRexViewModel pririRexViewModel3 = this.actions;
        if ((pririRexViewModel3 != null ? 1 : 0) != 0) {
            String string3 = this.secondaryButton.getResources().getString(R.string.reading_marks_link);
            pririRexViewModel3.openLink(string3, pririRexViewModel3.getAppConfig().getReadingMarksUrl());
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((j & 2) != 0) {
            this.primaryButton.setOnClickListener(this.officialResultsClickListener);
            this.secondaryButton.setOnClickListener(this.readingMarksClickListener);
            this.tertiaryButton.setOnClickListener(this.helpClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
