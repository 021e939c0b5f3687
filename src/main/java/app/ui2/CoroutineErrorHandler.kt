/*
 * Serves as a coroutine exception handler and context element: each uncaught coroutine failure is
 * logged as a warning with the coroutine's name and stack trace, and when isDebug is true it is
 * also rethrown on the main thread.
 */
package app.ui2

import android.util.Log
import app.core.MainThreadRunner
import app.settings.DebugConfig
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName

object CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Cancellation is normal coroutine shutdown, so it is neither logged nor rethrown.
        if (exception is CancellationException) return // 忽略取消
        "Coroutine throws Exception in ${context[CoroutineName]}: ${Log.getStackTraceString(exception)}".logWarn()
        if (DebugConfig.isDebug()) {
            MainThreadRunner.runOnMainThread { throw exception }
        }
    }
}
