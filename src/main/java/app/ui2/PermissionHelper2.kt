/*
 * Runs runtime permission requests and the install-from-unknown-sources check for activities and
 * fragments. requestPermissions may first show a confirm dialog, then requestPermissionsInternal
 * stores the callback and permissions in this object's shared fields and asks the system only for
 * those still missing. The host must pass the system result to onRequestPermissionsResult. That
 * method reports the first denial, or finds the recorded activity or fragment again by class so it
 * can call onGranted. openAppSettings replays the stored request when the settings screen returns,
 * and AlertDialogBuilder draws the two-button dialogs used along the way.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.extensions.ActivityUtils
import app.extensions.BindingInflater
import app.extensions.logNullable
import lifecycle.LifecycleRunner
import app.settings.DebugConfig
import app.activity.ActivityStack
import com.lt.dygzs.showcode.app.App
import com.lt.dygzs.showcode.base.activity.BaseActivity
import com.lt.dygzs.showcode.base.active.JumpTarget
import com.lt.dygzs.showcode.base.active.activity
import ui.binding.FourTextRowBinding
import ui.fragment.BaseFragment
import app.util.DebouncedClickListener

object PermissionHelper2 {
    /**
     * Shared by every caller: holds the callback of the latest request until
     * onRequestPermissionsResult or an immediate grant clears it, and a newer request overwrites
     * it.
     */
    private var pendingCallback: PermissionCallback<*>? = null
    /**
     * Permissions of the latest request, kept so openAppSettings can replay them; none of the
     * shown code clears this field.
     */
    private var pendingPermissions: Array<out String>? = null

    /**
     * activityClass and pageClass are filled by requestPermissionsInternal so the result handler
     * can locate the live screen again, since the requesting object itself is not stored.
     */
    abstract class PermissionCallback<T : LifecycleRunner> {
        var activityClass: Class<out BaseActivity>? = null
        var pageClass: Class<out BaseFragment>? = null

        abstract fun onPermanentlyDenied(permission: String)

        abstract fun onGranted(active: T)

        abstract fun onDenied(permission: String)
    }

    abstract class PermissionCallbackAdapter<T : LifecycleRunner> : PermissionCallback<T>()

    /**
     * Shows a non-cancelable dialog with the given detail. With no okClick, OK opens settings
     * through openAppSettings. When okClick is given, OK calls okClick(true) instead and cancel
     * calls okClick(false). The returned builder has already been shown.
     */
    fun <T : JumpTarget> buildRationaleDialog(
        active: T,
        detail: String,
        intent: Intent? = null,
        okClick: ((Boolean) -> Unit)? = null
    ): AlertDialogBuilder {
        val builder = AlertDialogBuilder(active.activity)
        builder.isCancelable = false
        builder.isShowTitle = true
        builder.okText = "去设置"
        builder.show("权限申请", detail) { ok: Boolean ->
            if (ok) {
                if (okClick == null) {
                    openAppSettings(active, intent)
                } else {
                    okClick(true)
                }
            } else {
                if (okClick != null) okClick(false)
            }
        }
        return builder
    }

    /**
     * Opens customIntent, or this package's app-details settings page when it is null. The result
     * lambda replays the last stored request, so permissions granted in settings reach onGranted
     * through the normal flow. The cast is unchecked because the stored callback's type argument
     * is lost.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : JumpTarget> openAppSettings(active: T, customIntent: Intent?) {
        val activity = active.activity
        val intent = customIntent ?: Intent().also {
            it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            it.data = Uri.parse("package:" + activity.packageName)
        }
        // On return from the settings screen, retry the pending permission request
        ActivityUtils.jumpForResult(
            active,
            intent,
            false
        ) { _: Intent? ->
            val callback = pendingCallback
            val pending = pendingPermissions
            // Nothing is replayed if no request was stored or the result handler has already
            // cleared the callback.
            if (callback != null && pending != null) {
                requestPermissions(this, callback as PermissionCallback<T>, *pending)
            }
        }
    }

    /**
     * Throws when no permissions are given. Stops scanning at the first permission not yet
     * granted. If any is missing, the request goes on only from the confirm dialog's lambda.
     * Otherwise it proceeds at once and ends in onGranted, since nothing is missing.
     */
    fun <T : JumpTarget> requestPermissions(
        active: T,
        mCallBack: PermissionCallback<T>,
        vararg permissions: String
    ) {
        if (permissions.isEmpty()) throw RuntimeException("没申请权限")
        val activity = active.activity
        var anyMissing = false
        val count = permissions.size
        var index = 0
        while (index < count) {
            val p = permissions[index]
            if (!hasPermission(activity, p)) {
                anyMissing = true
                break
            }
            ++index
        }
        if (anyMissing) {
            activity.showConfirmDialog("我们想要获取您的存储权限,用于用户修改头像或反馈时上传图片.", "权限申请", "授予") {
                requestPermissionsInternal(mCallBack, permissions, activity, active)
            }
        } else {
            requestPermissionsInternal(mCallBack, permissions, activity, active)
        }
    }

    private fun <T : JumpTarget> requestPermissionsInternal(
        callback: PermissionCallback<T>,
        permissions: Array<out String>,
        activity: BaseActivity,
        active: T
    ) {
        // Stored before any check so onRequestPermissionsResult and openAppSettings can reach this
        // request.
        pendingCallback = callback
        pendingPermissions = permissions
        // Collects non-empty, not-granted permissions as comma-joined text; e.g. [A, "", B] with
        // only B granted yields "A,".
        val sb = StringBuilder()
        val count = permissions.size
        var index = 0
        while (index < count) {
            val permission = permissions[index]
            if (!TextUtils.isEmpty(permission) && !hasPermission(activity, permission)) {
                sb.append(permission).append(",")
            }
            ++index
        }
        // Nothing missing: clears the stored callback and reports success at once without a system
        // dialog.
        if (TextUtils.isEmpty(sb)) {
            pendingCallback = null
            callback.onGranted(active)
        } else {
            // Records classes rather than instances; for a fragment, both its own class and its
            // host activity's class are kept for the later lookup.
            if (active is BaseActivity) {
                callback.activityClass = active.javaClass
            } else if (active is BaseFragment) {
                val hostActivity = active.activity as BaseActivity?
                if (!DebugConfig.isDebug && hostActivity == null) {
                    logNullable()
                    return
                }

                callback.activityClass = hostActivity!!.javaClass
                callback.pageClass = active.javaClass
            }
            // Drops the trailing comma and splits back into an array, so "A,C," becomes [A, C].
            // The request code must match the one checked in onRequestPermissionsResult.
            val toRequest = sb.substring(0, sb.length - 1).split(",").toTypedArray()
            ActivityCompat.requestPermissions(activity, toRequest, 221)
        }
    }

    /**
     * True only when ContextCompat reports PERMISSION_GRANTED.
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun areNotificationsEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }

    /**
     * Below Android O there is no per-app install permission to check, so this reports true.
     */
    fun canInstallPackages(activity: FragmentActivity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) activity.packageManager.canRequestPackageInstalls() else true
    }

    /**
     * Calls onGranted at once below O or when installs are already allowed. Otherwise it asks
     * through the rationale dialog and opens this package's unknown-sources screen. On return it
     * checks again and calls onDenied with an empty permission on refusal or if installs are still
     * blocked. The pending fields are not used here.
     */
    fun <T : JumpTarget> ensureInstallPermission(active: T, callBack: PermissionCallback<T>) {
        val activity = active.activity
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callBack.onGranted(active)
        } else if (canInstallPackages(activity)) {
            callBack.onGranted(active)
        } else {
            buildRationaleDialog(
                activity,
                "在设置-应用-" + App.appName + "-权限中开启应用内安装权限，以正常使用版本更新功能",
                null
            ) { ok: Boolean ->
                if (!ok) {
                    callBack.onDenied("")
                } else {
                    ActivityUtils.jumpForResult(
                        active,
                        Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:" + activity.packageName)
                        ), false
                    ) { _: Intent? ->
                        if (canInstallPackages(activity)) {
                            callBack.onGranted(this)
                        } else {
                            callBack.onDenied("")
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty result or any other request code only clears the stored callback. Otherwise the
     * first denied permission decides the outcome: with no rationale to show it is reported as
     * permanently denied, else as denied. When all are granted, onGranted goes to the recorded
     * fragment or activity.
     */
    @Suppress("UNCHECKED_CAST")
    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (grantResults.isEmpty()) {
            pendingCallback = null
        } else if (requestCode == 221) {
            // Only the first denied permission is reported.
            if (grantResults.any { r -> r != PackageManager.PERMISSION_GRANTED }) {
                // E.g. results [granted, denied, denied] give index 1, so only permissions[1] is
                // reported.
                val index = grantResults.indexOfFirst { r -> r != PackageManager.PERMISSION_GRANTED }
                val deniedPermission = permissions[index]
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, deniedPermission)

                val callback = pendingCallback
                // Cleared before calling back, so a new request started inside the callback keeps
                // its own stored callback.
                pendingCallback = null
                when {
                    !shouldShowRationale -> callback?.onPermanentlyDenied(deniedPermission)
                    else -> callback?.onDenied(deniedPermission)
                }
            } else {

                // as? yields null when nothing is stored; the cast lets a relocated activity or
                // fragment be passed to onGranted.
                val callback = pendingCallback as? PermissionCallback<LifecycleRunner>
                pendingCallback = null
                if (callback != null) {
                    val pageClass = callback.pageClass
                    val activityClass = callback.activityClass
                    if (activityClass != null) {
                        // Uses the activity that received the result when its class matches, else
                        // looks up one of the recorded class in ActivityStack.
                        val targetActivity: BaseActivity? = if (activity.javaClass == activityClass) {
                            activity as BaseActivity
                        } else {
                            ActivityStack.findActivity(activityClass)
                        }
                        // With a recorded page class, only a found fragment of that class gets
                        // onGranted. If the activity or fragment cannot be found, the grant is
                        // dropped and no callback runs.
                        if (pageClass != null) {
                            if (targetActivity != null) {
                                val fragment = ActivityUtils.findFragment(targetActivity, pageClass) as BaseFragment?
                                if (fragment != null) {
                                    callback.onGranted(fragment)
                                }
                            }
                        } else if (targetActivity != null) {
                            callback.onGranted(targetActivity)
                        }
                    }
                }
            }
        } else {
            pendingCallback = null
        }
    }

    /**
     * 常用对话框
     */
    class AlertDialogBuilder(private val context: Activity) {
        /**
         * A null okText hides the OK button; an empty one leaves the layout's own label.
         */
        var okText: String? = "确定"
        /**
         * A null cancelText hides the cancel button; an empty one leaves the layout's own label.
         */
        var cancelText: String? = "取消"
        var isShowOk: Boolean = true
        var isShowCancel: Boolean = true

        /**
         * Color fields hold resource ids passed to getColor; 0 keeps the layout's color.
         */
        var titleColor: Int = 0

        var okColor: Int = 0

        var messageColor: Int = 0

        /**
         * When false, OK runs the listener but leaves the dialog open; cancel dismisses in either
         * case.
         */
        var isDismissOnOk: Boolean = true

        var isCancelable: Boolean = true
        var isShowTitle: Boolean = true
        var isShowMessage: Boolean = true
        /**
         * Title size in sp; 0 keeps the layout's size.
         */
        var titleSize = 0

        /**
         * Returns without showing anything if the activity is finishing. The binding is assigned
         * inside the window-setup lambda given to createBaseDialog, so reading it relies on that
         * lambda having run. If no dialog is returned, the listener is never called.
         */
        fun show(title: String, message: String, listener: (Boolean) -> Unit) {
            if (context.isFinishing) return
            lateinit var binding: FourTextRowBinding
            val dialog = DialogHelper.createBaseDialog(context, DialogHelper.Position.MatchWidthWrapHeight, { window ->
                val parent = window.decorView as ViewGroup
                binding = BindingInflater.inflate(
                    FourTextRowBinding::class.java,
                    parent,
                    window.layoutInflater
                )
                window.setContentView(binding.root, binding.root.layoutParams)
            })
            dialog?.let {
                val viewBinding = binding
                it.setCancelable(isCancelable)
                if (0 != titleColor) {
                    viewBinding.titleTv.setTextColor(it.context.resources.getColor(titleColor))
                }
                if (!isShowTitle) viewBinding.titleTv.visibility = View.GONE
                if (0 != titleSize) {
                    viewBinding.titleTv.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        titleSize.toFloat()
                    )
                }
                viewBinding.titleTv.text = title

                if (0 != messageColor) {
                    viewBinding.message.setTextColor(it.context.resources.getColor(messageColor))
                }
                if (!isShowMessage) viewBinding.message.visibility = View.GONE
                viewBinding.message.setText(message)

                if (!isShowCancel) viewBinding.cancelTv.visibility = View.GONE
                // The text is set only when non-empty; the button is hidden if isShowCancel is
                // false or cancelText is null.
                if (!TextUtils.isEmpty(cancelText)) viewBinding.cancelTv.setText(cancelText)
                if (null == cancelText) viewBinding.cancelTv.visibility = View.GONE
                val cancelView: View = viewBinding.cancelTv
                // Taps go through onSingleClick of DebouncedClickListener(500), which reports
                // false to the listener and then dismisses.
                cancelView.setOnClickListener(object : DebouncedClickListener(500) {
                    override fun onSingleClick(v: View) {
                        listener.invoke(false)
                        DialogHelper.dismissDialog(it)
                    }
                })

                if (!isShowOk) viewBinding.positiveTv.setVisibility(View.GONE)
                if (0 != okColor) {
                    viewBinding.positiveTv.setTextColor(it.context.resources.getColor(okColor))
                }
                if (!TextUtils.isEmpty(okText)) viewBinding.positiveTv.setText(okText)
                if (null == okText) viewBinding.positiveTv.setVisibility(View.GONE)
                val okView: View = viewBinding.positiveTv
                // Reports true first, then dismisses only when isDismissOnOk is set.
                okView.setOnClickListener(object : DebouncedClickListener(500) {
                    override fun onSingleClick(v: View) {
                        listener.invoke(true)
                        if (isDismissOnOk) {
                            DialogHelper.dismissDialog(it)
                        }
                    }
                })
            }
        }
    }
}
