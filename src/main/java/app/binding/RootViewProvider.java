/*
 * View binding that holds a root view group and two child views, and reports the root cast to a
 * type chosen by mKind.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class RootViewProvider implements ViewBinding {

    public final int mKind;
    public final ViewGroup mRoot;
    public final View mPrimary;
    public final View mSecondary;

    public RootViewProvider(ViewGroup root, View primary, View secondary, int kind) {
        mKind = kind;
        mRoot = root;
        mPrimary = primary;
        mSecondary = secondary;
    }

    @Override
    public final View getRoot() {
        // Kind 0 treats the root as a ConstraintLayout and any other kind as an AppBarLayout; the
        // cast throws ClassCastException if the stored root is not that type.
        switch (mKind) {
            case 0:
                return (ConstraintLayout) mRoot;
            default:
                return (AppBarLayout) mRoot;
        }
    }
}
