/*
 * A suspending function with no arguments that does nothing when invoked.
 */
package app.login

class BuildErrorDisplaySpecContinuation : suspend () -> Unit {

    override suspend fun invoke() {
    }

}
