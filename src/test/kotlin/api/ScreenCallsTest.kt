package api

import android.graphics.Bitmap
import app.config.ChannelInfo
import app.core.AppContext
import app.extensions.getOrNull
import app.extensions.uploadPhoto
import app.ui2.BuryingPointUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Backend
import testutil.onMain
import testutil.waitUntil
import java.io.File

/** The requests inside feedback, the app list and the ad points reach the server and come back. */
@RunWith(RobolectricTestRunner::class)
class ScreenCallsTest {
    @Before
    fun setUp() = Backend.start()

    @Test
    fun feedbackUploadsPhotosAndPostsItsFields() {
        val photo = File(AppContext.context.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }

        val url = onMain { uploadPhoto(photo.path) }!!
        val sent = Backend.received.last()
        assertEquals("/upload/uploadPhoto", sent.path)
        assertTrue(sent.body.clone().readUtf8().contains("name=\"photo\"; filename=\"_"))
        val servedBack = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(Backend.files.values.single(), servedBack)

        val ok = onMain { AppContext.api().feedback_commentFeedback("_app_:works", 3, "me@example", "[\"$url\"]").getOrNull() }
        assertEquals(true, ok)
        assertEquals(
            mapOf("content" to "_app_:works", "user_id" to "3", "contact" to "me@example", "photosJson" to "[\"$url\"]"),
            Backend.feedback.single()
        )
    }

    @Test
    fun appListIsFetchedInTheAppsLanguage() {
        val apps = onMain { AppContext.api().getAllApps(language = "zh").getOrNull() }!!
        assertEquals(listOf("Show Code", "Word Notes"), apps.map { it.appEnglishName })
        val sent = Backend.received.single()
        assertEquals("GET /apps/getApps?language=zh", "${sent.method} ${sent.path}")
    }

    @Test
    fun adPointsAreReported() {
        BuryingPointUtil.reportPoint("banner shown")
        waitUntil { Backend.points.isNotEmpty() }
        assertEquals(mapOf("key" to "banner shown", "appName" to "Bright_code_" + ChannelInfo.channel), Backend.points.single())
    }
}
