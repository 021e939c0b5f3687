/*
 * Tests the settings screen's rows, with the Backend stub started before each test and screens
 * closed after. One test clicks each navigation row and checks which screen starts, then checks
 * the privacy-policy row's web page extras. Another flips the remember-position switch twice,
 * checking its subtitle and pref each time. Another seeds cache files and computes the expected
 * size over the same cache dirs the screen measures. It waits for that size on screen, then
 * clears. The last checks that the version row sends one update request.
 */
package com.lt.dygzs.showcode._work.setting

import app.settings.CacheDirectory
import app.settings.ViewTypes
import app.strings.LocalizedStrings
import app.ui2.ImageFiles
import app.ui2.SharedPrefs
import com.lt.dygzs.showcode.activity.WebViewActivity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Backend
import testutil.closeScreens
import testutil.clickText
import testutil.idle
import testutil.lastToast
import testutil.screenTexts
import testutil.waitUntil
import java.io.File

/** The settings rows. */
@RunWith(RobolectricTestRunner::class)
class SettingsATest {
    private val app get() = RuntimeEnvironment.getApplication()

    @org.junit.Before
    fun setUp() = Backend.start()

    private fun start() = Robolectric.buildActivity(SettingsA::class.java).setup().get().also { idle() }

    @After
    fun tearDown() = closeScreens()

    @Test
    fun rowsOpenTheirScreens() {
        val activity = start()
        listOf(
            LocalizedStrings.feedback() to FeedbackA::class.java,
            LocalizedStrings.personalizedRecommendation() to RecommendSettingA::class.java,
            LocalizedStrings.aboutUs() to AboutMeA::class.java,
            LocalizedStrings.sharingApps() to ShareAppA::class.java,
        ).forEach { (row, screen) ->
            activity.clickText(row)
            // Each row's start is read from the application's queue right after its click, so
            // every pair checks its own row.
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        activity.clickText(LocalizedStrings.privacyPolicy())
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(LocalizedStrings.privacyPolicy(), page.getStringExtra("title"))
        // The privacy page gets the title extra and a url carrying appName=show_code and
        // language=zh.
        assertEquals("https://api.example/help/privacy_agreement?appName=show_code&language=zh", page.getStringExtra("url"))
    }

    @Test
    fun rememberPositionSwitchFlipsItsSubtitleAndPref() {
        val activity = start()
        assertTrue(activity.screenTexts().contains(LocalizedStrings.notRemembering()))
        activity.clickText(LocalizedStrings.rememberQrCodeLocation())
        assertTrue(activity.screenTexts().contains(LocalizedStrings.remember()))
        // The first click writes true; the second is checked with default true, so it passes only
        // if false was actually written.
        assertTrue(SharedPrefs.getBoolean(ViewTypes.rememberPosition))
        // the row's throttle reads the wall clock
        Thread.sleep(600)
        activity.clickText(LocalizedStrings.rememberQrCodeLocation())
        assertTrue(activity.screenTexts().contains(LocalizedStrings.notRemembering()))
        assertFalse(SharedPrefs.getBoolean(ViewTypes.rememberPosition, true))
    }

    @Test
    fun clearCacheShowsTheSizeThenEmptiesTheCache() {
        // One file goes straight into the app cache dir and one into a crop subfolder of
        // CacheDirectory's path; each holds 3000 bytes.
        val files = listOf(File(app.cacheDir, "a.bin"), File(CacheDirectory.getCachePath(), "crop/b.png"))
        files.forEach { it.parentFile!!.mkdirs(); it.writeBytes(ByteArray(3000)) }
        // listOfNotNull drops a null externalCacheDir and distinct drops a dir listed twice.
        // Summing every file in what remains and formatting with ImageFiles.formatFileSize yields
        // the size the screen should show.
        val dirs = listOfNotNull(app.cacheDir, app.externalCacheDir, File(CacheDirectory.getCachePath())).distinct()
        val size = ImageFiles.formatFileSize(dirs.sumOf { d -> d.walkTopDown().filter { it.isFile }.sumOf { it.length() } })
        val activity = start()
        waitUntil { activity.screenTexts().contains(size) }

        activity.clickText(LocalizedStrings.clearCache())
        // Clicking clear shows a dialog while the cache is being emptied.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The row then reads "0B", the success toast shows and both seeded files are gone; after a
        // short idle the dialog is dismissed.
        waitUntil { activity.screenTexts().contains("0B") }
        assertEquals(LocalizedStrings.clearCacheSuccess(), lastToast())
        assertTrue(files.none { it.exists() })
        idle(300)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun versionRowChecksForAnUpdate() {
        SharedPrefs.setBoolean(ViewTypes.privacyAgreed, true)
        // Adding the pair to the stub's update map replaces its versionCode, and JsonObject wraps
        // the merged map for the response.
        Backend.update = JsonObject(Backend.update + ("versionCode" to JsonPrimitive(1000008)))
        val activity = start()
        activity.clickText("v1.0.8")
        waitUntil { lastToast() == "已是最新版本了" }
        // Clicking the version row is the only backend call here, and it goes to getNewVersion.
        assertEquals("/updateApp/getNewVersion", Backend.received.single().path)
    }
}
