package app.extensions

import androidx.compose.runtime.MutableState
import app.settings.DebugConfig
import app.ui2.log

/**
 * 轻量节流点击：间隔内不重复触发。
 *
 * @param intervalMillis 最小间隔（毫秒）。
 * @param lastClickTime 用于保存上次点击时间的 Compose state（Long）。
 */
class ThrottledClickRunnable(
    private val intervalMillis: Int,
    private val lastClickTime: MutableState<Long>,
    private val onClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()
        // Runs only when intervalMillis has passed since the stored time. With an interval of 500
        // and a last click at 1000, a click at 1400 is dropped.
        if ((now - intervalMillis) >= lastClickTime.value) {
            try {
                onClick()
            } catch (e: Throwable) {
                e.log()
                if (DebugConfig.isDebug) {
                    throw e
                }
            }
            // Also recorded when the block threw in release builds, so a failing click still
            // starts the interval.
            lastClickTime.value = now
        }
    }
}
