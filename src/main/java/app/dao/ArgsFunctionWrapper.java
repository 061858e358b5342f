/*
 * Adapts two suspend DAO default methods to Kotlin's Function1 by capturing a receiver, an object
 * argument and a long, then supplying the Continuation that invoke receives as the final argument.
 */
package app.dao;

import edu.fendatix.monashmobile.domain.common.model.DatasetMeta;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ArgsFunctionWrapper implements Function1 {
    public final int lambdaId;
    public final Object receiver;
    public final Object argument;
    public final long longArgument;

    public ArgsFunctionWrapper(Object obj, Object obj2, long j, int i) {
        this.lambdaId = i;
        this.receiver = obj;
        this.argument = obj2;
        this.longArgument = j;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 calls DatasetMetaDao's default onDatasetFetchTriggered and any other id calls
        // SmartNoticeDao's default insertAll; the casts must match the id or invoke throws
        // ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return DatasetMetaDao.DefaultImpls.onDatasetFetchTriggered((DatasetMetaDaoImpl) this.receiver, (DatasetMeta.Dataset) this.argument, this.longArgument, (Continuation) obj);
            default:
                return SmartNoticeDao.DefaultImpls.insertAll((NoticeDaoImpl) this.receiver, (List) this.argument, this.longArgument, (Continuation) obj);
        }
    }
}
