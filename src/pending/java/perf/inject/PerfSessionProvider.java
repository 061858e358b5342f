/*
 * Supplies one dependency, chosen by id: 0 returns configStore, 1 returns the timerProvider
 * wrapper, and any other id returns the SessionManager singleton. A null value throws
 * NullPointerException with the provider message.
 */
package perf.inject;

import com.google.firebase.perf.session.SessionManager;

import deferred.LazyValue;

import g9.d_2;

import java.util.Objects;

import remote.RemoteConfigRegistry;

import inject.InstanceProvider;

public final class PerfSessionProvider implements InstanceProvider {
  public PerfSessionProvider(final PerfModuleDependencies dependencies, final int id) {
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
        final d_2 configStore = this.dependencies.configStore;
        Objects.requireNonNull(configStore, "Cannot return null from a non-@Nullable @Provides method");
        return configStore;

      case 1:
        final LazyValue<RemoteConfigRegistry> timerProvider = this.dependencies.timerProvider;
        Objects.requireNonNull(timerProvider, "Cannot return null from a non-@Nullable @Provides method");
        return timerProvider;

      default:
        // dependencies is null-checked even though this case only uses the SessionManager
        // singleton.
        Objects.requireNonNull(this.dependencies);
        SessionManager instance = SessionManager.getInstance();
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
  }
}
