package app.media.picker

import android.app.Activity
import android.content.ContentValues
import android.provider.MediaStore
import app.ui2.logWarnExceptionDefaultTag
import java.io.File
import java.io.IOException
import java.net.URLConnection

/** Puts a copy of an image file into the device's picture album. */
object AlbumSaver {
    /** Returns the album entry's uri, or null when the copy failed. */
    fun saveToAlbum(activity: Activity, path: String): String? {
        val file = File(path)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(file.name) ?: "image/jpeg")
        }
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            resolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            uri.toString()
        } catch (e: IOException) {
            logWarnExceptionDefaultTag(e)
            resolver.delete(uri, null, null)
            null
        }
    }
}
