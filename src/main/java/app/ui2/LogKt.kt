package app.ui2

import android.util.Log
import app.extensions.isNullValue
import app.settings.DebugConfig
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.bugly.proguard.p
import java.util.concurrent.CancellationException

fun logWarnException(e: Throwable, tagName: String = "llltttw") {
    logWarn(Log.getStackTraceString(e), tagName)
}

fun logWarnExceptionDefaultTag(e: Throwable) {
    logWarnException(e)
}

private fun isDebugMode(): Boolean {
    return p.c
}

// Messages longer than 4050 bytes are split into numbered chunks, each printed under its own tag
private fun logLongMessage(level: Int, tag: String, msg: String?) {
    // Null and empty messages are replaced by placeholder text so the entry is never blank.
    val logMessage = if (isNullValue(msg)) {
        "字符串为null"
    } else {
        if (msg.isEmpty()) "空字符串" else msg
    }
    // Release builds with the debug flag set still print to logcat.
    val isReport = !DebugConfig.isDebug() && DebugConfig.getDebugFlag()
    // The limit counts encoded bytes, not chars.
    if (logMessage.toByteArray(Charsets.UTF_8).size <= 4050) {
        printLog(level, tag, logMessage, isReport)
        return
    }
    val length =
        logMessage.length
    val sb = StringBuilder()
    var index = 0
    // At most 999 chunks are printed; any text left after that is not logged.
    for (i in 0 until 999) {
        if (index >= length) return
        // Tried chunk sizes go 4050, 3750, … down to 1350 chars. The byte check below decides
        // which one fits, since one char can take several bytes in UTF-8.
        var count = 4350
        // Shrink the chunk until it fits into 4050 bytes, but never below 1350 chars
        while (count > 999) {
            count -= 300
            if (count < 1350) {
                count = 1350
            }
            var end = index + count
            end = if (end > length) length else end
            val line =
                sb.delete(0, sb.length).append(
                    logMessage.substring(
                        index,
                        end
                    )
                ).toString()
            if (4050 < line.toByteArray(Charsets.UTF_8).size) {
                continue
            }
            // Chunk numbers below 10 get a leading zero so tags sort in order, e.g. "llltttw03",
            // "llltttw12"; chunks from 100 up get no padding.
            val partTag = "$tag${if (i < 10) "0" else ""}$i"
            val partMsg = sb.toString()
            printLog(level, partTag, partMsg, isReport)
            // Move on only after a chunk is printed, so the next chunk starts where this one
            // ended.
            index = end
            break
        }
    }
}

private fun printLog(level: Int, tag: String, msg: String, report: Boolean) {
    // Only Log.INFO, WARN and ERROR print; any other level prints nothing. BuglyLog
    // always gets the message, whatever the logcat rule decides.
    when (level) {
        Log.INFO -> {
            if (DebugConfig.isDebug() && !isDebugMode()) {
                Log.i(tag, msg)
            } else {
                if (report) Log.i(tag, msg)
            }
            BuglyLog.i(tag, msg)
        }
        Log.WARN -> {
            if (DebugConfig.isDebug() && !isDebugMode()) {
                Log.w(tag, msg)
            } else {
                if (report) Log.w(tag, msg)
            }
            BuglyLog.w(tag, msg)
        }
        Log.ERROR -> {
            if (DebugConfig.isDebug() && !isDebugMode()) {
                Log.e(tag, msg)
            } else {
                if (report) Log.e(tag, msg)
            }
            BuglyLog.e(tag, msg)
        }
    }
}

fun logWarnDefaultTag(s: String) {
    logWarn(s)
}

fun logWarn(s: String, tagName: String = "llltttw") {
    // The file log gets the whole message; only logcat and Bugly receive it in chunks.
    LogFileUtil.warn(tagName, s)
    logLongMessage(Log.WARN, tagName, s)
}

fun logErrorException(e: Throwable, tagName: String = "lllttte") {
    logError(Log.getStackTraceString(e), tagName)
    // Coroutine cancellation uses this exception type for normal flow, so it is logged but not
    // sent as a crash report.
    if (e !is CancellationException) {
        CrashReport.postCatchedException(e)
    }
}

fun logErrorExceptionDefaultTag(e: Throwable) {
    logErrorException(e)
}

fun logErrorDefaultTag(s: String) {
    logError(s)
}

fun logError(s: String?, tagName: String = "lllttte") {
    LogFileUtil.error(tagName, s)
    logLongMessage(Log.ERROR, tagName, s)
}

fun logInfo(s: String?, tag: String = "lllttti") {
    LogFileUtil.info(tag, s)
    logLongMessage(Log.INFO, tag, s)
}

// The forms callers use as extensions; the Throwable ones without a level in the name log errors.
@JvmName("logWarnExceptionDefaultTagExt")
fun Throwable.logWarnExceptionDefaultTag() = logWarnException(this)

@JvmName("logErrorExceptionDefaultTagExt")
fun Throwable.logErrorExceptionDefaultTag() = logErrorException(this)

fun Throwable.logErrorException() = logErrorException(this)

fun Throwable.logError() = logErrorException(this)

fun Throwable.log() = logErrorException(this)

fun logException(e: Throwable) = logErrorException(e)

fun String.logWarn() = logWarn(this)

@JvmName("logInfoExt")
fun String.logInfo(tag: String) = logInfo(this, tag)
