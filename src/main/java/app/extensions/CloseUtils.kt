package app.extensions

import java.io.Closeable

object CloseUtils {
    /** Closes quietly: a failing or null stream is ignored. */
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Throwable) {
        }
    }
}
