/*
 * Runs Android runtime permission requests for activities and fragments, and treats the custom
 * notification and app-install strings as pseudo-permissions that are settled through system
 * settings screens instead of the permission dialog. requestPermissions works inside a coroutine
 * started on the target: it first awaits any custom entries, then asks the system for the standard
 * permissions that are still missing, using request code 221. The host must forward its result to
 * onRequestPermissionsResult, which reads the shared pendingCallback and reports grant, denial or
 * permanent denial. The await functions turn these callback flows into suspending calls. State is
 * held in one object, so a newer request overwrites the callback of an earlier one.
 */
package app.ui2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.lt.dygzs.showcode.app.App
import com.lt.dygzs.showcode.base.active.JumpTarget
import com.lt.dygzs.showcode.base.activity.BaseActivity
import com.lt.dygzs.showcode.base.activity.BaseComposeActivity
import app.extensions.ActivityUtils
import ui.fragment.BaseFragment
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import lifecycle.LifecycleRunner
import app.activity.ActivityStack
import com.lt.dygzs.showcode.base.active.activity
import kotlin.coroutines.resume

object PermissionHelper {

    /**
     * Typed as Any so constants, lists and the custom strings can all go through the same vararg
     * Any parameters.
     */
    val calendarPermission: Any = Manifest.permission.READ_CALENDAR
    val cameraPermission: Any = Manifest.permission.CAMERA
    val contactsPermission: Any = Manifest.permission.READ_CONTACTS
    val locationPermission: Any = Manifest.permission.ACCESS_FINE_LOCATION
    val audioPermission: Any = Manifest.permission.RECORD_AUDIO
    val phoneStatePermission: Any = Manifest.permission.READ_PHONE_STATE
    val smsPermission: Any = Manifest.permission.READ_SMS

    val readStoragePermission: Any = Manifest.permission.READ_EXTERNAL_STORAGE
    /**
     * A list counts as granted only when every entry is granted, and it is flattened to its
     * strings when requested.
     */
    val storagePermissions: Any = listOf( Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * These constants are annotated for API 33, so lint flags uses that lack an SDK check.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    val mediaImagesPermission: Any = Manifest.permission.READ_MEDIA_IMAGES
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    val mediaVideoPermission: Any = Manifest.permission.READ_MEDIA_VIDEO
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    val mediaAudioPermission: Any = Manifest.permission.READ_MEDIA_AUDIO


    val bodySensorsPermission: Any = Manifest.permission.BODY_SENSORS
    /**
     * 通知权限
     */
    val notifyPermission: Any = "android.permission.custom.NOTIFY"
    /**
     * 安装权限
     */
    val installAppPermission: Any = "android.permission.custom.INSTALL_APP"


    /**
     * Returns true if the permission is already granted.
     *
     * Always true below API 26
     */
    fun canRequestInstallPackages(activity: FragmentActivity): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            true
        } else {
            // Reads the per-app setting that allows installing unknown apps; this call exists only
            // from API 26, which the branch above ensures.
            activity.packageManager.canRequestPackageInstalls()
        }
    }

    /**
     * 判断通知是否开启
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }

    /**
     * Holds the standard permissions from the latest requestPermissions call, minus the custom
     * ones, so openSettingsForResult can repeat that request after the user returns from settings.
     */
    private var savedPermissions: Array<Any>? = null

    /**
     * 检查是否赋予权限
     */
    fun isGranted(
        context: Context, permission: Any
    ): Boolean {
        // The custom strings are matched by equality before checkSelfPermission runs, because the
        // system does not know them.
        if (permission == notifyPermission) return areNotificationsEnabled(context)
        // The install check needs an activity; if ActivityStack has no current one, the permission
        // is reported as not granted.
        if (permission == installAppPermission) return canRequestInstallPackages(
            ActivityStack.currentActivity() ?: return false
        )
        // Lists are compared entry by entry, and all() on an empty list gives true. For example,
        // storagePermissions with write granted and read refused gives false.
        val strPermissionList = if (permission is List<*>)
            permission.map { it.toString() }
        else listOf(permission.toString())

        return strPermissionList.all {
            ContextCompat.checkSelfPermission(
                context, it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * If notifications are already on, this grants at once. Otherwise it asks for confirmation,
     * opens a settings screen and checks the switch again when that screen returns.
     */
    fun <T : JumpTarget> requestNotificationSettings(
        active: T,
        callBack: PermissionCallbackBase<T>,
    ) {

        val activity = active.activity
        //已经开启直接后续处理,否则进入设置页面开启
        if (areNotificationsEnabled(activity)) {
            callBack.onGranted(active)
            return
        }
        //进入应用内部设置通知开关
        val intent = Intent().apply {
            // Special ROMs get the app details screen. API 26+ gets the notification settings
            // screen with the package extra. Older versions get the raw action string and package
            // and uid extras.
            if (SystemState.isSpecialRom()) {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data =
                    Uri.parse("package:${activity.packageName}")
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, activity.applicationInfo.uid)
            } else {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra("app_package", activity.packageName)
                putExtra("app_uid", activity.applicationInfo.uid)
            }
        }


        // okClick is given here, so the dialog only reports the choice and this method launches
        // the intent itself.
        showSettingsDialog(
            active, detail = "在设置-应用-" + App.appName + "-通知中允许通知," +
                    "以正常查看底部提示和通知栏通知", intent
        ) { confirmed ->
            if (!confirmed) {
                // Cancelling the dialog reports onDenied with an empty string as the permission.
                callBack.onDenied("")
            } else {
                // If the chosen settings screen cannot be launched, the fallback below opens the
                // plain app details screen.
                try {
                    ActivityUtils.jumpForResult(
                        active, intent, false
                    ) {
                        // The result lambda runs with the target as receiver. No result data is
                        // used; the switch is read again.
                        if (areNotificationsEnabled(asContext())) {
                            callBack.onGranted(this)
                        } else {
                            // Returning with notifications still off is reported as permanent
                            // denial, not plain denial.
                            callBack.onPermanentlyDenied("")
                        }
                    }
                } catch (e: Exception) {
                    //无法进入通知详情页就进入应用详情页
                    val settingsIntent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        addCategory(Intent.CATEGORY_DEFAULT)
                        data = Uri.parse("package:${activity.packageName}")
                    }
                    ActivityUtils.jumpForResult(
                        active, settingsIntent, false
                    ) {
                        if (areNotificationsEnabled(asContext())) {
                            callBack.onGranted(this)
                        } else {
                            callBack.onPermanentlyDenied("")
                        }
                    }
                }
            }
        }
    }

    /**
     * 权限二次处理
     *
     * 一些特殊的权限处理如通知权限,应用内部安装权限
     *
     * 注意处理权限不在说明用一般的实现逻辑
     */
    suspend fun <T : JumpTarget> awaitNotificationSettings(
        active: T,
        mCallBack: PermissionCallbackBase<T>? = null
    ) {
        // Suspends until notifications are on. On denial, the given callback runs, or the default
        // tip or toast if none is given. The coroutine's context is then cancelled and the
        // continuation is never resumed, so the caller ends with a cancellation.
        suspendCancellableCoroutine<Unit> {
            requestNotificationSettings(active,
                object : DefaultCallback<T>() {
                    override fun onPermanentlyDenied(permission: Any) {
                        mCallBack?.onPermanentlyDenied(permission) ?: super.onPermanentlyDenied(
                            permission
                        )
                        it.context.cancel()
                    }

                    // mCallBack's onGranted is not called here; the caller just continues after
                    // the await.
                    override fun onGranted(callBackParams: T) {
                        it.resume(Unit)
                    }

                    override fun onDenied(permission: Any) {
                        mCallBack?.onDenied(permission) ?: super.onDenied(permission)
                        it.context.cancel()
                    }
                })
        }
    }


    /**
     * Grants at once below API 26 or when installs are already allowed. Otherwise the same
     * confirm, open settings and re-check sequence runs.
     */
    fun <T : JumpTarget> requestInstallPermission(
        active: T,
        callBack: PermissionCallbackBase<T>,
    ) {
        val activity = active.activity
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || canRequestInstallPackages(activity)) {
            callBack.onGranted(active)
        } else {
            showSettingsDialog(
                activity,
                "在设置-应用-" + App.appName + "-权限中开启应用内安装权限，以正常使用版本更新功能"
            ) { confirmed ->
                if (!confirmed) {
                    callBack.onDenied("")
                } else {
                    // This action exists only from API 26, and only that branch reaches this
                    // point.
                    @SuppressLint("InlinedApi") val intent = Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + activity.packageName)
                    )
                    ActivityUtils.jumpForResult(
                        active, intent, false
                    ) {
                        if (canRequestInstallPackages(activity)) {
                            callBack.onGranted(this)
                        } else {
                            // Unlike the notification flow, returning without the grant is
                            // reported as plain denial.
                            callBack.onDenied("")
                        }
                    }
                }
            }
        }
    }

    /**
     * 注意处理权限不在说明用一般的实现逻辑
     */
    suspend fun <T : JumpTarget> awaitInstallPermission(
        active: T,
        mCallBack: PermissionCallbackBase<T>? = null
    ) {
        suspendCancellableCoroutine<Unit> {
            requestInstallPermission(active,
                object : DefaultCallback<T>() {
                    override fun onPermanentlyDenied(permission: Any) {
                        mCallBack?.onPermanentlyDenied(permission) ?: super.onPermanentlyDenied(
                            permission
                        )
                        it.context.cancel()
                    }

                    override fun onGranted(callBackParams: T) {
                        it.resume(Unit)
                    }

                    override fun onDenied(permission: Any) {
                        mCallBack?.onDenied(permission) ?: super.onDenied(permission)
                        it.context.cancel()
                    }
                })
        }

    }

    /**
     * Shows the dialog on the target's activity if it is a BaseComposeActivity, otherwise on the
     * current activity from ActivityStack. If there is neither, nothing is shown and okClick is
     * never invoked. Dismissing reports false and OK reports true. With no okClick, OK opens
     * settings through openSettingsForResult.
     */
    fun <T : JumpTarget> showSettingsDialog(
        active: T,
        detail: String,
        intent: Intent? = null,
        okClick: ((Boolean) -> Unit)? = null
    ) {
        val activity = active.activity
        val hostActivity = (activity as? BaseComposeActivity) ?: ActivityStack.currentActivity() ?: return
        hostActivity.showConfirmDialog(
            detail,
            "权限申请", "去设置",
            onDismissListener = { dialog ->
                okClick?.invoke(false)
                DialogHelper.dismissDialog(dialog)
            },
            onOkListener = { dialog ->
                okClick?.let { onOk ->
                    onOk(true)
                } ?: openSettingsForResult(active, intent)
                DialogHelper.dismissDialog(dialog)
            })
    }

    /**
     * Uses the given intent, or falls back to the app details screen.
     */
    fun <T : JumpTarget> openSettingsForResult(
        active: T,
        intent: Intent?,
    ) {
        val activity = active.activity
        val settingsIntent = intent ?: Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:${activity.packageName}")
        }
        ActivityUtils.jumpForResult(
            active, settingsIntent, false
        ) {
            // After the user returns, the pending request is replayed through requestPermissions
            // with savedPermissions, so the result takes the normal path. If either value is null,
            // nothing happens.
            val callback = pendingCallback ?: return@jumpForResult
            // pendingCallback is stored star-projected, so the cast back to T cannot be checked.
            @Suppress("UNCHECKED_CAST")
            requestPermissions(
                this, callback as PermissionCallbackBase<T>, *(savedPermissions ?: return@jumpForResult)
            )
        }
    }


    /**
     * 请求权限, 通知权限和安装权限这类自定义权限先单独处理
     */
    fun <T : JumpTarget> requestPermissions(
        active: T,
        mCallBack: PermissionCallbackBase<T>,
        vararg permission: Any,
    ) {
        // An empty request counts as granted and starts no coroutine.
        if (permission.isEmpty()) {
            mCallBack.onGranted(active)
            return
        }
        // Runs inside a coroutine on the target because the custom flows suspend while dialogs and
        // settings screens are open.
        active.launchAsync {
            //处理系统不支持的权限
            if (permission.size == 1) {
                when (permission.single()) {
                    notifyPermission -> awaitNotificationSettings(active, mCallBack)
                    installAppPermission -> awaitInstallPermission(active, mCallBack)
                }
            }
            val permissionList = permission.toMutableList()
            // In a mixed request, each custom entry is removed from the list. If it is not yet
            // granted, it is awaited through awaitPermissions. That call re-enters this method
            // with a one-element array and takes the single-permission branch above.
            if (permissionList.contains(notifyPermission)) {
                permissionList.remove(notifyPermission)
                if (!isGranted(active.asContext(), notifyPermission)) awaitPermissions(
                    active,
                    arrayOf(notifyPermission),
                    mCallBack,
                )
            }
            if (permissionList.contains(installAppPermission)) {
                permissionList.remove(installAppPermission)
                if (!isGranted(active.asContext(), installAppPermission)) awaitPermissions(
                    active,
                    arrayOf(installAppPermission),
                    mCallBack,
                )
            }
            val activity = active.activity
            // Shared state is set before filtering, so the settings replay and the system result
            // both see this request.
            pendingCallback = mCallBack
            savedPermissions = permissionList.toTypedArray()
            val list =
                permissionList.filter { it.toString().isNotEmpty() && !isGranted(activity, it) }.flatMap {
                    if (it is List<*>) it.map { pit -> pit.toString() }
                    else listOf(it.toString())

                }
            // If nothing is missing, the pending state is cleared and the request is granted
            // without a system dialog.
            if (list.isEmpty()) {
                pendingCallback = null
                mCallBack.onGranted(active)
                return@launchAsync
            }
            // Records the page by class so the result handler can find it through ActivityStack.
            // For other target kinds the class fields are left as they are, and if activityClass
            // is unset the handler never calls onGranted.
            when (active) {
                is BaseActivity -> {
                    mCallBack.activityClass = active.javaClass
                }

                is BaseFragment -> {
                    mCallBack.activityClass = active.getBaseActivity().javaClass
                    mCallBack.pageClass = active.javaClass
                }
            }
            // This request code must match the 221 branch in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                activity,
                list.toTypedArray(),
                221
            )
        }
    }

    /**
     * Suspending wrapper around requestPermissions. It resumes on grant; on denial it runs
     * mCallBack or the defaults and then cancels the caller's context.
     */
    suspend fun <T : JumpTarget> awaitPermissions(
        active: T,
        permissions: Array<Any>,
        mCallBack: PermissionCallbackBase<T>? = null
    ) {
        suspendCancellableCoroutine<Unit> {
            requestPermissions(active,
                object : DefaultCallback<T>() {

                    override fun onPermanentlyDenied(permission: Any) {
                        mCallBack?.onPermanentlyDenied(permission) ?: super.onPermanentlyDenied(
                            permission
                        )
                        it.context.cancel()
                    }

                    override fun onGranted(callBackParams: T) {
                        it.resume(Unit)
                    }

                    override fun onDenied(permission: Any) {
                        mCallBack?.onDenied(permission) ?: super.onDenied(permission)
                        it.context.cancel()
                    }
                },
                *permissions
            )
        }

    }

    /**
     * The single callback waiting for a system result. Every path through
     * onRequestPermissionsResult clears it before calling it.
     */
    private var pendingCallback: PermissionCallbackBase<*>? = null

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Writes the permissions and their rationale flags to standard output.
        println(permissions.joinToString())
        println(permissions.map {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }.joinToString { "$it" })
        // An empty result drops the pending callback without notifying it.
        if (grantResults.isEmpty()) {
            pendingCallback = null
            return
        }
        // 请求获得多个动态权限
        when (requestCode) {
            221 -> {

                //检查是否全部同意了
                grantResults.forEachIndexed { index, it ->
                    if (it == PackageManager.PERMISSION_GRANTED) {
                        return@forEachIndexed
                    }

                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, permissions[index]
                        )
                    ) {

                        //拒绝并勾选不再提示,需要手动去设置给对应权限
                        val callback = pendingCallback
                        pendingCallback = null
                        callback?.onPermanentlyDenied(permissions[index])
                        return
                    }
                    //手动关闭某个权限
                    val callback = pendingCallback
                    pendingCallback = null
                    callback?.onDenied(permissions[index])
                    return
                }
                //全部权限已经打开,可以继续其他的用户操作
                @Suppress("UNCHECKED_CAST")
                val callback = pendingCallback as? PermissionCallbackBase<LifecycleRunner>
                pendingCallback = null
                callback ?: return
                val pageClass = callback.pageClass
                val activityClass = callback.activityClass ?: return
                // Uses the given activity if its class matches, otherwise searches ActivityStack
                // by class. If nothing is found, no callback is made.
                val baseActivity =
                    (if (activity.javaClass == activityClass) activity as BaseActivity else {
                        ActivityStack.findActivity(activityClass)
                    }) ?: return
                // When a fragment class was recorded, the fragment is looked up in that activity
                // and receives onGranted. If it is missing, no callback is made.
                if (pageClass != null) {
                    val fragment =
                        ActivityUtils.findFragment(baseActivity, pageClass) as BaseFragment? ?: return
                    callback.onGranted(fragment)
                } else {
                    callback.onGranted(baseActivity)
                }
            }

            else -> {
                // A result with any other request code also discards the waiting callback.
                pendingCallback = null
            }
        }
    }

    /**
     * Shows a toast that names the permission through permissionName. It is an extension so
     * callback subclasses such as DefaultCallback can call it directly.
     */
    fun <T : LifecycleRunner> PermissionCallbackBase<T>.showPermissionDenied(
        permission: Any
    ) {
        showToastText(
            String.format(
                "操作失败,请同意开启%s权限后继续操作",
                permissionName(permission)
            )
        )
    }

    /**
     * Lets code that starts a system request itself register where the 221 result should be
     * delivered. Passing null clears the pending callback.
     */
    fun setCallbackTargets(
        callback: PermissionCallbackBase<*>?,
        baseActivityClass: Class<out BaseActivity>,
        pageClass: Class<out BaseFragment>? = null
    ) {
        callback?.also {
            it.activityClass = baseActivityClass
            it.pageClass = pageClass
        }
        pendingCallback = callback
    }

    /**
     * Default reactions: permanent denial shows showPermissionTip, and denial shows the toast.
     * onGranted is left to subclasses.
     */
    abstract class DefaultCallback<T : LifecycleRunner> : PermissionCallbackBase<T>() {
        override fun onPermanentlyDenied(permission: Any) {
            showPermissionTip(permission)
        }

        override fun onDenied(permission: Any) {
            showPermissionDenied(permission)
        }
    }
}
