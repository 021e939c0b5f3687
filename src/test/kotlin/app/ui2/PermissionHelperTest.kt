/*
 * Drives PermissionHelper and PermissionHelper2 for the camera permission on ShareAppA. answer
 * replies to the system request through the shadow activity, as a result intent carrying the
 * permission names and results. recorder appends one event per callback, in order, so each test
 * can check which callback fired for a grant, a denial with rationale and a denial without one.
 * Further tests cover DefaultCallback's toast and its settings dialog, a joint request whose
 * notification setting is declined, and PermissionHelper2's explanation dialog shown before
 * asking.
 */
package app.ui2

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode._work.setting.ShareAppA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.idle
import testutil.lastToast

/** Runtime permissions through PermissionHelper / PermissionHelper2 with the host activity forwarding the result. */
@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {
    private val camera = Manifest.permission.CAMERA
    private val activity = Robolectric.buildActivity(ShareAppA::class.java).setup().get()
    /**
     * events is shared by recorder and by the callbacks the tests declare inline, and each test
     * starts with it empty.
     */
    private val events = mutableListOf<String>()

    /**
     * Each callback becomes one event string. The permission is typed Any, so the string holds
     * whatever value the helper passes.
     */
    private val recorder = object : PermissionCallbackBase<ShareAppA>() {
        override fun onPermanentlyDenied(permission: Any) { events += "permanent $permission" }
        override fun onGranted(active: ShareAppA) { events += "granted" }
        override fun onDenied(permission: Any) { events += "denied $permission" }
    }

    /** Answers the pending system request for the camera as the system does, [rationale] telling whether it may ask again. */
    private fun answer(result: Int, rationale: Boolean = true) {
        // The system request shows up as an activity started for result, and its request code must
        // be 221.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(221, request.requestCode)
        assertEquals(camera, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // The rationale flag is set before the result arrives, so the helper reading it afterwards
        // tells a plain denial (true) from a permanent one (false).
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(camera, rationale)
        // The grant is made on the application, so later checks of the permission see it. That is
        // why the last request in the first test needs no system request.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera)
        // The result intent carries the extras under the names the system uses, so the activity
        // forwards it as a real permission answer.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(camera))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        idle()
    }

    /**
     * One full round trip: request, let the helper start the system request, then answer it.
     */
    private fun ask(callback: PermissionCallbackBase<ShareAppA>, result: Int, rationale: Boolean) {
        PermissionHelper.requestPermissions(activity, callback, camera)
        idle()
        answer(result, rationale)
    }

    @Test
    fun grantDenialAndPermanentDenialReachTheirCallbacks() {
        // Traced in order: denied with rationale gives "denied", denied without rationale gives
        // "permanent", and granted gives "granted".
        ask(recorder, PackageManager.PERMISSION_DENIED, rationale = true)
        ask(recorder, PackageManager.PERMISSION_DENIED, rationale = false)
        ask(recorder, PackageManager.PERMISSION_GRANTED, rationale = false)
        assertEquals(listOf("denied $camera", "permanent $camera", "granted"), events)
        // Already granted: no system request, granted at once.
        PermissionHelper.requestPermissions(activity, recorder, camera)
        idle()
        assertEquals("granted", events.last())
    }

    @Test
    fun defaultCallbackToastsADenialAndSendsAPermanentOneToSettings() {
        // Only onGranted is overridden, so the denial paths run DefaultCallback's own handling.
        val callback = object : PermissionHelper.DefaultCallback<ShareAppA>() {
            override fun onGranted(active: ShareAppA) { events += "granted" }
        }
        ask(callback, PackageManager.PERMISSION_DENIED, rationale = true)
        assertEquals("操作失败,请同意开启相机权限后继续操作", lastToast())

        ask(callback, PackageManager.PERMISSION_DENIED, rationale = false)
        // The settings intent is given a resolving activity before the dialog button is clicked,
        // so it can be started.
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        shadowOf(activity.packageManager).addResolveInfoForIntent(details, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" }
        })
        // A permanent denial shows a tip dialog whose positive button leads to the app's details
        // settings.
        val tip = ShadowDialog.getLatestDialog()
        assertEquals("在设置-应用-Bright code-权限中开启相机权限，以正常使用该功能", tip.findViewById<TextView>(R.id.message).text.toString())
        tip.findViewById<TextView>(R.id.positive_tv).performClick()
        idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // DefaultCallback's denial paths add no events, because only onGranted records.
        assertTrue(events.isEmpty())
    }

    @Test
    fun aDeclinedNotificationSettingReachesTheCallerOfAJointRequest() {
        // With notifications disabled, the joint request first shows a dialog for the notification
        // setting.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        PermissionHelper.requestPermissions(activity, recorder, PermissionHelper.notifyPermission, camera)
        idle()
        // Cancelling that dialog ends the request with a single onDenied event and no camera
        // answer.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_btn_cancel).performClick()
        idle()
        assertEquals(listOf("denied "), events)
    }

    @Test
    fun helper2ExplainsFirstThenAsks() {
        val callback = object : PermissionHelper2.PermissionCallback<ShareAppA>() {
            override fun onPermanentlyDenied(permission: String) { events += "permanent" }
            override fun onGranted(active: ShareAppA) { events += "granted" }
            override fun onDenied(permission: String) { events += "denied" }
        }
        // PermissionHelper2 first shows an explanation dialog. Its OK button starts the system
        // request that answer replies to.
        PermissionHelper2.requestPermissions(activity, callback, camera)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_btn_ok).performClick()
        idle()
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("granted"), events)
    }
}
