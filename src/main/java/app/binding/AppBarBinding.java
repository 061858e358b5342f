/*
 * Declares an app-bar binding that holds an AppBarLayout, its MaterialToolbar and a nullable
 * visible flag, which subclasses apply through updateAppBar.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class AppBarBinding extends ViewDataBinding {

    public Boolean visible;
    public final AppBarLayout appBarLayout;
    public final MaterialToolbar toolbar;

    public AppBarBinding(Object bindingComponent, View root, AppBarLayout appBarLayout, MaterialToolbar toolbar) {
        // No local observable fields are tracked.
        super(bindingComponent, root, 0);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    public abstract void updateAppBar();
}
