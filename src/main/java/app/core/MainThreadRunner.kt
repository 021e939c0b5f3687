package app.core

import android.os.Handler
import android.os.Looper

object HandlerHelper {
    val instance = Handler(Looper.getMainLooper())
}

object MainThreadRunner {
    /**
     * Runs at once on the main thread, else posts to it.
     */
    fun runOnMainThread(block: () -> Unit) {
        if (AppContext.isMainThread()) block() else HandlerHelper.instance.post(block)
    }

    fun runOnMain(block: () -> Unit) = runOnMainThread(block)

    fun postDelayed(delayMillis: Long, runnable: Runnable) {
        HandlerHelper.instance.postDelayed(runnable, delayMillis)
    }
}
