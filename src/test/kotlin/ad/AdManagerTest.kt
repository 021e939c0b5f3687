package ad

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.settings.ViewTypes
import app.strings.LocalizedStrings
import app.ui2.ImageFiles
import app.ui2.SharedPrefs
import com.lt.dygzs.showcode._work.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.Backend
import testutil.clickText
import testutil.idle
import testutil.relayout
import testutil.waitUntil

/** The banner under the home pager, its reports and its Close strip. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AdManagerTest {
    private val adColour = 0xFF3F7FBF.toInt()

    private fun findView(v: View, match: (View) -> Boolean): View? = when {
        match(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findView(v.getChildAt(it), match) }
        else -> null
    }

    /** Pixels of the placeholder's colour on screen, as the window renders them. */
    private fun adPixels(activity: Activity): Int {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(activity.window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        idle()
        assertEquals(PixelCopy.SUCCESS, result)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels.count { it == adColour }
    }

    private fun points() = Backend.points.map { it["key"] }

    @Test
    fun bannerIsShownReportedAndClosed() {
        Backend.start()
        SharedPrefs.setBoolean(ViewTypes.privacyAgreed, true)
        ImageFiles.file("code.png").outputStream().use {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        SharedPrefs.setString(ViewTypes.imageListJson, """[{"name":"Code","fileName":"code.png"}]""")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(100)

        val ad = findView(activity.window.decorView) { it is TextView && it.text == "Ad" && it.isShown }
        requireNotNull(ad) { "the placeholder ad is in the home screen" }
        waitUntil { "banner广告曝光" in points() }
        activity.relayout()
        assertTrue(adPixels(activity) > 1000)

        ad.performClick()
        waitUntil { "banner广告点击" in points() }
        assertTrue(Backend.points.all { it["appName"] == "Bright_code_official" })

        activity.clickText(LocalizedStrings.close())
        assertEquals(0, adPixels(activity))
    }
}
