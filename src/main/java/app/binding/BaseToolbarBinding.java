/*
 * Abstract data binding for a toolbar layout with a spacer view and a Material toolbar; subclasses
 * store a CourseInfo model and rebind it through setModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import course.CourseInfo;

public abstract class BaseToolbarBinding
extends ViewDataBinding {
    public CourseInfo model;
    public final View spacerView;
    public final MaterialToolbar toolbar;

    public BaseToolbarBinding(Object bindingComponent, View view, View spacerView, MaterialToolbar materialToolbar) {
        super(bindingComponent, view, 0);
        this.spacerView = spacerView;
        this.toolbar = materialToolbar;
    }

    public abstract void setModel(CourseInfo model);
}
