/*
 * Drives the add-image screen under Robolectric, typing into and clicking its composed UI through
 * the testutil helpers, with closeScreens run after every test. The first test grants the media
 * and camera permissions and names a code. It then feeds a freshly written PNG to the picker's
 * result listener and saves, checking the returned name and that the stored file has the same
 * bytes. It then reopens the screen in edit mode with those extras and checks that renaming keeps
 * the same file. The second test saves with missing input and checks each warning toast and that
 * no result is set.
 */
package com.lt.dygzs.showcode._work.image

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import app.strings.LocalizedStrings
import app.ui2.ImageFiles
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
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
import testutil.closeScreens
import testutil.clickText
import testutil.idle
import testutil.readyPicker
import testutil.lastToast
import testutil.screenTexts
import testutil.typeInto
import java.io.File

/** Naming a QR code, picking its picture and handing both back. */
@RunWith(RobolectricTestRunner::class)
class AddImageATest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds the activity with the optional intent and runs it through create, start and resume,
     * then calls readyPicker so the picker's config exists before a test calls its result
     * listener.
     */
    private fun start(intent: Intent? = null): AddImageA =
        Robolectric.buildActivity(AddImageA::class.java, intent).setup().get().also { readyPicker() }

    @After
    fun tearDown() = closeScreens()

    @Test
    fun namedAndPickedCodeIsStoredAndReturned() {
        // Both permissions are granted before the screen starts; the second test grants none and
        // never opens the picker.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, CAMERA)
        val activity = start()
        assertTrue(activity.screenTexts().contains(LocalizedStrings.addInformation()))
        activity.typeInto(LocalizedStrings.enterNameHint(), "son")
        activity.clickText(LocalizedStrings.selectImage())
        // An 8 by 8 ARGB bitmap is compressed to PNG at quality 100 in the cache dir; its bytes
        // are compared with the stored copy below, so the screen must keep the picked file's bytes
        // unchanged.
        val picked = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Calling the selector's onResultCallListener with one LocalMedia whose path is the PNG
        // delivers the pick the way the picker's own result would.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { path = picked.absolutePath }))
        idle()
        activity.clickText(LocalizedStrings.preserve())

        // A successful save finishes the screen with RESULT_OK and puts "name" and "fileName"
        // extras in the result; ImageFiles.file resolves the file name to the stored copy.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("son", result.getStringExtra("name"))
        assertArrayEquals(picked.readBytes(), ImageFiles.file(result.getStringExtra("fileName")).readBytes())

        // editing without a new picture keeps the stored file
        val edit = start(Intent().putExtra("isEdit", true).putExtra("name", "son").putExtra("fileName", result.getStringExtra("fileName")))
        assertTrue(edit.screenTexts().containsAll(listOf(LocalizedStrings.modifyingInformation(), "son")))
        edit.typeInto("son", "daughter")
        edit.clickText(LocalizedStrings.preserve())
        assertEquals("daughter", shadowOf(edit).resultIntent.getStringExtra("name"))
        assertEquals(result.getStringExtra("fileName"), shadowOf(edit).resultIntent.getStringExtra("fileName"))
        // ImageFiles.file(null) is listed as the image directory here; exactly one file in it
        // shows that the edit reused the stored picture rather than writing a second one.
        assertEquals(1, ImageFiles.file(null).listFiles()!!.size)
    }

    @Test
    fun missingNameOrPictureIsToldAndNothingReturned() {
        val activity = start()
        // With the name empty, the first save shows the enter-name toast.
        activity.clickText(LocalizedStrings.preserve())
        assertEquals(LocalizedStrings.enterName(), lastToast())
        activity.typeInto(LocalizedStrings.enterNameHint(), "son")
        // the button's throttle reads the wall clock
        Thread.sleep(600)
        activity.clickText(LocalizedStrings.preserve())
        // With a name but no picture, the select-hint toast follows, and the screen stays open
        // with RESULT_CANCELED.
        assertEquals(LocalizedStrings.selectQrCodeHint(), lastToast())
        assertFalse(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
