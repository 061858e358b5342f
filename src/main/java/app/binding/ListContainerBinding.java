/*
 * A plain view binding with no data binding or dirty tracking, holding a coordinator root, a
 * header binding and a RecyclerView; getRoot returns the coordinator layout.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding
implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final RootViewProvider header;
    public final RecyclerView list;

    public ListContainerBinding(CoordinatorLayout coordinatorLayout, RootViewProvider rootViewProvider, RecyclerView recyclerView) {
        this.rootView = coordinatorLayout;
        this.header = rootViewProvider;
        this.list = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
