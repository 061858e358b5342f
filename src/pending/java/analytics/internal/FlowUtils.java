/*
 * A single shared ValueSupplier whose get returns the current value from the service registry,
 * plus two standalone helpers. shiftCode maps small codes one step up, and createBufferedChannel
 * returns the upstream flow unchanged for two capacity settings with SUSPEND overflow and
 * otherwise wraps it in a ChannelFlowOperatorImpl.
 */
package analytics.internal;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl;
import kotlinx.coroutines.internal.Symbol;

import services.ServiceRegistry;

public final class FlowUtils implements ValueSupplier {
    public static final FlowUtils INSTANCE = new FlowUtils();
    public static final Symbol NO_VALUE = new Symbol("NO_VALUE");

    @Override
    public Object get() {
        SupplierState state = SupplierStates.current;
        return ServiceRegistry.instance.get().currentValue();
    }

    /**
     * Maps 0 to 1, 1 to 2, 2 to 3, 3 to 4 and 4 to 5; any other code, negative included, gives 0.
     */
    public static int shiftCode(int code) {
        if (code == 0) {
            return 1;
        }
        if (code != 1) {
            return code != 2 ? code != 3 ? code != 4 ? 0 : 5 : 4 : 3;
        }
        return 2;
    }

    public static final Flow createBufferedChannel(SharedFlow upstream, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // Capacity 0 or -3 with suspending overflow returns the upstream SharedFlow itself and
        // creates no operator.
        if ((capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND) {
            return upstream;
        }
        return new ChannelFlowOperatorImpl<>(upstream, context, capacity, onBufferOverflow);
    }
}
