/*
 * Shorthand helpers for switching to and launching on the app's dispatchers, plus helpers that
 * check or end the current job. The Dispatchers extension properties expose the
 * CoroutineDispatchers objects, so call sites read like the built-in dispatchers.
 */
package app.ui2

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun <T> withMain(block: suspend CoroutineScope.() -> T): T {
    // Main.immediate runs the block in place when the caller is already on the main thread,
    // instead of posting it.
    return withContext(Dispatchers.Main.immediate, block)
}

suspend fun <T> withCpu(block: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.cpuDispatcher, block)
}

suspend fun <T> withSingle(block: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.singleDispatcher, block)
}

suspend fun <T> withCache(block: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.cacheDispatcher, block)
}

suspend fun <T> withIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)


fun CoroutineScope.launchMain(run: suspend CoroutineScope.() -> Unit): Job {
    return launch(Dispatchers.Main.immediate, block = run)
}

fun CoroutineScope.launchCache(run: suspend CoroutineScope.() -> Unit): Job {
    return launch(Dispatchers.cacheDispatcher, block = run)
}

/**
 * This never waits: it cancels the caller's own job and throws at once, which is why the return
 * type is Nothing.
 */
suspend fun awaitCancellation(): Nothing {
    coroutineContext.job.cancelJob()
}



val Dispatchers.cpuDispatcher: ExecutorCoroutineDispatcher get() = CoroutineDispatchers.cpuDispatcher

val Dispatchers.singleDispatcher: ExecutorCoroutineDispatcher get() = CoroutineDispatchers.singleDispatcher

val Dispatchers.cacheDispatcher: ExecutorCoroutineDispatcher get() = CoroutineDispatchers.cacheDispatcher

suspend fun ensureActiveSuspend() {
    val job = coroutineContext.job
    job.ensureActive()
}

fun Job.ensureActive() {
    if (!isActive) {
        // The job's own cancellation exception is rethrown, so the original cancel cause travels
        // with it.
        throw getCancellationException()
    }
}

fun Job.cancelJob(): Nothing {
    // Throwing right after cancel unwinds the caller at once rather than at its next suspension
    // point.
    cancel()
    throw CancellationException()
}

fun CoroutineScope.cancelScope(): Nothing {
    this.coroutineContext.job.cancelJob()
}
