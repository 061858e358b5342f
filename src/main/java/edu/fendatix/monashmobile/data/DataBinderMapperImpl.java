/*
 * Serves as the data module's data-binding mapper, which declares no layouts. LAYOUT_ID_LOOKUP
 * stays empty, both getDataBinder overloads return null, and the only dependency it names is the
 * base adapters library mapper.
 */
package edu.fendatix.monashmobile.data;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray LAYOUT_ID_LOOKUP;

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added; a fresh list and mapper are built on every
        // call.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View v, int layoutId) {
        // A missing key reads as 0, so this throws only if the table held a positive local id for
        // layoutId and the view had no tag; with the empty table it never does.
        if (LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if (v.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // With no views there is no first element to inspect, so the tag check is skipped and null
        // is returned.
        if (views.length != 0) {
            if (LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
        }
        return null;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        LAYOUT_ID_LOOKUP = sparseIntArray;
    }

    /** No layouts of its own. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** No BR table. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
