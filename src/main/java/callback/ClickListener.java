package callback;

import android.view.View;

/**
 * The data-binding click bridge (what the data-binding compiler generates as a binding's callback OnClickListener):
 * a view's click goes to its binding with the source id of the bound expression.
 */
public final class ClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public final int sourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    /** The name some bindings implement the callback by. */
    public interface Listener extends ClickCallback {
    }
}
