package callback;

import android.widget.CompoundButton;

/** The data-binding bridge for a bound checked-change expression: a switch's change goes to its binding. */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckedCallback callback;

    public CheckedListener(CheckedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        callback.onCheckedChanged(button, checked);
    }

    public interface CheckedCallback {
        void onCheckedChanged(CompoundButton button, boolean checked);
    }
}
