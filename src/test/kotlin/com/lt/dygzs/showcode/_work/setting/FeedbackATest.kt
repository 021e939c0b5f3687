/*
 * Tests the feedback screen against the Backend stub, which setUp starts before each test and
 * which records requests, uploaded files and feedback bodies. pick adds a photo: it taps the add
 * tile and checks that the picture selector was launched. It then writes a small JPEG, hands it to
 * the selector's result listener, and waits and relayouts so the new tile is in the semantics
 * tree. The main test fills both fields, adds two photos, removes the first and submits, expecting
 * one upload and a body listing only the second file. Other tests check coilPainter's request data
 * and an offline submit.
 */
package com.lt.dygzs.showcode._work.setting

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.SemanticsActions
import app.view.compose.coilPainter
import coil.compose.ImagePainter
import androidx.compose.ui.semantics.SemanticsProperties
import app.strings.LocalizedStrings
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.app.App
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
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
import stubs.server.Backend
import testutil.closeScreens
import testutil.clickText
import testutil.idle
import testutil.readyPicker
import testutil.lastToast
import testutil.nodeWith
import testutil.nodes
import testutil.relayout
import testutil.texts
import testutil.typeInto
import testutil.waitUntil
import java.io.File

/** Feedback text, contact and photos go to the backend. */
@RunWith(RobolectricTestRunner::class)
class FeedbackATest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Backend.start()

    /**
     * Like the add-image test, readyPicker runs right after setup so the selector config exists
     * when pick calls its listener.
     */
    private fun start() = Robolectric.buildActivity(FeedbackA::class.java).setup().get().also { readyPicker() }

    /**
     * Finds the node that has both the submit text and a click action; the button counts as
     * enabled when that node's semantics config has no Disabled entry.
     */
    private fun FeedbackA.submitEnabled() =
        SemanticsProperties.Disabled !in nodeWith(LocalizedStrings.submit(), SemanticsActions.OnClick).config

    /** The text-less clickables below the title bar's close icon, left to right: each photo's remove icon, then the add tile. */
    private fun FeedbackA.iconButtons() = nodes()
        .filter { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }
        .sortedBy { it.boundsInRoot.top }.drop(1)
        .sortedBy { it.boundsInRoot.left }

    /**
     * The add tile is the rightmost text-less clickable, so last() after iconButtons'
     * left-to-right sort taps it even when remove icons sit before it.
     */
    private fun FeedbackA.pick(name: String) {
        iconButtons().last().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // nextStartedActivity also takes the launch off the shadow's queue, so each pick checks
        // its own launch.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(this).nextStartedActivity?.component?.className)
        val file = File(app.cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { path = file.absolutePath }))
        // The longer idle and the relayout let the picked photo's tile, with its remove icon,
        // appear before the next lookup.
        idle(700)
        relayout()
        Thread.sleep(600) // the click throttles read the wall clock
    }

    @After
    fun tearDown() = closeScreens()

    @Test
    fun feedbackWithAPhotoIsSent() {
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, CAMERA)
        val activity = start()
        // With both fields empty Submit is disabled; once the detail and contact are typed it is
        // enabled.
        assertFalse(activity.submitEnabled())
        activity.typeInto(LocalizedStrings.feedbackDetailHint(), "The code is too dark")
        activity.typeInto(LocalizedStrings.enterContactHint(), "me@example")
        assertTrue(activity.submitEnabled())
        activity.pick("one.jpg")
        activity.pick("two.jpg")
        // the first photo's remove icon
        activity.iconButtons().first().config[SemanticsActions.OnClick].action!!.invoke()
        // Idling and relayouting drop the removed photo's nodes before Submit is looked up.
        idle()
        activity.relayout()

        activity.clickText(LocalizedStrings.submit())
        waitUntil { activity.isFinishing }
        assertEquals(LocalizedStrings.feedbackSuccess(), lastToast())
        // Two photos were picked and one removed before submitting, so a single uploadPhoto
        // request shows the removed photo was never uploaded.
        assertEquals(1, Backend.received.count { it.path == "/upload/uploadPhoto" })
        val sent = Backend.feedback.single()
        // The typed detail reaches the backend prefixed with "_", the package id and "_:".
        assertEquals("_" + App.packageId() + "_:The code is too dark", sent["content"])
        assertEquals("me@example", sent["contact"])
        assertEquals("0", sent["user_id"])
        // The one stored file whose key ends in two.jpg is the surviving photo; photosJson is a
        // JSON array holding its address under api.example/files/.
        val url = Backend.files.keys.single { it.endsWith("two.jpg") }
        assertEquals("[\"https://api.example/files/$url\"]", sent["photosJson"])
    }

    @Test
    fun aPhotoPathLoadsAsAFileAndAnAddressAsItself() {
        val activity = start()
        val address = "https://${Backend.HOST}/files/show_code.png"
        val painters = mutableListOf<Painter>()
        // Each composition appends two painters, one for a local path and one for an https
        // address; take(2) reads only the first pair, so recompositions do not matter.
        activity.setContent { painters += listOf(activity.coilPainter("/data/one.jpg"), activity.coilPainter(address)) }
        idle()
        // The path becomes a File in the Coil request, while the address stays the same String.
        assertEquals(listOf(File("/data/one.jpg"), address), painters.take(2).map { (it as ImagePainter).request.data })
    }

    @Test
    fun offlineSubmitShowsTheNetworkMessageAndStays() {
        val activity = start()
        activity.typeInto(LocalizedStrings.feedbackDetailHint(), "hello")
        // A null active network makes the connectivity manager report no connection before Submit
        // is clicked.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        activity.clickText(LocalizedStrings.submit())
        // The toast arrives asynchronously; after it shows, the extra idle lets anything queued
        // behind it run before the screen is checked.
        waitUntil { lastToast() != null }
        idle(300)
        // The netnotenble string resource is the expected toast, the screen stays open, and the
        // backend records no feedback.
        assertEquals(app.getString(R.string.netnotenble), lastToast())
        assertFalse(activity.isFinishing)
        assertTrue(Backend.feedback.isEmpty())
    }
}
