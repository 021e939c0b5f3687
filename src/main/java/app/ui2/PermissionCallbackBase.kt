package app.ui2

import lifecycle.LifecycleRunner
import com.lt.dygzs.showcode.base.activity.BaseActivity
import ui.fragment.BaseFragment

/**
 * Same shape as PermissionHelper2.PermissionCallback, but denied permissions are passed as Any.
 */
abstract class PermissionCallbackBase<T: LifecycleRunner> {
    var activityClass: Class<out BaseActivity>? = null
    var pageClass: Class<out BaseFragment>? = null

    abstract fun onPermanentlyDenied(permission: Any)

    abstract fun onGranted(active: T)

    abstract fun onDenied(permission: Any)
}
