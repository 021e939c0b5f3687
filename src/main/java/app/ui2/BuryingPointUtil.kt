/*
 * Sends the given key to the HTTP API from a coroutine in the app scope, without waiting for the
 * call.
 */
package app.ui2

import app.core.AppContext
import app.extensions.getSilently

object BuryingPointUtil {
    fun reportPoint(key: String) {
        AppContext.instance().scope().launchCache {
            AppContext.httpApi().buryingPoint(key).getSilently()
        }
    }
}
