/*
 * Suspends until NetworkUtils reports the network available, and returns at once if it already is.
 * A registered listener rechecks availability on each status change, then unregisters itself and
 * resumes the coroutine. Cancellation also unregisters the listener.
 */
package app.ui2

import app.core.AppContext
import com.lt.dygzs.showcode.receiver.NetworkChangedReceiver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitNetwork() {
    if (NetworkUtils.isNetworkAvailable(AppContext.context)) {
        return
    }
    suspendCancellableCoroutine<Unit> {
        val listener = object : NetworkChangedReceiver.Listener {
            override fun onStatusChanged(status: NetworkChangedReceiver.Status?) {
                // Every status change goes through the same availability check.
                onDisconnected()
            }

            override fun onDisconnected() {
                if (NetworkUtils.isNetworkAvailable(AppContext.context)) {
                    NetworkUtils.unregisterListener(this)
                    it.resume(Unit)
                }
            }
        }
        NetworkUtils.registerListener(listener)
        it.invokeOnCancellation {
            NetworkUtils.unregisterListener(listener)
        }
        // The network may have come back before the listener was registered.
        listener.onDisconnected()
    }
}
