package scratch

import android.graphics.Bitmap
import app.media.picker.AlbumSaver
import com.lt.dygzs.showcode._work.setting.FeedbackA
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.idle
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdsScratchTest {
    @Test
    fun steps() {
        val activity = Robolectric.buildActivity(FeedbackA::class.java).setup().get()
        val file = File(activity.cacheDir, "x.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val album = java.io.ByteArrayOutputStream()
        org.robolectric.Shadows.shadowOf(activity.contentResolver).apply {

            registerOutputStream(android.net.Uri.parse("content://media/external/images/media/1"), album)
        }
        println("SCRATCH album: " + runCatching { AlbumSaver.saveToAlbum(activity, file.path) })
        println("SCRATCH album rows: " + org.robolectric.Shadows.shadowOf(activity.contentResolver).insertStatements.size + " bytes " + album.size() + " of " + file.length())
        println("SCRATCH uri " + activity.contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, android.content.ContentValues()))
        var ran = "no"
        activity.launchInLifecycle { ran = "yes"; kotlin.Unit }
        idle()
        println("SCRATCH launched: $ran")
    }
}
