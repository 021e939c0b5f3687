/*
 * Suspending helpers run Retrofit calls that return NetBean wrappers and report failures through
 * toasts or an optional listener. getNetBean checks connectivity, awaits the call and turns
 * exceptions into null. getOrNull unwraps the data and treats any code other than 200 as a
 * failure. get and getWithDialog call awaitCancellation instead of returning null, and
 * getOrNullWithDialog holds the ActiveContext's baseActive during the request. Each listener
 * receives a code, a message and an optional throwable, and returning true suppresses the default
 * toast; -1 means no network and -2 means an exception. uploadPhoto compresses an image to JPEG
 * and posts it through this same path.
 */
package app.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.core.AppContext
import app.core.MainThreadRunner
import app.media.picker.BitmapUtils
import app.media.picker.MediaScanner
import app.settings.DebugConfig
import app.ui2.ActiveContext
import app.ui2.FileNameHelper
import app.ui2.NetworkUtils
import app.ui2.awaitCancellation
import app.ui2.cancelScope
import app.ui2.ensureActiveSuspend
import app.ui2.logErrorExceptionDefaultTag
import app.ui2.showToastText
import app.ui2.withCache
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.model.NetBean
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONException
import retrofit2.Call
import retrofit2.await
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Only code 200 counts as success; any other code, including other 2xx values, is a failure.
 */
public fun <T> NetBean<T>.isSuccessful(): Boolean = code == 200

/**
 * The JVM name avoids a clash with the extension above, which also compiles to a static
 * isSuccessful(NetBean).
 */
@JvmName("isSuccessfulBean")
public fun isSuccessful(bean: NetBean<*>): Boolean = bean.isSuccessful()


private fun java.io.Closeable.closeQuietly() = CloseUtils.close(this)

public suspend fun uploadPhoto(path: String): String? {
    return withCache {
        val file = File(path)
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            // The rotation is applied before compressing, so the uploaded pixels carry the
            // correction; a degree of 0 keeps the decoded bitmap as it is.
            val degree = BitmapUtils.readPictureDegree(path)
            val bitmap = BitmapFactory.decodeFile(path).let { btm ->
                if (degree == 0) return@let btm
                BitmapUtils.rotateBitmap(degree, btm)
            }

            // Compresses at JPEG quality 80 into memory, and those bytes become the request body.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)) {
                byteArrayOutputStream.flush()
                val requestBody = RequestBody.create(
                    "image/jpeg".toMediaTypeOrNull(),
                    byteArrayOutputStream.toByteArray()
                )

                MediaScanner.scan(AppContext.context(), path)

                // The form field is "photo", and the file name is encoded and prefixed with an
                // underscore.
                val part = MultipartBody.Part.createFormData(
                    "photo",
                    "_" + FileNameHelper.encode(file.name),
                    requestBody
                )
                // get() unwraps the response data, which becomes the block's result; a failed
                // request does not return from here.
                AppContext.api()
                    .uploadPhoto(part)
                    .get()
            } else {
                byteArrayOutputStream.closeQuietly()
                if (DebugConfig.isDebug) {
                    // This throw is caught by the catch below, so debug builds also end in logging
                    // and the caller's failure handling.
                    throw RuntimeException("图片压缩失败")
                } else {
                    cancelScope()
                }
            }
        } catch (e: Exception) {
            // Any failure, including decoding or the request itself, is logged and then handed to
            // the caller as a plain failure (not a cancellation), so it can report it.
            e.logErrorExceptionDefaultTag()
            throw IllegalStateException("photo upload failed", e)
        } finally {
            // The stream is closed on every path, including after a successful upload.
            byteArrayOutputStream.closeQuietly()
        }
    }
}

// A failed request never resumes the caller
public suspend fun <T> Call<NetBean<T>>.getWithDialog(errorListener: ((Int, String, Throwable?) -> Boolean)? = null): T {
    val nullable = getOrNullWithDialog(errorListener)
    if (nullable == null) {
        awaitCancellation()
    }
    return nullable
}

// A failed request never resumes the caller
public suspend fun <T> Call<NetBean<T>>.get(errorListener: ((Int, String, Throwable?) -> Boolean)? = null): T {
    val nullable = getOrNull(errorListener)
    if (nullable == null) {
        awaitCancellation()
    }
    return nullable
}

// A failed request or no data gives null
public suspend fun <T> getWithDialog(call: Call<NetBean<T>>): T? = call.getOrNullWithDialog()

public suspend fun <T> Call<NetBean<T>>.getSilently(): T {
    // A listener that returns true for every error suppresses all toasts, but a failure still does
    // not return.
    return this.get { _, _, _ -> true }
}

public suspend fun <T> Call<NetBean<T>>.getOrNullWithDialog(errorListener: ((Int, String, Throwable?) -> Boolean)? = null): T? {
    // The lock is taken before the request and released in finally, so a cancellation or exception
    // still releases it; without an ActiveContext the request runs without one.
    val baseActive = coroutineContext[ActiveContext]?.baseActive
    baseActive?.acquire()
    try {
        return this@getOrNullWithDialog.getOrNull(errorListener)
    } finally {
        baseActive?.release()
    }
}


public suspend fun <T> Call<NetBean<T>>.getOrNull(errorListener: ((Int, String, Throwable?) -> Boolean)? = null): T? {
    // A null bean (offline, exception or cancellation) stays null; a successful bean yields its
    // data, which may itself be null.
    return this.getNetBean(errorListener)?.let {
        if (it.isSuccessful()) {
            it.data
        } else {
            // Runs on the main thread with the server's code and a null throwable; a null message
            // reaches the listener as an empty string.
            MainThreadRunner.runOnMain {
                if (errorListener?.invoke(it.code, it.msg ?: "", null) != true) {
                    it.msg.showToastText()
                }
            }
            null
        }
    }
}

public suspend fun <T> Call<NetBean<T>>.getNetBean(errorListener: ((Int, String, Throwable?) -> Boolean)? = null): NetBean<T>? {
    // When offline, the call is never executed, and the listener gets code -1.
    if (!NetworkUtils.isNetworkAvailable(AppContext.context())) {
        val msg = getResString(R.string.netnotenble)
        MainThreadRunner.runOnMain {
            if (errorListener?.invoke(-1, msg, null) != true) {
                msg.showToastText()
            }
        }
        return null
    }
    return try {
        val bean =
            this@getNetBean
                .await()

        bean.apply {
            ensureActiveSuspend()
        }
    } catch (e: Throwable) {
        when {
            // On the JVM, Kotlin's CancellationException is this same class, so coroutine
            // cancellation returns null without a toast.
            e is CancellationException -> null

            // a call canceled by the client is not reported
            e is IOException && e.message?.lowercase(Locale.ROOT) == "canceled" -> null

            else -> {
                e.logErrorExceptionDefaultTag()
                // The check runs before any message is shown, so a failure seen after cancellation
                // does not go on to report.
                ensureActiveSuspend()
                // Timeouts and JSON errors get fixed messages; anything else passes e.message to
                // the service-busy string's format specifiers.
                val msg = when (e) {
                    is SocketTimeoutException -> getResString(R.string.service_time_out)
                    is JSONException -> getResString(R.string.respose_error)
                    else -> {
                        getResString(R.string.service_busy).format(e.message)
                    }
                }

                // The listener gets code -2 together with the caught throwable.
                MainThreadRunner.runOnMain {
                    if (errorListener?.invoke(-2, msg, e) != true) {
                        msg.showToastText()
                    }
                }
                null
            }
        }
    }
}
