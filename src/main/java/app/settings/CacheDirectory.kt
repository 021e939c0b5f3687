package app.settings

import app.AppContext
import android.os.Environment
import java.io.File

object CacheDirectory {
    private val cachePath = (AppContext.getInstance().getExternalFilesDir("") ?: Environment.getExternalStorageDirectory()).absolutePath + File.separator + "Sample_app/cache"

    @JvmStatic
    fun getCachePath() = cachePath

}
