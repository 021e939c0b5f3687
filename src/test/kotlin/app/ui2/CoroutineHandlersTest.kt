/*
 * Launches a coroutine named "load" that throws, once under CoroutineErrorHandler and once under a
 * CoroutineLogHandler, and then reads the log files. The first handler's failure is expected in
 * the warning-level files and the second's in the error-level files, each with the coroutine's
 * name in the line. logText waits on an empty task on the single log executor so that every queued
 * write has finished before the files are read.
 */
package app.ui2

import app.threads.ThreadPools
import app.user.CoroutineLogHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.idle
import java.io.File

/** A coroutine's failure reaches the log through its scope's handler, under the coroutine's name. */
@RunWith(RobolectricTestRunner::class)
class CoroutineHandlersTest {
    private fun logText(level: String): String {
        ThreadPools.singleExecutor().submit {}.get() // the writes run on the log thread
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "app_log/log")
        // Log files are split by level and named with the level letter as prefix. All files of one
        // level are concatenated before matching.
        return dir.listFiles().orEmpty().filter { it.name.startsWith(level) }.joinToString("") { it.readText() }
    }

    @Test
    fun failuresAreLoggedUnderTheCoroutinesName() {
        for (handler in listOf(CoroutineErrorHandler, CoroutineLogHandler())) {
            // SupervisorJob keeps the child's failure from cancelling the scope, so the exception
            // goes to the handler in the context.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + handler)
            scope.launch(CoroutineName("load")) { throw IllegalStateException("failed in $handler") }
            // Idling the main looper runs the launched coroutine, so it throws before the next
            // handler is tried.
            idle()
        }
        assertTrue(logText("w").contains("Coroutine throws Exception in CoroutineName(load): java.lang.IllegalStateException: failed in $CoroutineErrorHandler"))
        assertTrue(logText("e").contains("llltttload: java.lang.IllegalStateException: failed in app.user.CoroutineLogHandler"))
    }
}
