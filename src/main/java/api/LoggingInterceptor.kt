/*
 * Logs method, URL, response code and elapsed time for each call, and logs then rethrows
 * IOExceptions.
 */
package api

import app.ui2.logInfo
import app.ui2.logWarn
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Logs each request with its response code and duration, or its failure.
 */
class LoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The time covers proceed, which includes the rest of the chain, but not reading the body.
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            logWarn("${request.method} ${request.url} failed: $e")
            throw e
        }
        // Nanoseconds are divided down to whole milliseconds, so 2_500_000 ns logs as 2 ms.
        logInfo("${request.method} ${request.url} -> ${response.code} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }
}
