/*
 * Builds threads that all carry the same name, namePrefix, with no counter added, and sets each
 * one's daemon flag from the constructor.
 */
package app.concurrency

import java.util.concurrent.ThreadFactory

internal class DaemonThreadFactory(
        private val namePrefix: String,
        private val daemon: Boolean
) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, namePrefix)
        thread.isDaemon = daemon
        return thread
    }

}
