/*
 * Forwards to BaseActivity: show passes null to its loading dialog, and dismiss goes through its
 * delayed dismissal.
 */
package dialog

import com.lt.dygzs.showcode.base.activity.BaseActivity

/** 加载弹窗, 由 [BaseActivity] 持有 */
object LoadingDialog {
    fun show(activity: BaseActivity) {
        activity.showLoadingDialog(null)
    }
}

/** 关闭加载弹窗 */
fun BaseActivity.dismissLoadingDialog() {
    dismissLoadingDelayed()
}
