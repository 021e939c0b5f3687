package app.ui2

import app.threads.ThreadPools

/**
 * Runs the log file writes one after another on the single thread that uploadLog also uses
 * (withSingle), so a zip never sees a half-written line.
 */
object LogDispatcher {
    fun execute(block: () -> Unit) {
        ThreadPools.singleExecutor().execute(block)
    }
}
