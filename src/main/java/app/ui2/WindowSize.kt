/*
 * Caches the window's pixel size in process-wide fields and measures it the first time it is
 * needed, from the activity passed in.
 */
package app.ui2

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build

object WindowSize {
    private var width = 0
    private var height = 0

    private fun measureWindow(activity: Activity) {
        // Measurement repeats only while width or height is still 0. Once both are set, the cached
        // pair is returned even if the window later changes size or another activity asks.
        if (width != 0 && height != 0) {
            return
        }
        // From API 30 the current window bounds are used; older versions read the default display
        // size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            //大于等于R
            val bounds: Rect = activity.windowManager.currentWindowMetrics.bounds
            width = bounds.width()
            height = bounds.height()
        } else{
            val point = Point()
            activity.windowManager.defaultDisplay.getSize(point)
            width = point.x
            height = point.y
        }
    }

    fun getHeight(activity: Activity): Int {
        measureWindow(activity)
        return height
    }

    fun getWidth(activity: Activity): Int {
        measureWindow(activity)
        return width
    }

}
