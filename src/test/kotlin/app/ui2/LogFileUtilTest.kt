package app.ui2

import app.threads.ThreadPools
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Log lines land in per-level files under filesDir/app_log/log, and files older than seven days
 * are deleted when the sink starts (the upload: LogUploadTest). The Config (a package that holds
 * no class) gives this class a sandbox of its own, so the sink starts here, as at the first log
 * call of the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["logfileutiltest.ownsandbox"])
class LogFileUtilTest {
    @Test
    fun linesGoToTheirLevelFileAndOldFilesArePruned() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "app_log/log").apply { mkdirs() }
        val day = 24 * 60 * 60 * 1000L
        val old = File(dir, "i2020-01-01-00.txt").apply { writeText("old"); setLastModified(System.currentTimeMillis() - 8 * day) }
        val recent = File(dir, "w2020-01-07-00.txt").apply { writeText("recent"); setLastModified(System.currentTimeMillis() - 6 * day) }

        logInfo("info line")
        "warn line".logWarn()
        RuntimeException("boom").logErrorException()
        ThreadPools.singleExecutor().submit {}.get() // the writes run on the log thread

        assertFalse(old.exists())
        assertTrue(recent.exists())
        fun text(level: String) = dir.listFiles()!!.filter { it.name.startsWith(level) && it != recent }.joinToString("") { it.readText() }
        assertTrue(text("i").contains("lllttti: info line"))
        assertTrue(text("w").contains("llltttw: warn line"))
        assertTrue(text("e").contains("lllttte: java.lang.RuntimeException: boom"))
        assertFalse(text("i").contains("warn line"))
    }
}
