package app.media.picker

import android.content.Context
import android.media.MediaScannerConnection

/** Tells the media store about a file, so galleries list it. */
object MediaScanner {
    fun scan(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
