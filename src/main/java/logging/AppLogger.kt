/*
 * Forwards log calls to Timber at debug, info, warning and error level, under several alias names
 * for each level. Each static method on the object delegates to one Logger instance, which calls
 * Timber directly, so what gets written depends on the Timber trees that are planted. Logger also
 * implements Reporter, a one-method interface that logs a throwable at error level, so the logger
 * can be passed where only failure reporting is needed. Messages are format strings with
 * printf-style arguments.
 */
package logging

import timber.log.Timber

/**
 * The app's logger, over Timber (MainApplication plants its trees). Callers use it as an object, through its
 * [logger] instance (also named [instance] and [log]), or hand that instance on as a [Reporter] of failures.
 * Messages may carry printf-style arguments.
 */
object AppLogger {

    /**
     * Being a fun interface, Reporter can also be given as a lambda, not only as a Logger.
     */
    fun interface Reporter {
        fun report(throwable: Throwable)
    }

    class Logger : Reporter {
        /**
         * log, debug and d all go to Timber.d; the spread operator passes args to Timber as the
         * varargs themselves, not as one nested array.
         */
        fun log(message: String, vararg args: Any?) = Timber.d(message, *args)
        fun log(cause: Throwable?) = Timber.d(cause)
        fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
        fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
        fun d(cause: Throwable?) = Timber.d(cause)
        /**
         * Unlike the other overloads that take a message, info accepts a null message.
         */
        fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)
        fun i(message: String, vararg args: Any?) = Timber.i(message, *args)
        fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)
        fun warn(cause: Throwable?, message: String, vararg args: Any?) = Timber.w(cause, message, *args)
        fun warn(cause: Throwable?) = Timber.w(cause)
        fun warning(cause: Throwable?, message: String, vararg args: Any?) = Timber.w(cause, message, *args)
        fun error(message: String, vararg args: Any?) = Timber.e(message, *args)
        fun error(cause: Throwable?, message: String, vararg args: Any?) = Timber.e(cause, message, *args)
        fun error(cause: Throwable?) = Timber.e(cause)
        fun e(throwable: Throwable?, message: String, vararg args: Any?) = Timber.e(throwable, message, *args)
        fun logError(cause: Throwable?) = Timber.e(cause)
        fun logException(cause: Throwable?) = Timber.e(cause)
        /**
         * report logs at error level with no message, the same as error(cause).
         */
        override fun report(throwable: Throwable) = Timber.e(throwable)
    }

    @JvmField val logger = Logger()
    @JvmField val instance = logger
    @JvmField val log = logger

    @JvmStatic fun log(message: String, vararg args: Any?) = logger.log(message, *args)
    @JvmStatic fun log(cause: Throwable?) = logger.log(cause)
    @JvmStatic fun debug(message: String, vararg args: Any?) = logger.debug(message, *args)
    @JvmStatic fun d(message: String, vararg args: Any?) = logger.d(message, *args)
    @JvmStatic fun d(cause: Throwable?) = logger.d(cause)
    @JvmStatic fun info(message: String?, vararg args: Any?) = logger.info(message, *args)
    @JvmStatic fun i(message: String, vararg args: Any?) = logger.i(message, *args)
    @JvmStatic fun warn(message: String, vararg args: Any?) = logger.warn(message, *args)
    @JvmStatic fun warn(cause: Throwable?, message: String, vararg args: Any?) = logger.warn(cause, message, *args)
    @JvmStatic fun warn(cause: Throwable?) = logger.warn(cause)
    @JvmStatic fun warning(cause: Throwable?, message: String, vararg args: Any?) = logger.warning(cause, message, *args)
    @JvmStatic fun error(message: String, vararg args: Any?) = logger.error(message, *args)
    @JvmStatic fun error(cause: Throwable?, message: String, vararg args: Any?) = logger.error(cause, message, *args)
    @JvmStatic fun error(cause: Throwable?) = logger.error(cause)
    @JvmStatic fun e(throwable: Throwable?, message: String, vararg args: Any?) = logger.e(throwable, message, *args)
    @JvmStatic fun logError(cause: Throwable?) = logger.logError(cause)
    @JvmStatic fun logException(cause: Throwable?) = logger.logException(cause)
    @JvmStatic fun report(throwable: Throwable) = logger.report(throwable)
}
