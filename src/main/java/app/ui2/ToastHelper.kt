/*
 * Shows messages as a centred long toast, or as a Snackbar on the current activity's container
 * view when all four system-state checks pass but notifications are off. Only one toast is kept in
 * currentToast, and it is cancelled before the next one is shown. The notification check is cached
 * until resetNotificationCheck is called.
 */
package app.ui2

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import app.activity.ActivityStack
import app.core.AppContext
import app.core.MainThreadRunner
import com.google.android.material.snackbar.Snackbar

object ToastHelper {

    /**
     * Written only in showToast's two main-thread branches, so the next call can cancel the toast
     * stored here.
     */
    private var currentToast: Toast? = null
    /**
     * Read at each toast, so the current system state decides.
     */
    private val canShowWithoutPrompt
        get() = !SystemState.isInBackground() &&
                !SystemState.isScreenOff() &&
                !SystemState.isInCall() &&
                !SystemState.isSilentMode()


    @JvmStatic
    fun showToastRes(@StringRes resId: Int) {
        showToast(AppContext.get().resources.getString(resId))
    }

    /**
     * 显示提示， 若当前可提示但通知未开启则改用snackBar
     */
    @JvmStatic
    fun showToast(message: String?) {
        logInfo(message, "showToast")
        // The Snackbar path is taken only when all four system-state checks pass and notifications
        // are disabled; in every other case a toast is built and shown.
        if (canShowToast() && !isNotificationEnabled()) {
            showSnackbar(message)
            return
        }

        // 主线程直接处理，否则转移到主线程
        if (AppContext.isMainThread()) {
            // Cancelling first means rapid calls replace the visible toast instead of queueing
            // behind it.
            currentToast?.cancel()
            currentToast = buildToast(message)
            currentToast?.show()
        } else {
            MainThreadRunner.runOnMainThread {
                currentToast?.cancel()
                currentToast = buildToast(message)
                currentToast?.show()
            }
        }
    }

    private fun canShowToast(): Boolean {
        return canShowWithoutPrompt
    }


    /**
     * 构建 Toast 的基础样式
     * @param message 提示文本
     * @return Toast 实例
     */
    private fun buildToast(message: String?): Toast {
        return with(Toast.makeText(AppContext.get(), message, Toast.LENGTH_LONG)) {
            setGravity(Gravity.CENTER, 0, 0)
            this
        }
    }

    /**
     * Returns null when no activity is current, in which case showSnackbar shows nothing.
     */
    private fun getActivityContentView(): ViewGroup? {
        val activity = ActivityStack.currentActivity()
        return activity?.findContainerView()
    }

    fun showSnackbar(str: String?) {
        // Null or empty text shows nothing here, unlike showToast, which builds a toast for any
        // message.
        if (str.isNullOrEmpty()) return
        if (AppContext.isMainThread()) {
            val theView = getActivityContentView()
            theView ?: return
            Snackbar.make(theView, str, Snackbar.LENGTH_LONG).show()
        } else {
            MainThreadRunner.runOnMainThread {
                val theView = getActivityContentView()
                theView ?: return@runOnMainThread
                Snackbar.make(theView, str, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Cached until resetNotificationCheck is called, so a later settings change is not seen before
     * then.
     */
    private var cachedNotificationCheck: Boolean? = null
    /**
     * 检查应用通知是否已启用
     * @return true 如果通知已启用
     */
    fun isNotificationEnabled(): Boolean {
        // 缓存结果，避免重复检查
        val cached = cachedNotificationCheck
        // Only the first call asks PermissionHelper2; later calls return the stored value, whether
        // it is true or false.
        if (cached != null) {
            return cached
        }
        val enabled =
            PermissionHelper2.areNotificationsEnabled(AppContext.get())
        cachedNotificationCheck = enabled
        return enabled
    }

    /**
     * 重置通知状态检查缓存
     */
    fun resetNotificationCheck() {
        // Clearing the cache makes the next isNotificationEnabled call query again.
        cachedNotificationCheck = null
    }

}
