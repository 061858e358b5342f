/*
 * Acts as the app module's data-binding mapper, which owns no layouts of its own. Its lookup table
 * is empty and both getDataBinder overloads return null. collectDependencies names the base
 * adapters library mapper plus the data and presentation module mappers for the framework to
 * consult.
 */
package edu.fendatix.monashmobile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Filled once in the static block and left empty, so every lookup in it yields 0.
     */
    public static final SparseIntArray LAYOUT_ID_LOOKUP;

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Sized for the three mappers added below; each call builds a new list and new mapper
        // instances.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(3);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new edu.fendatix.monashmobile.data.DataBinderMapperImpl());
        dependencies.add(new edu.fendatix.monashmobile.presentation.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View v, int layoutId2) {
        // SparseIntArray.get returns 0 for a key it lacks, so with the empty table this check
        // never throws and null comes back.
        int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId2);
        if ((localizedLayoutId > 0) && (v.getTag() == null)) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId2) {
        // An empty views array skips the check, as there is no first view to read a tag from.
        if (views.length != 0) {
            int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId2);
            if ((localizedLayoutId > 0) && (views[0].getTag() == null)) {
                throw new RuntimeException("view must have a tag");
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
