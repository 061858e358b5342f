/*
 * Binds an already inflated app bar: it finds the toolbar inside the given AppBarLayout, holds
 * both, and fails at once if the toolbar is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import edu.fendatix.monashmobile.R;

public final class AppBarBinding2 implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final int rootType;
    public final MaterialToolbar toolbar;
    public final Object toolbarHolder;

    public static AppBarBinding2 inflate(View view) {
        // The view must be an AppBarLayout, or this cast throws a ClassCastException.
        AppBarLayout appBarLayout = (AppBarLayout) view;
        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (materialToolbar != null) {
            return new AppBarBinding2(appBarLayout, appBarLayout, materialToolbar, 0);
        }
        // A missing toolbar throws a NullPointerException that names the id's resource name.
        String resourceName = view.getResources().getResourceName(R.id.toolbar);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The name some bindings bind the include by. */
    public static AppBarBinding2 bind(View view) {
        return inflate(view);
    }

    @Override
    public final View getRoot() {
        // Type 0, the only type inflate passes, returns the root as an AppBarLayout; any other
        // type returns it unchanged.
        switch (this.rootType) {
            case 0:
                return (AppBarLayout) this.root;
            default:
                return this.root;
        }
    }

    public AppBarBinding2(LinearLayout linearLayout, Object holder, MaterialToolbar binding, int type) {
        this.rootType = type;
        this.root = linearLayout;
        this.toolbarHolder = holder;
        this.toolbar = binding;
    }
}
