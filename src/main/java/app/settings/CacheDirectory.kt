/*
 * Builds the cache folder path once, under the app's external files dir.
 */
package app.settings

import app.core.AppContext
import android.os.Environment
import java.io.File

object CacheDirectory {
    /**
     * Falls back to the shared external storage root when getExternalFilesDir returns null.
     */
    @JvmField val cachePath = (AppContext.getInstance().getExternalFilesDir("") ?: Environment.getExternalStorageDirectory()).absolutePath + File.separator + "Sample_app/cache"

    @JvmStatic
    fun getCachePath() = cachePath

}
