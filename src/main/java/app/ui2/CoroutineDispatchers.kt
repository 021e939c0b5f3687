/*
 * Builds process-wide coroutine dispatchers over the ThreadPools executors. The CPU dispatcher
 * runs on the cached pool's threads, but each normal dispatch is wrapped in
 * ThreadPools.LimitedRunnable. Close, yield, the dispatch-needed check and the name all go
 * straight to the cached dispatcher.
 */
package app.ui2

import app.threads.ThreadPools
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

object CoroutineDispatchers {

    val singleDispatcher: ExecutorCoroutineDispatcher = ThreadPools.singleExecutor().asCoroutineDispatcher()

    val cacheDispatcher: ExecutorCoroutineDispatcher = ThreadPools.cachedExecutor().asCoroutineDispatcher()


    /**
     * Because close is delegated, closing cpuDispatcher also closes the shared cached executor.
     */
    val cpuDispatcher: ExecutorCoroutineDispatcher = LimitedDispatcher(cacheDispatcher)

    private class LimitedDispatcher(private val delegate: ExecutorCoroutineDispatcher) : ExecutorCoroutineDispatcher() {
        override val executor: Executor
            get() = delegate.executor

        override fun close() {
            delegate.close()
        }

        override fun dispatch(context: CoroutineContext, block: Runnable) {
            executor.execute(ThreadPools.LimitedRunnable(block))
        }

        // Yielded blocks reach the delegate unwrapped and so skip LimitedRunnable.
        override fun dispatchYield(context: CoroutineContext, block: Runnable) {
            delegate.dispatchYield(context, block)
        }

        override fun isDispatchNeeded(context: CoroutineContext): Boolean {
            return delegate.isDispatchNeeded(context)
        }

        override fun toString(): String {
            return delegate.toString()
        }
    }
}
