/*
 * A callable that runs onClick only once intervalMillis have passed since the time held in shared
 * Compose state. With an interval of 300 and a click at 2000, the next click runs at 2300 or
 * later.
 */
package app.extensions

import androidx.compose.runtime.MutableState
import app.settings.DebugConfig
import app.ui2.log

class ThrottledClickTask(
    private val intervalMillis: Int,
    private val lastClickTime: MutableState<Long>,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        if ((currentTimeMillis - intervalMillis) >= lastClickTime.value) {
            try {
                onClick()
            } catch (e: Throwable) {
                e.log()
                if (DebugConfig.isDebug) {
                    throw e
                }
            }
            // The time is stored even when onClick threw in a release build, so a failing click
            // still starts the interval.
            lastClickTime.value = currentTimeMillis
        }
    }
}
