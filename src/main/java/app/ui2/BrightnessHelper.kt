/*
 * Reads the system-wide screen brightness setting and overrides brightness for one window through
 * its layout attributes; the two methods share no state.
 */
package app.ui2

import android.provider.Settings
import android.view.Window
import android.view.WindowManager
import app.core.AppContext
import app.settings.DebugConfig

/**
 * 屏幕亮度辅助工具类
 *
 * 提供获取系统亮度和设置窗体特定亮度的方法。
 */
object BrightnessHelper
{

    /**
     * 获取系统当前亮度值
     *
     * @return 当前系统亮度值，获取失败时返回0
     */
    fun getScreenBrightness(): Int
    {
        val defaultBrightness = 0
        return try
        {
            // Called without a default argument, getInt throws when the setting is missing, and
            // that lands in the catch below.
            Settings.System.getInt(AppContext.get().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Throwable)
        {
            e.logErrorException()
            if (DebugConfig.isDebug()) throw e
            defaultBrightness
        }
    }

    /**
     * 为特定窗体设置亮度
     *
     * @param window 需要设置亮度的窗体
     * @param brightness 亮度值，范围0-255，值为-1时表示使用系统默认亮度
     */
    fun setBrightness(window: Window, brightness: Int)
    {
        val layoutParams = window.attributes
        // -1 clears the override so the window follows the system level; any other value becomes
        // the 0..1 fraction the attribute uses, e.g. 128 gives 128/255 ≈ 0.502, and 0 or a
        // negative value gives 1/255.
        if (brightness == -1)
        {
            //若为-1, 则应用程序改为默认系统亮度
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
        else
        {
            // 小于等于0时按1处理
            layoutParams.screenBrightness = (if (brightness <= 0) 1 else brightness) / 255.0f
        }
        // Assigning the attributes back is the step that applies the change to the window.
        window.attributes = layoutParams
    }

}
