/*
 * Checks LogFileUtil.uploadLog against Backend: it posts the log files zipped to
 * /upload/uploadLogFile and clears them, so a second upload no longer holds the lines. It also
 * checks that a line logged while the upload finishes survives. uploadedLogText finds the one file
 * Backend newly stored and unzips every entry into one string. The second test blocks the single
 * log executor with a latch to fix the order of the upload's end and the new line.
 */
package app.ui2

import android.os.Looper
import app.threads.ThreadPools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Backend
import testutil.idle
import testutil.onMain
import testutil.waitUntil
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipInputStream

/** uploadLog posts the log files as a zip to upload/uploadLogFile, then clears them. */
@RunWith(RobolectricTestRunner::class)
class LogUploadTest {
    @Before
    fun setUp() = Backend.start()

    private fun uploadedLogText(): String {
        // The key snapshot makes the new zip the only added key. single() fails when the upload
        // stored no file or more than one.
        val before = Backend.files.keys.toSet()
        onMain { LogFileUtil.uploadLog() }
        val request = Backend.received.last()
        assertEquals("/upload/uploadLogFile", request.path)
        val zip = Backend.files.filterKeys { it !in before }.values.single()
        val text = StringBuilder()
        // Entries are read in order, and each entry's bytes are decoded and appended, so lines
        // from every level file end up in one text.
        ZipInputStream(ByteArrayInputStream(zip)).use { input ->
            while (input.nextEntry != null) text.append(input.readBytes().decodeToString())
        }
        return text.toString()
    }

    @Test
    fun uploadPostsTheLogsAsAZipAndClearsThem() {
        logInfo("line for the upload")
        logError("error for the upload")
        Thread.sleep(300) // the writes run on the log thread
        val first = uploadedLogText()
        assertTrue(first, first.contains("line for the upload") && first.contains("error for the upload"))
        // The first upload cleared the files, so the second zip holds neither line.
        assertFalse(uploadedLogText().contains("for the upload"))
    }

    @Test
    fun aLineQueuedAsTheUploadEndsIsKept() {
        logInfo("before the upload")
        // The upload runs as async on Main, so this thread can drive the main looper while the
        // upload is suspended on the network.
        val upload = CoroutineScope(Dispatchers.Main).async { LogFileUtil.uploadLog() }
        idle()
        // The server's answer reaches the upload through the main looper, which this thread runs:
        // the log thread is held while the answer resumes the upload, and a line is logged.
        val end = System.currentTimeMillis() + 15_000
        // The loop waits until Backend has received the upload and the main looper has a pending
        // task. That task is the answer, queued but not yet run.
        while (Backend.received.none { it.path == "/upload/uploadLogFile" } || shadowOf(Looper.getMainLooper()).isIdle) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
        val gate = CountDownLatch(1)
        // The blocking task occupies the single log executor, so anything queued after it waits
        // until the latch opens.
        ThreadPools.singleExecutor().execute { gate.await() }
        // Running the queued answer resumes the upload while the log thread is still held.
        idle()
        logInfo("queued as the upload ends")
        // Opening the latch lets the held thread go on to the queued write.
        gate.countDown()
        waitUntil { upload.isCompleted }
        // An empty task submitted after the write returns only once that write has run.
        ThreadPools.singleExecutor().submit {}.get()
        val logs = File(RuntimeEnvironment.getApplication().filesDir, "app_log/log").listFiles()!!
        assertTrue(logs.any { it.readText().contains("queued as the upload ends") })
    }
}
