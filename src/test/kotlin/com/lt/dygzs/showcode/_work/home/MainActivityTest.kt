/*
 * Runs MainActivity end to end under Robolectric, with Backend answering the update check. It
 * covers first-start consent and its agreement links, declining consent, the empty state's add and
 * settings paths, editing and deleting the shown code, and the remembered position with the
 * brightness controls. Codes are seeded by saveImages, and changes are observed through
 * imagesPref, which reads the image list pref raw. Compose parts are reached through semantics
 * nodes whose OnClick or SetProgress actions are invoked directly, and closeScreens runs after
 * each test.
 */
package com.lt.dygzs.showcode._work.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.settings.NumberUtil
import app.settings.ViewTypes
import app.strings.LocalizedStrings
import app.ui2.ImageFiles
import app.ui2.SharedPrefs
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode._work.image.AddImageA
import com.lt.dygzs.showcode._work.setting.SettingsA
import com.lt.dygzs.showcode.activity.WebViewActivity
import com.lt.dygzs.showcode.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Backend
import testutil.closeScreens
import testutil.clickText
import testutil.idle
import testutil.lastToast
import testutil.nodes
import testutil.screenTexts
import testutil.texts
import testutil.viewTexts
import testutil.waitUntil

/** The launcher: consent, empty state, add/edit/delete, browsing, brightness, update check. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so each use reads the application of the current test's sandbox.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the raw stored string under the file and key that NumberUtil derives from the ordinal.
     * It is null until the list is first written.
     */
    private val imagesPref get() = SharedPrefs.getPrefs(NumberUtil.toCycledText(ViewTypes.imageListJson))
        .getString(NumberUtil.toText(ViewTypes.imageListJson), null)

    @Before
    fun setUp() = Backend.start()

    /**
     * start with agreed false writes no prefs at all, so a consent stored earlier in the same test
     * still applies. The second start in the first test relies on this.
     */
    private fun start(agreed: Boolean = true): MainActivity {
        // agreed, and the offered update already dismissed, so no dialog covers the home screen
        if (agreed) SharedPrefs.setBoolean(ViewTypes.privacyAgreed, true)
        // No offered version code exceeds Int.MAX_VALUE, so every update offer counts as
        // dismissed.
        if (agreed) SharedPrefs.setInt(ViewTypes.dismissedUpdateVersion, Int.MAX_VALUE)
        // Idling after setup lets the first composition and its launched work run before the test
        // looks at the screen.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Writes an 8x8 PNG where ImageFiles keeps codes, so the screen has a decodable image for each
     * name.
     */
    private fun imageFile(name: String) = ImageFiles.file("$name.png").outputStream().use {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    private fun saveImages(vararg names: String) {
        names.forEach(::imageFile)
        // For example, saveImages("son", "wife") stores
        // [{"name":"son","fileName":"son.png"},{"name":"wife","fileName":"wife.png"}].
        SharedPrefs.setString(ViewTypes.imageListJson, names.joinToString(",", "[", "]") { """{"name":"$it","fileName":"$it.png"}""" })
    }

    /** The text-less round buttons on the right, top to bottom: add, edit, delete. */
    private fun MainActivity.rightButtons() = nodes().filter {
        // Buttons are matched by role and missing text, and sorted by their top edge so that index
        // 0 is the topmost.
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.texts().isEmpty()
    }.sortedBy { it.boundsInRoot.top }

    private fun View.find(id: Int): TextView = findViewById(id)

    @After
    fun tearDown() = closeScreens()

    @Test
    fun firstStartAsksForConsentThenChecksForAnUpdate() {
        val activity = start(agreed = false)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        val summary = dialog.find(R.id.tvDContent)
        assertTrue(summary.text.toString().contains(App.appName))
        // the two titles open the agreement pages
        val spans = (summary.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        spans.forEach { it.onClick(summary) }
        // Exactly two activities were started, one per span, and both are WebViewActivity.
        val pages = listOf(shadowOf(activity).nextStartedActivity, shadowOf(activity).nextStartedActivity)
        assertEquals(listOf(WebViewActivity::class.java.name), pages.map { it.component!!.className }.distinct())
        // The URLs are sorted, so span order does not matter, and compared after the host part.
        assertEquals(
            listOf("help/privacy_agreement?appName=show_code&language=zh", "help/user_agreement?appName=show_code&language=zh"),
            pages.map { it.getStringExtra("url")!!.substringAfter("api.example/") }.sorted())
        // Before consent the app sends no request, not even the update check.
        assertTrue(Backend.received.isEmpty())

        dialog.find(R.id.tvDOk).performClick()
        idle()
        assertTrue(SharedPrefs.getBoolean(ViewTypes.privacyAgreed))
        // After consent the update check runs and offers the newer version
        waitUntil { ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.tvUpdate) != null }
        assertTrue(Backend.received.any { it.path == "/updateApp/getNewVersion" })
        assertTrue(viewTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("发现新版本V1.0.9"))

        // agreed: the next start shows no consent dialog
        start(agreed = false)
        // The second start's own update check is waited for, so its dialogs have had time to
        // appear before the check below.
        waitUntil { Backend.received.count { it.path == "/updateApp/getNewVersion" } == 2 }
        // No showing dialog carries the consent OK button.
        assertNull(ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.window!!.decorView.findViewById<View>(R.id.tvDOk) != null })
    }

    @Test
    fun decliningConsentExits() {
        val activity = start(agreed = false)
        ShadowDialog.getLatestDialog().window!!.decorView.find(R.id.tvDNo).performClick()
        idle()
        assertTrue(activity.isFinishing)
        // Declining finishes the activity and leaves the consent pref unset.
        assertFalse(SharedPrefs.getBoolean(ViewTypes.privacyAgreed))
    }

    @Test
    fun emptyHomeAddsAQrCodeAndOpensSettings() {
        val activity = start()
        assertTrue(activity.screenTexts().containsAll(listOf(App.appName, LocalizedStrings.emptyQrCodeHint())))
        // settings icon: the only clickable without a text
        nodes(activity).first { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The settings screen is started through the application, so it is read from the app's
        // shadow rather than the activity's.
        assertEquals(SettingsA::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        activity.clickText(LocalizedStrings.addNow())
        // Adding starts AddImageA for result. The image file is written before the result arrives
        // so the new code can be loaded.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AddImageA::class.java.name, started.component!!.className)
        imageFile("son")
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("name", "son").putExtra("fileName", "son.png"))
        // The list pref is written asynchronously, so the test polls until it holds exactly the
        // one new entry.
        waitUntil { imagesPref == """[{"name":"son","fileName":"son.png"}]""" }
        assertTrue(activity.screenTexts().contains("son"))
        assertEquals(0, activity.viewModel.selection.current())

        // a second code from the add button: the pager selects it and the title follows
        activity.rightButtons()[0].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val second = shadowOf(activity).nextStartedActivityForResult.intent
        imageFile("wife")
        shadowOf(activity).receiveResult(second, Activity.RESULT_OK, Intent().putExtra("name", "wife").putExtra("fileName", "wife.png"))
        // The new code is appended to the end of the stored list.
        waitUntil { imagesPref!!.endsWith("""{"name":"wife","fileName":"wife.png"}]""") }
        // the pagers settle and the auto brightness the first code started ends, so no delay outlives the test
        waitUntil { idle(50); activity.window.attributes.screenBrightness > 0.99f && runBlocking { activity.viewModel.pageOffsetFlow.first() } == 0f }
        idle(1000)
        // The pager now selects the new code at index 1, and the title shows its name instead of
        // the first one's.
        assertEquals(1, activity.viewModel.selection.current())
        assertTrue(activity.screenTexts().contains("wife"))
        assertFalse(activity.screenTexts().contains("son"))
    }

    @Test
    fun editAndDeleteTheShownQrCode() {
        saveImages("son", "wife")
        val activity = start()
        // Index 1 is the edit button. The started intent carries isEdit and the name and fileName
        // of the shown code, index 0.
        activity.rightButtons()[1].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(listOf(true, "son", "son.png"),
            listOf(started.getBooleanExtra("isEdit", false), started.getStringExtra("name"), started.getStringExtra("fileName")))
        // The same fileName comes back with a new name, so the first entry is renamed in place and
        // keeps its position.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("name", "daughter").putExtra("fileName", "son.png"))
        waitUntil { imagesPref!!.startsWith("""[{"name":"daughter"""") }

        idle(600)
        // Index 2 is delete. It asks for confirmation, and OK removes the shown code.
        activity.rightButtons()[2].config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.dialog_btn_ok).performClick()
        waitUntil { imagesPref == """[{"name":"wife","fileName":"wife.png"}]""" }
        // After the first code is deleted, the remembered position is 0.
        assertEquals(0, SharedPrefs.getInt(ViewTypes.lastPosition))
    }

    @Test
    fun rememberedPositionOpensThereAndBrightnessFollowsTheControls() {
        saveImages("son", "wife")
        // With remember position on and last position 1, the screen opens on the second code.
        SharedPrefs.setBoolean(ViewTypes.rememberPosition, true)
        SharedPrefs.setInt(ViewTypes.lastPosition, 1)
        val activity = start()
        assertEquals(1, activity.viewModel.selection.current())
        assertTrue(activity.screenTexts().contains("wife"))
        // auto brightness animates the window to full
        waitUntil { idle(50); activity.window.attributes.screenBrightness > 0.99f }

        // the slider sets the window brightness
        nodes(activity).first { SemanticsActions.SetProgress in it.config }
            .config[SemanticsActions.SetProgress].action!!.invoke(0.5f)
        idle()
        assertEquals(0.5f, activity.window.attributes.screenBrightness, 0.01f)

        // the checkbox switches auto mode off and on (pref 9), turning on tells when it applies
        fun checkbox() = nodes(activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        checkbox().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // This read uses default true, so false proves the first click wrote the pref. The next
        // read uses default false for the same reason.
        assertFalse(SharedPrefs.getBoolean(ViewTypes.autoBrightness, true))
        checkbox().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue(SharedPrefs.getBoolean(ViewTypes.autoBrightness, false))
        // Turning auto mode on toasts the notice about when it applies.
        assertEquals(LocalizedStrings.brightnessNextLaunchNotice(), lastToast())
    }

    /**
     * This helper lets nodes(activity) read like activity.nodes().
     */
    private fun nodes(activity: Activity) = activity.nodes()
}
