package app.util

import android.view.View

/**
 * Passes a click on to [onSingleClick] only when [interval] ms have passed since the last one that
 * was passed on. Subclasses that override [onClick] itself take every click.
 */
abstract class DebouncedClickListener(private val interval: Int) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            onSingleClick(v)
        }
    }

    open fun onSingleClick(v: View) {}
}
