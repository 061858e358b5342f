package callback;

import kotlin.jvm.functions.Function0;

/**
 * The data-binding bridge for a bound lambda that answers a Boolean (a binding's generated Function0 callback): each
 * call asks the binding with the source id of the bound expression.
 */
public final class Callback implements Function0<Boolean> {
    public final Listener listener;
    public final int sourceId;

    public Callback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public Boolean invoke() {
        return listener.onCallback(sourceId);
    }

    public interface Listener {
        Boolean onCallback(int sourceId);
    }
}
