/*
 * Coroutine exception handler that logs uncaught failures, tagged with the coroutine's name or "e"
 * if unnamed, but only outside debug mode and never for cancellations.
 */
package app.user

import app.settings.DebugConfig
import app.ui2.logErrorException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName

class CoroutineLogHandler : CoroutineExceptionHandler {
    override val key: CoroutineExceptionHandler.Key = CoroutineExceptionHandler
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (!DebugConfig.isDebug() && exception !is CancellationException) {
            logErrorException(exception, "lllttt" + (context[CoroutineName]?.name ?: "e"))
        }
    }
}
