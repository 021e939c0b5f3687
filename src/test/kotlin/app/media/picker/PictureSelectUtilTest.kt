package app.media.picker

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.strings.LocalizedStrings
import com.lt.dygzs.showcode._work.setting.FeedbackA
import com.lt.dygzs.showcode.app.App
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import testutil.readyPicker
import testutil.viewTexts
import java.io.ByteArrayOutputStream
import java.io.File

/** Picking in the add and feedback screens: PictureSelectUtil's permission flow, the gallery and the path handed back. */
@RunWith(RobolectricTestRunner::class)
class PictureSelectUtilTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** What the picker copies into the album (the first media row of a test). */
    private val album = ByteArrayOutputStream()

    private fun start(): FeedbackA = Robolectric.buildActivity(FeedbackA::class.java).setup().get().also {
        shadowOf(it.contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/1"), album)
        readyPicker()
    }

    private fun dialogTexts() = viewTexts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun imageFile() = File(app.cacheDir, "picked.png").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The gallery is open; its result listener gets [file], as the Done button would hand it. */
    private fun pickInGallery(activity: Activity, file: File) {
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { path = file.absolutePath }))
        idle()
    }

    private fun clickInLatestDialog(text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        requireNotNull(find(ShadowDialog.getLatestDialog().window!!.decorView)) { "'$text' in the dialog" }.performClick()
        idle()
    }

    @Test
    fun withPermissionTheGalleryOpensAndThePickedPathComesBack() {
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, CAMERA)
        val activity = start()
        val file = imageFile()
        var paths: List<String>? = null
        activity.selectPhotoForRequestByPermissionsCameraAndSd(4, false) { paths = it }
        idle()
        pickInGallery(activity, file)
        assertEquals(listOf(file.absolutePath), paths)
        assertArrayEquals(file.readBytes(), album.toByteArray())
    }

    /** Picks with no permission held: the reason dialog, its OK, then the system's answer. */
    private fun askAndAnswer(result: Int, rationale: Boolean, onPicked: (List<String>) -> Unit = {}): FeedbackA {
        val activity = start()
        activity.selectPhotoWithPermission(1, displayCamera = false) { _, picked -> onPicked(picked) }
        idle()
        assertTrue(dialogTexts().toString(), LocalizedStrings.storagePermissionReason() in dialogTexts())
        clickInLatestDialog(LocalizedStrings.grant())
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(221, request.requestCode)
        assertEquals(listOf(READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        shadowOf(activity).clearNextStartedActivities()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(READ_MEDIA_IMAGES, rationale)
        if (result == PERMISSION_GRANTED) shadowOf(app).grantPermissions(READ_MEDIA_IMAGES)
        activity.onRequestPermissionsResult(221, arrayOf(READ_MEDIA_IMAGES), intArrayOf(result))
        idle()
        return activity
    }

    @Test
    fun withoutPermissionItIsAskedForAndEachAnswerIsHandled() {
        var paths: List<String>? = null
        // Denied once: a toast names the permission.
        askAndAnswer(PERMISSION_DENIED, rationale = true) { paths = it }
        assertEquals("操作失败,请同意开启照片和视频权限后继续操作", lastToast())

        // Denied for good: a dialog says where to turn it on, and its button opens the app's settings.
        val settings = ComponentName("com.android.settings", "com.android.settings.AppDetails")
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            settings, IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("package") })
        val denied = askAndAnswer(PERMISSION_DENIED, rationale = false) { paths = it }
        assertTrue(dialogTexts().toString(), "在设置-应用-${App.appName}-权限中开启照片和视频权限，以正常使用该功能" in dialogTexts())
        clickInLatestDialog("去设置")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(denied).nextStartedActivity?.action)
        assertNull(paths)

        // Granted: the gallery opens and its pick reaches the caller.
        val granted = askAndAnswer(PERMISSION_GRANTED, rationale = false) { paths = it }
        val file = imageFile()
        pickInGallery(granted, file)
        assertEquals(listOf(file.absolutePath), paths)
    }
}
