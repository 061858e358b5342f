package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import edu.fendatix.monashmobile.R;

/** The view binding of an included app bar: an AppBarLayout holding the MaterialToolbar @id/toolbar. */
public final class AppBarBinding2 implements androidx.viewbinding.ViewBinding {
    public final AppBarLayout root;
    public final MaterialToolbar toolbar;

    public static AppBarBinding2 bind(View view) {
        AppBarLayout appBarLayout = (AppBarLayout) view;
        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (materialToolbar != null) {
            return new AppBarBinding2(appBarLayout, materialToolbar);
        }
        String resourceName = view.getResources().getResourceName(R.id.toolbar);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The name most bindings bind the include by. */
    public static AppBarBinding2 inflate(View view) {
        return bind(view);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public AppBarBinding2(AppBarLayout root, MaterialToolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }
}
