package presentation.timetable

/** Suspend action that does nothing. */
class EncumbranceCheckLambda : suspend () -> Unit {

  /**
   * Completes at once, without suspending or any side effect.
   */
  override suspend fun invoke() { }
}
