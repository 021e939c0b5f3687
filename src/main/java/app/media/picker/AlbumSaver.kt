package app.media.picker

import android.app.Activity
import android.provider.MediaStore
import app.ui2.logWarnExceptionDefaultTag
import java.io.FileNotFoundException

/** Puts a copy of an image file into the device's picture album. */
object AlbumSaver {
    /** Returns the album entry's uri, or null when the copy failed. */
    fun saveToAlbum(activity: Activity, path: String): String? = try {
        @Suppress("DEPRECATION")
        MediaStore.Images.Media.insertImage(activity.contentResolver, path, java.io.File(path).name, null)
    } catch (e: FileNotFoundException) {
        logWarnExceptionDefaultTag(e)
        null
    }
}
