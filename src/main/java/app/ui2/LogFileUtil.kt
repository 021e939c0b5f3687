/*
 * Writes timestamped lines to three append-only files under app_log/log, one each for error (e),
 * warn (w) and info (i), and can zip and upload them. On first use, init deletes files older than
 * seven days and then opens the three writers. Each write goes through writeLog, which queues it
 * on LogDispatcher. uploadLog zips the log directory into a sibling zip folder, uploads it, then
 * cleanAndReopen empties both folders and swaps in new writers. The three writer fields are shared
 * mutable state that cleanAndReopen replaces while queued writes may still be pending.
 */
package app.ui2

import android.util.Log
import app.extensions.CloseUtils
import app.extensions.getSilently
import app.core.AppContext
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

object LogFileUtil {
    /**
     * Zip archives go to the sibling app_log/zip, and cleanAndReopen empties both directories.
     */
    private val logDir = File(AppContext.instance.filesDir, "app_log/log")


    private var errorWriter: OutputStreamWriter
    private var warnWriter: OutputStreamWriter
    private var infoWriter: OutputStreamWriter

    init {
        if (!logDir.exists()) {
            logDir.mkdirs()
        } else {
            // Delete log files older than seven days
            try {
                logDir.listFiles()?.let { files ->
                    val sevenDays = 7 * 24 * 60 * 60 * 1000L
                    val now = System.currentTimeMillis()
                    for (file in files) {
                        val expired = now - file.lastModified()
                        if (expired >= sevenDays) {
                            file.delete()
                        }
                    }
                }
            } catch (t: Throwable) {
                t.logWarnExceptionDefaultTag()
                if (app.settings.DebugConfig.isDebug) {
                    throw t
                }
            }
        }
        errorWriter = openWriter("e")
        warnWriter = openWriter("w")
        infoWriter = openWriter("i")
    }

    private fun writeLog(writer: () -> Writer, tag: String, text: String?) {
        // Time and thread are read before dispatch, so the line shows the caller and not the
        // thread that does the write. The writer is read when the line is written, so a line
        // queued before cleanAndReopen goes to the reopened file.
        val now = System.currentTimeMillis()
        val threadName = Thread.currentThread().name
        LogDispatcher.execute {
            // The millisecond part is now % 1000 with no padding, so 5 ms prints as ".5", not
            // ".005".
            writer().write("${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now)}" +
                    ".${now % 1000} " +
                    "$threadName $tag: $text\n")
            writer().flush()
        }
    }

    private suspend fun uploadLogFile(zipFile: File) {
        val body = zipFile.readBytes()
            .toRequestBody("application/x-zip-compressed".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData(
            "file",
            "_" + FileNameHelper.encode(zipFile.name),
            body
        )
        val result = AppContext.httpFunctions.uploadLogFile(part).getSilently()
        Log.e("lllttt", "上传日志文件成功,文件名为:$result")
        // An empty result suspends forever, so uploadLog never reaches cleanAndReopen and the
        // local logs are kept.
        if (result.isEmpty()) {
            awaitCancellation()
        }
    }

    private fun cleanAndReopen() {
        // This walks two levels: every entry of app_log, then the files inside it. Both the log
        // and zip folders are emptied but kept. Plain files directly in app_log return null here
        // and are skipped.
        logDir.parentFile?.listFiles()?.forEach {
            it?.listFiles()?.forEach {
                it?.delete()
            }
        }
        CloseUtils.close(errorWriter)
        errorWriter = openWriter("e")
        CloseUtils.close(warnWriter)
        warnWriter = openWriter("w")
        CloseUtils.close(infoWriter)
        infoWriter = openWriter("i")
    }

    /**
     * Writers are opened only at init and in cleanAndReopen, so the hour in the name is when the
     * file was opened, not when each line was written.
     */
    private fun openWriter(type: String): OutputStreamWriter {
        val file = File(
            logDir,
            "$type${
                SimpleDateFormat("yyyy-MM-dd-HH", Locale.CHINA)
                    .format(System.currentTimeMillis())
            }.txt"
        )
        // Append mode means reopening within the same hour continues the existing file.
        return OutputStreamWriter(FileOutputStream(file, true))
    }

    fun info(tag: String, text: String?) {
        writeLog({ infoWriter }, tag, text)
    }

    fun warn(tag: String, text: String) {
        writeLog({ warnWriter }, tag, text)
    }

    fun error(tag: String, text: String?) {
        writeLog({ errorWriter }, tag, text)
    }

    suspend fun uploadLog() {
        withSingle {
            val user = app.user.UserStore.user
            val file = File(
                logDir,
                "../zip/${user?.id}_${System.currentTimeMillis()}.zip"
            )
            file.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            ZipUtil.zip(logDir, FileOutputStream(file), true)
            uploadLogFile(file)
            // This runs only after uploadLogFile returns, so the logs are deleted only after a
            // non-empty upload response.
            cleanAndReopen()
        }
    }
}
