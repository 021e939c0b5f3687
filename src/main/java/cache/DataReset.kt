/*
 * Lists the app's cache directories, dropping any that are absent and any duplicates. reset
 * deletes their contents on a background executor and then runs the callback on the main thread.
 */
package cache

import app.core.AppContext
import app.settings.CacheDirectory
import app.core.MainThreadRunner.runOnMainThread
import utils.BackgroundExecutor
import java.io.File

/** 缓存清理: 应用缓存目录、外部缓存目录及图片选择/裁剪缓存目录 */
object DataReset {

    /** 缓存所在的目录 */
    fun getFiles(): List<String> {
        val context = AppContext.get()
        // listOfNotNull skips an unavailable external cache, and distinct keeps the same path from
        // being listed twice.
        return listOfNotNull(
            context.cacheDir?.absolutePath,
            context.externalCacheDir?.absolutePath,
            CacheDirectory.getCachePath()
        ).distinct()
    }

    /** 在后台删除缓存目录下的所有文件, 完成后在主线程回调 */
    fun reset(callback: () -> Unit) {
        BackgroundExecutor.execute {
            // Only the contents are deleted; the cache directories themselves remain.
            getFiles().forEach { path ->
                File(path).listFiles()?.forEach { it.deleteRecursively() }
            }
            // The callback runs even if some deletions failed.
            runOnMainThread { callback() }
        }
    }
}
