/*
 * Stand-in for the modified Retrofit that the app was written for, which is not to be had: only
 * the members the app calls (see Retrofit.kt).
 */
package retrofit2

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** One request of a service method; it runs once, through [execute] or [enqueue]. */
interface Call<T> {
    /** Runs the request on this thread and returns the converted body. */
    fun execute(): T

    /** Runs the request in the background; the callback runs on the callback executor. */
    fun enqueue(callback: Callback<T>)

    fun cancel()

    fun isCanceled(): Boolean
}

interface Callback<T> {
    fun onResponse(call: Call<T>, response: T)

    fun onFailure(call: Call<T>, t: Throwable)
}

/** Suspends until the call answers; a failure is thrown, cancelling the coroutine cancels the call. */
suspend fun <T> Call<T>.await(): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: T) = continuation.resume(response)

        override fun onFailure(call: Call<T>, t: Throwable) = continuation.resumeWithException(t)
    })
}
