/*
 * Binds a constraint-layout section that has no variables and no bound views. Construction maps
 * the root, registers the binding on it and schedules one rebind, and executeBindings then only
 * clears the dirty bits. setVariable accepts no variable id, and onFieldChange reports no change.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import edu.fendatix.monashmobile.R;

public final class ContainerBinding2 extends BaseSectionBinding  {
	public long mDirtyFlags = -1L;

	public ContainerBinding2(DataBindingComponent bindingComponent, View root) {
		// Only one slot is mapped: slot 0, which receives the root ConstraintLayout.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
	}

	private ContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root);
		((ConstraintLayout) bindings[0]).setTag(null);
		
		// Storing the binding under R.id.dataBinding lets the library find this instance again
		// from the root view.
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	
	@Override
	public final void executeBindings() {
		// The flags are read and reset under the lock so that a change arriving mid-bind marks a
		// fresh pass. With no views to update, the snapshot is not used further.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
