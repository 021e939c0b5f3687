/*
 * Sets the status bar colour and picks matching icons. applyStatusBar reads the current colour, so
 * it must run after setStatusBarColor.
 */
package app.ui2

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

object StatusBarHelper {
    fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /**
     * Dark status bar icons on a light status bar colour, light icons otherwise.
     */
    fun applyStatusBar(activity: Activity) {
        val decorView = activity.window.decorView
        // Relative luminance runs from 0 to 1, so white (1.0) gets dark icons and black (0.0)
        // light ones.
        val light = ColorUtils.calculateLuminance(activity.window.statusBarColor) > 0.5
        // Only the light-status-bar bit is set or cleared; the other visibility flags are kept.
        decorView.systemUiVisibility = if (light) decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
