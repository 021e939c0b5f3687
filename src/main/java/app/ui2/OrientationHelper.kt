/*
 * Locks an activity to landscape or portrait by setting its requested orientation.
 */
package app.ui2

import android.app.Activity
import android.content.pm.ActivityInfo

object OrientationHelper {
    fun applyOrientation(activity: Activity, landscape: Boolean) {
        activity.requestedOrientation =
            if (landscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
