/*
 * Drives AppUpdateUtil.checkUpdate against Backend and checks three outcomes. A newer version
 * opens a dialog whose dismiss is stored in prefs, so a later check shows no new dialog. The
 * update button downloads the file into the cache and starts an installer intent. A manual check
 * with an equal version code only toasts. Both dialog tests reach the dialog through updateDialog,
 * which waits for it to show and then lets the click throttle pass.
 */
package app.ui2

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.settings.ViewTypes
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode._work.setting.SettingsA
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Backend
import testutil.idle
import testutil.lastToast
import testutil.viewTexts
import testutil.waitUntil
import java.io.File

/** The update check against the stand-in server, its dialog, dismiss and download. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateUtilTest {
    @Before
    fun setUp() {
        // Backend has to be serving before any check runs, because every test reads the requests
        // it records.
        Backend.start()
        SharedPrefs.setBoolean(ViewTypes.privacyAgreed, true) // privacy consent (pref 5)
    }

    /**
     * The activity is lazy, so it is built on first use, after setUp has started Backend and
     * stored consent.
     */
    private val activity by lazy { Robolectric.buildActivity(SettingsA::class.java).setup().get() }

    /**
     * checkUpdate answers asynchronously. The helper polls until the latest ShadowDialog is
     * showing, then idles past the throttle so the caller's first click is not swallowed.
     */
    private fun updateDialog(): Dialog {
        AppUpdateUtil.checkUpdate(activity)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        idle(1000) // past the click throttle
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun newerVersionShowsTheDialogAndDismissKeepsItAway() {
        val dialog = updateDialog()
        assertTrue(viewTexts(dialog.window!!.decorView).contains("发现新版本V1.0.9"))
        dialog.findViewById<View>(R.id.tvDismiss).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // Dismissing stores the offered version code, so a check that offers the same code again
        // shows nothing.
        assertEquals(1000009, SharedPrefs.getInt(ViewTypes.dismissedUpdateVersion)) // pref 6

        // The request count is recorded first, so the wait below proves the second check really
        // reached the server before the dialog is compared.
        val asked = Backend.received.size
        AppUpdateUtil.checkUpdate(activity)
        waitUntil { Backend.received.size > asked }
        idle(500)
        // The latest dialog is still the dismissed one, so the second check created no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun updateDownloadsTheFileAndHandsItToTheInstaller() {
        // Package installs are allowed here so the downloaded file can be handed to the installer.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        updateDialog().findViewById<View>(R.id.tvUpdate).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The last request Backend received is the download of the apk path.
        assertEquals("/files/app.apk", Backend.received.last().path)
        // The cached copy under cacheDir/update must equal the file Backend serves, byte for text.
        assertEquals(
            File("stubs/server/data/files/app.apk").readText(),
            File(activity.cacheDir, "update/app.apk").readText()
        )
    }

    @Test
    fun manualCheckWithNothingNewSaysSo() {
        // This copies the update JSON with only versionCode replaced by 1000008. The second
        // argument true makes the check report that nothing is new.
        Backend.update = JsonObject(Backend.update + ("versionCode" to JsonPrimitive(1000008)))
        AppUpdateUtil.checkUpdate(activity, true)
        waitUntil { lastToast() != null }
        assertEquals("已是最新版本了", lastToast())
    }
}
