package app.concurrent

import app.core.HandlerHelper
import java.util.concurrent.Executor

/**
 * Posts every command to the main looper.
 */
object MainThreadExecutor : Executor {
    override fun execute(command: Runnable) {
        HandlerHelper.instance.post(command)
    }
}
