/*
 * Binds a header row of two text views to one string variable. setText stores the string, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x4. executeBindings snapshots
 * and clears the bits, then writes the string into mValue and clears mLabel's text, each step
 * guarded by its own mask.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import edu.fendatix.monashmobile.R;
import adapters.TextBindingAdapter;

public final class HeaderBinding extends TextFieldBinding  {
	public long mDirtyFlags = -1L;

	public HeaderBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
	}

	private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
			, (TextView) bindings[2]
			, (TextView) bindings[1]
		);
		
		((ConstraintLayout) bindings[0]).setTag(null);
		this.mLabel.setTag(null);
		this.mValue.setTag(null);
		
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}
	
	@Override
	public final void setText(String text) {
		this.mText = text;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Observers of this binding are notified of property id 54 before the rebind is requested.
		notifyPropertyChanged(54);
		requestRebind();
	}
	
	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		String text = this.mText;
		
		// Mask 0x6 covers bits 0x2 and 0x4. Nothing in this class sets 0x2, so the label is set to
		// null only on a full rebind, not after setText.
		if ((dirtyFlags & 0x6L) != 0) {
			TextBindingAdapter.setText(this.mLabel, null);
		}
		// Mask 0x5 example: after setText("Today") the flags are 0x1, so 0x1 & 0x5 is nonzero and
		// the value shows Today, while 0x1 & 0x6 is zero and the label branch is skipped.
		if ((dirtyFlags & 0x5L) != 0) {
			TextBindingAdapter.setText(this.mValue, text);
		}
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
				// This assigns rather than ORs, so a pending 0x1 is replaced; 0x4 still passes
				// both masks, so both views refresh.
				mDirtyFlags = 0x4L;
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
