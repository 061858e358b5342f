/*
 * Supplies one dependency for the performance module, chosen by id: 0 returns the ConfigSource
 * singleton, 1 returns storage, 2 returns the RemoteConfigManager singleton, and any other id
 * returns the metricProvider wrapper. A null result throws NullPointerException with the provider
 * message.
 */
package perf.inject;

import metrics.MetricSink;

import com.google.firebase.perf.config.RemoteConfigManager;

import config.ConfigSource;

import deferred.LazyValue;

import db.Storage;

import java.util.Objects;

import inject.InstanceProvider;

public final class PerfDependencyProvider implements InstanceProvider {
  public PerfDependencyProvider(final PerfModuleDependencies dependencies, final int id) {
    this.dependencies = dependencies;
    this.id = id;
  }

  public final PerfModuleDependencies dependencies;
  // Selects which dependency get() provides.
  public final int id;

  @Override
  public final Object get() {
    switch (this.id) {
      case 0:
        // dependencies must be non-null here even though this case never reads it; the same holds
        // for case 2.
        Objects.requireNonNull(this.dependencies);
        ConfigSource configResolver = ConfigSource.getInstance();;
        Objects.requireNonNull(configResolver, "Cannot return null from a non-@Nullable @Provides method");
        return configResolver;
      case 1:
        final Storage storage = dependencies.storage;
        Objects.requireNonNull(storage, "Cannot return null from a non-@Nullable @Provides method");
        return storage;
      case 2:
        Objects.requireNonNull(this.dependencies);
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;

      default:
        // The LazyValue wrapper itself is returned, not a MetricSink.
        final LazyValue<MetricSink> metricProvider = this.dependencies.metricProvider;
        Objects.requireNonNull(metricProvider, "Cannot return null from a non-@Nullable @Provides method");
        return metricProvider;
    }
  }
}
