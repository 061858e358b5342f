/*
 * Exposes one of two DAO default clearAll methods as a Function1 taking a Continuation, chosen by
 * lambdaId and applied to target.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class FunctionWrapper implements Function1 {
  public final int lambdaId;

  public final Object target;

  public FunctionWrapper(Object obj, int i) {
    this.lambdaId = i;
    this.target = obj;
  }

  @Override
  public final Object invoke(Object obj) {
    // Id 0 needs a ClearAllDaoImpl target, as ClearAllDaoImpl.clearAll passes; any other id needs
    // a TimetableRepositoryImpl, or the cast throws.
    switch (this.lambdaId) {
      case 0:
        return DataManagementDao.DefaultImpls.clearAll((ClearAllDaoImpl) this.target, (Continuation) obj);
      default:
        return UserTimetableEventDao.DefaultImpls.clearAll((TimetableRepositoryImpl) this.target, (Continuation) obj);
    }
  }
}
