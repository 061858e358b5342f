/*
 * Returns the metrics source's current long value narrowed to an int, so values beyond int range
 * wrap.
 */
package analytics.internal;

import measurement.MetricsSource;

public final class IntProvider implements AvatarView {
    public static final IntProvider INSTANCE = new IntProvider();

    @Override
    public final Object get() {
        Logger logger = GlobalState.logger;
        return (int) MetricsSource.delegate.get().longValue();
    }
}
