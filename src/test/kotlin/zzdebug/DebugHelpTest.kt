package zzdebug

import app.media.picker.AlbumSaver
import com.lt.dygzs.showcode._work.setting.HelpA
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DebugHelpTest {
    @Test
    fun dump() {
        val a = Robolectric.buildActivity(HelpA::class.java).setup().get()
        val f = File(a.cacheDir, "x.png").apply { writeBytes(ByteArray(10)) }
        println("DEBUG album " + runCatching { AlbumSaver.saveToAlbum(a, f.path) })
    }
}
