/*
 * Hands runnables to the shared cached thread pool from ThreadPools.
 */
package app.ui2

import app.threads.ThreadPools
import java.util.concurrent.ExecutorService

object ThreadPool {
    fun executorService(): ExecutorService = ThreadPools.cachedExecutor()

    fun register(runnable: Runnable) = executorService().execute(runnable)
}
