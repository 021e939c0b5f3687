/*
 * Covers four settings sub-screens against the Backend stub, with closeScreens after each test.
 * The about test waits for the app list fetched from the backend and follows one app's download
 * link through a confirm dialog into a chooser. It then opens both agreement pages in
 * WebViewActivity, and uses logo taps and a long press on the app name to upload logs and set the
 * debug flag, resetting the flag at the end. The help test expands and collapses an answer, the
 * recommendation test flips a saved preference twice, and the share test checks the copied link
 * and its toast.
 */
package com.lt.dygzs.showcode._work.setting

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import app.settings.DebugConfig
import app.settings.ViewTypes
import app.strings.LocalizedStrings
import app.ui2.SharedPrefs
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.activity.WebViewActivity
import com.lt.dygzs.showcode.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.Backend
import testutil.closeScreens
import testutil.clickText
import testutil.composeRoots
import testutil.idle
import testutil.lastToast
import testutil.nodes
import testutil.relayout
import testutil.screenTexts
import testutil.texts
import testutil.waitUntil

/** About, help, the recommendation switch and share. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Backend.start()

    /**
     * Generic over any activity class; a single idle after setup lets the first queued work run
     * before the test reads the screen.
     */
    private fun <T : android.app.Activity> start(cls: Class<T>) = Robolectric.buildActivity(cls).setup().get().also { idle() }

    @After
    fun tearDown() = closeScreens()

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height, so the app name's row has room
    fun aboutListsTheAppsOpensLinksAndUploadsLogs() {
        val activity = start(AboutMeA::class.java)
        // Relayouting inside the wait lets the asynchronously fetched app list reach the semantics
        // tree before its texts are read.
        waitUntil { activity.relayout(); activity.screenTexts().contains("Word Notes") }
        // The screen's first request asks for the app list with language=en.
        assertEquals("GET /apps/getApps?language=en", Backend.received.first().let { "${it.method} ${it.path}" })

        // an app: asked first, then its link goes to a browser
        val apk = "https://download.example/files/word_notes.apk"
        // A resolve entry for a VIEW intent on the apk URL gives that intent a matching activity
        // in the test's package manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(apk)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        activity.clickText("Word Notes")
        // Clicking the latest dialog's dialog_btn_ok confirms opening the app's link.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.dialog_btn_ok).performClick()
        idle()
        val chooser = shadowOf(activity).nextStartedActivity
        // The started activity is a chooser whose EXTRA_INTENT carries the apk URL as its data.
        assertEquals(apk, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)

        // the two links open the agreement pages
        activity.clickText(LocalizedStrings.userAgreementTitle())
        activity.clickText(LocalizedStrings.privacyPolicyTitle())
        // Both started activities are taken from the queue and sorted, so the order of the two
        // starts does not matter. Each URL is cut to the part after api.example/ and before the
        // query.
        assertEquals(listOf("help/privacy_agreement", "help/user_agreement"), List(2) {
            shadowOf(activity).nextStartedActivity.also { assertEquals(WebViewActivity::class.java.name, it.component!!.className) }
                .getStringExtra("url")!!.substringAfter("api.example/").substringBefore('?')
        }.sorted())

        // logo taps (release) upload the logs; two taps then a long press on the name flip the debug flag
        // text-less clickables: the title bar's close icon, then the logo
        val logo = activity.nodes().filter { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }
            .maxByOrNull { it.boundsInRoot.top }!!
        // maxByOrNull on the top edge picks the lower of the two text-less clickables, the logo;
        // this first tap is followed by a wait for the uploadLogFile request.
        logo.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { Backend.received.any { it.path == "/upload/uploadLogFile" } }
        Thread.sleep(600) // the click throttles read the wall clock
        // This second logo tap comes after the throttle wait, so it counts as a separate click.
        logo.config[SemanticsActions.OnClick].action!!.invoke()
        // The bounds of the node showing App.appName give the point where the down and up events
        // land.
        val name = activity.nodes().first { App.appName in it.texts() }.boundsInRoot
        val view = activity.composeRoots().first().view
        val t = SystemClock.uptimeMillis()
        // The down and up events share downTime t, and the up is stamped 1000 ms later, so
        // together they read as one long press on the name.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, name.center.x, name.center.y, 0))
        // the long-press timeout: a delay on the coroutines' timer thread, which checks the looper clock after waking
        idle(1000)
        // The flag is read through DebugConfig, so the wait ends only once the long press has been
        // handled.
        waitUntil { DebugConfig.getDebugFlag() }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, name.center.x, name.center.y, 0))
        idle()
        // The debug flag is put back to false so later tests do not start with it set.
        DebugConfig.setDebugFlag(false)
    }

    @Test
    fun helpListsQuestionsAndTogglesAnswers() {
        val activity = start(HelpA::class.java)
        val question = "Where are my codes kept?"
        val answer = "Only on this device; uninstalling the app removes them."
        waitUntil { activity.relayout(); activity.screenTexts().contains(question) }
        // Loading help makes exactly one backend request, to getHelpKV, and the answer starts
        // hidden.
        assertEquals("/help/getHelpKV", Backend.received.single().path)
        assertFalse(activity.screenTexts().contains(answer))
        activity.clickText(question)
        // Idling and relayouting after each click let the expand or collapse finish before the
        // texts are checked.
        idle(1000)
        activity.relayout()
        assertTrue(activity.screenTexts().contains(answer))
        Thread.sleep(600) // the click throttles read the wall clock
        activity.clickText(question)
        idle(1000)
        activity.relayout()
        assertFalse(activity.screenTexts().contains(answer))
    }

    @Test
    fun recommendationSwitchIsSaved() {
        val activity = start(RecommendSettingA::class.java)
        // the title bar's close icon is above it
        val switch = activity.nodes().filter { SemanticsActions.OnClick in it.config }.maxByOrNull { it.boundsInRoot.top }!!
        // After each click the pref is read with the opposite default, true and then false, so an
        // assertion passes only if the click actually wrote the value.
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertFalse(SharedPrefs.getBoolean(ViewTypes.personalizedRecommendation, true))
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue(SharedPrefs.getBoolean(ViewTypes.personalizedRecommendation, false))
    }

    @Test
    fun shareCopiesTheDownloadLink() {
        val activity = start(ShareAppA::class.java)
        activity.clickText(LocalizedStrings.copyLink())
        // The first item of the primary clip holds the copied download link.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://download.example/files/app.apk", clip.getItemAt(0).text)
        assertEquals(LocalizedStrings.linkCopied(), lastToast())
    }
}
