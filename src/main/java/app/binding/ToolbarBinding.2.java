package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import edu.fendatix.monashmobile.R;

public final class ToolbarBinding implements b2.a_2 {
    public final LinearLayout root;
    public final int rootType;
    public final Object toolbarBinding;
    public final Object toolbarHolder;

    public static ToolbarBinding inflate(View view) {
        AppBarLayout appBarLayout = (AppBarLayout) view;
        MaterialToolbar materialToolbar = (MaterialToolbar) b7.w1_2.f(view, R.id.toolbar);
        if (materialToolbar != null) {
            return new ToolbarBinding(appBarLayout, appBarLayout, materialToolbar, 0);
        }
        String resourceName = view.getResources().getResourceName(R.id.toolbar);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // b2.a_2
    public final View b() {
        switch (this.rootType) {
            case 0:
                return (AppBarLayout) this.root;
            default:
                return this.root;
        }
    }

    public ToolbarBinding(LinearLayout linearLayout, Object holder, Object binding, int type) {
        this.rootType = type;
        this.root = linearLayout;
        this.toolbarHolder = holder;
        this.toolbarBinding = binding;
    }
}
