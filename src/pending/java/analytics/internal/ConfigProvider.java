/*
 * Returns, on each get call, the current value of the config source held by the config registry's
 * delegate, after casting the fetched object to ConfigSource.
 */
package analytics.internal;

import measurement.ConfigRegistry;
import measurement.ConfigSource;

public final class ConfigProvider implements AvatarView {
    public static final ConfigProvider INSTANCE = new ConfigProvider();
    public static volatile auth.internal.ConfigDelegate delegate = new auth.internal.ConfigDelegate();

    @Override
    public Object get() {
        Logger logger = GlobalState.logger;
        return ((ConfigSource) ConfigRegistry.delegate.INSTANCE.get()).value();
    }
}
