/*
 * Queries device and app state on each call: background means no tracked activity, and the screen
 * counts as off when the device is not interactive. It also reports in-call audio mode, a
 * non-normal ringer, a listed manufacturer, and the debug flag.
 */
package app.ui2

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.PowerManager
import app.activity.ActivityStack
import app.core.AppContext
import app.settings.DebugConfig
import java.util.Locale

object SystemState {
    /**
     * The service is looked up again on every read.
     */
    private val audioManager get() = AppContext.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * True whenever ActivityStack has no activity.
     */
    fun isInBackground(): Boolean = ActivityStack.currentActivity() == null

    fun isScreenOff(): Boolean = !(AppContext.context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    fun isInCall(): Boolean = audioManager.mode == AudioManager.MODE_IN_CALL

    /**
     * Vibrate as well as silent counts as silent.
     */
    fun isSilentMode(): Boolean = audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL

    /**
     * ROMs whose per-app notification settings page is not reached by the standard action.
     */
    fun isSpecialRom(): Boolean = Build.MANUFACTURER.lowercase(Locale.ROOT) in setOf("xiaomi", "huawei", "honor", "oppo", "vivo", "meizu")

    fun isDebug(): Boolean = DebugConfig.isDebug
}
