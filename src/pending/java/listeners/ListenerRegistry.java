/*
 * Registers a Listener, either plainly or on a given Executor.
 */
package listeners;

import java.util.concurrent.Executor;

public interface ListenerRegistry {
    void registerListener(Listener listener);
    void registerListenerOn(Executor executor, Listener listener);
}
