package testutil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/** Runs [block] in a coroutine on the main thread and the main looper until it ends (HTTP runs on its own threads). */
fun <T> onMain(timeoutMs: Long = 15_000, block: suspend CoroutineScope.() -> T): T {
    val result = CoroutineScope(Dispatchers.Main).async(block = block)
    waitUntil(timeoutMs) { result.isCompleted }
    return runBlocking { result.await() }
}

/** Runs the main looper until [done] holds. */
fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        idle()
        Thread.sleep(5)
    }
    idle()
}
