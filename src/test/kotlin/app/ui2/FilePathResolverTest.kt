/*
 * Writes a file into cacheDir/update and gets a content Uri for it through the app's FileProvider
 * authority. It then checks that resolveContentUri copies the content into externalCacheDir under
 * a name made of a four-digit number starting with 1 followed by the display name. A plain path
 * string passed in comes back unchanged.
 */
package app.ui2

import androidx.core.content.FileProvider
import app.extensions.resolveContentUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A picked content Uri becomes a readable file path (a copy in the external cache from API 29). */
@RunWith(RobolectricTestRunner::class)
class FilePathResolverTest {
    @Test
    fun contentUriIsCopiedToAFileUnderItsDisplayName() {
        val context = RuntimeEnvironment.getApplication()
        // getUriForFile throws when no provider path covers the file, so the source must sit in a
        // directory the provider maps.
        val source = File(context.cacheDir, "update/code.png").apply { parentFile!!.mkdirs(); writeText("qr bytes") }
        val uri = FileProvider.getUriForFile(context, "com.lt.dygzs.showcode.fileprovider", source)

        val path = uri.toString().resolveContentUri()

        val copy = File(path)
        assertEquals(context.externalCacheDir, copy.parentFile)
        // A name such as "1234code.png" matches. The file name is the assertion message, so a
        // failure shows what was produced.
        assertTrue(copy.name, Regex("1\\d{3}code\\.png").matches(copy.name))
        assertEquals("qr bytes", copy.readText())
        // A string that is already a file path is returned as it is.
        assertEquals(source.path, source.path.resolveContentUri())
    }
}
