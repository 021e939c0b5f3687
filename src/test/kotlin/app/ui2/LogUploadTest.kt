package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Backend
import testutil.onMain
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream

/** L1: uploadLog posts the log files as a zip to upload/uploadLogFile, then clears them. */
@RunWith(RobolectricTestRunner::class)
class LogUploadTest {
    @Before
    fun setUp() = Backend.start()

    private fun uploadedLogText(): String {
        val before = Backend.files.keys.toSet()
        onMain { LogFileUtil.uploadLog() }
        val request = Backend.received.last()
        assertEquals("/upload/uploadLogFile", request.path)
        val zip = Backend.files.filterKeys { it !in before }.values.single()
        val text = StringBuilder()
        ZipInputStream(ByteArrayInputStream(zip)).use { input ->
            while (input.nextEntry != null) text.append(input.readBytes().decodeToString())
        }
        return text.toString()
    }

    @Test
    fun uploadPostsTheLogsAsAZipAndClearsThem() {
        logInfo("line for L1")
        logError("error for L1")
        Thread.sleep(300) // the writes run on the log thread
        val first = uploadedLogText()
        assertTrue(first, first.contains("line for L1") && first.contains("error for L1"))
        assertFalse(uploadedLogText().contains("for L1"))
    }
}
