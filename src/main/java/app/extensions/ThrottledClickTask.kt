package app.extensions

import androidx.compose.runtime.MutableState
import app.settings.DebugConfig
import app.ui2.log

class ThrottledClickTask(
    private val valueOfMillis: Int,
    private val millis: MutableState<Long>,
    private val valueOfBlock: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // A stored time of 0 always lets the first click through.
        if ((currentTimeMillis - valueOfMillis) >= millis.millis) {
            try {
                valueOfBlock()
            } catch (e: Throwable) {
                e.log()
                if (DebugConfig.isDebug) {
                    throw e
                }
            }
            // Not reached when debug builds rethrow, so the next click is not throttled.
            millis.millis = currentTimeMillis
        }
    }
}
