/*
 * Holds the four values given to the constructor, which PerfDependencyProvider and
 * PerfSessionProvider read. The constructor does not check for nulls; the providers check each
 * value only when it is requested.
 */
package perf.inject;

import deferred.LazyValue;

import metrics.MetricSink;

import db.Storage;

import g9.d_2;

import remote.RemoteConfigRegistry;

public final class PerfModuleDependencies {

  public final d_2 configStore;

  public final Storage storage;

  public final LazyValue<RemoteConfigRegistry> timerProvider;

  public final LazyValue<MetricSink> metricProvider;

  public PerfModuleDependencies(final d_2 configStore, final Storage storage,
      final LazyValue<RemoteConfigRegistry> timerProvider, final LazyValue<MetricSink> metricProvider) {
    this.configStore = configStore;
    this.storage = storage;
    this.timerProvider = timerProvider;
    this.metricProvider = metricProvider;
  }
}
