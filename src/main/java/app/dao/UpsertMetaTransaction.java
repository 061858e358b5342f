/*
 * Packs the arguments of onDatasetUpdated into a one-argument function so
 * RoomDatabaseKt.withTransaction can run it. The field named database holds the DAO, not a
 * RoomDatabase. When withTransaction calls invoke, the argument it passes is the coroutine
 * continuation, which is cast and forwarded with the stored values to the interface's shared
 * onDatasetUpdated logic.
 */
package app.dao;

import edu.fendatix.monashmobile.domain.common.model.DatasetMeta;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class UpsertMetaTransaction implements Function1 {
    public final DatasetMetaDaoImpl database;
    public final DatasetMeta.Dataset dataset;
    public final long updatedAt;
    public final long triggeredAt;
    public final long failedAt;
    public final boolean isAttemptUnderway;

    public UpsertMetaTransaction(
        final DatasetMetaDaoImpl database,
        final DatasetMeta.Dataset dataset,
        final long updatedAt,
        final long triggeredAt,
        final long failedAt,
        final boolean isAttemptUnderway
    ) {
        this.database = database;
        this.dataset = dataset;
        this.updatedAt = updatedAt;
        this.triggeredAt = triggeredAt;
        this.failedAt = failedAt;
        this.isAttemptUnderway = isAttemptUnderway;
    }

    /**
     * The result is returned unchanged, so the delegate's return value, including a coroutine
     * suspension marker, reaches withTransaction as is.
     */
    @Override
    public Object invoke(final Object o) {
        return DatasetMetaDao.DefaultImpls.onDatasetUpdated(database,dataset,updatedAt,triggeredAt,failedAt,isAttemptUnderway,(Continuation) o);
    }
}
