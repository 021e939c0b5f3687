package app.threads

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore

object ThreadPools {
    private val single: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    private val cached: ExecutorService by lazy { Executors.newCachedThreadPool() }
    private val cpuPermits = Semaphore(Runtime.getRuntime().availableProcessors())

    fun singleExecutor(): ExecutorService = single

    fun cachedExecutor(): ExecutorService = cached

    /**
     * Runs the block while holding one of the CPU-count permits, so at most that many run at once.
     */
    class LimitedRunnable(private val block: Runnable) : Runnable {
        override fun run() {
            cpuPermits.acquire()
            try {
                block.run()
            } finally {
                cpuPermits.release()
            }
        }
    }
}
