/*
 * Places the images under filesDir/images and creates that directory on each access. It sums file
 * sizes recursively and formats a byte count with 1024-based units.
 */
package app.ui2

import app.core.AppContext
import java.io.File
import java.text.DecimalFormat

/** 二维码图片的存放位置及文件大小工具 */
object ImageFiles {

    /** 二维码图片目录: filesDir/images */
    private fun dir(): File = File(AppContext.get().filesDir, "images").apply { mkdirs() }

    /** 二维码图片文件 */
    fun file(name: String?): File = File(dir(), name ?: "")

    /** 文件或目录(含子文件)的字节数, 不存在时为0 */
    fun size(path: String?): Long {
        // A null path counts as 0 bytes.
        val file = File(path ?: return 0)
        // An unlistable directory adds 0, and length() of a missing file is 0.
        return if (file.isDirectory) file.listFiles()?.sumOf { size(it.path) } ?: 0 else file.length()
    }

    /** 格式化文件大小, 例如 0B、1.5KB、2.25MB */
    fun formatFileSize(size: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var value = size.toDouble()
        var unit = 0
        // Divides by 1024 until below 1024 or at TB. For example, 1536 becomes 1.5 with unit KB,
        // and DecimalFormat keeps at most two decimals.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return DecimalFormat("0.##").format(value) + units[unit]
    }

    fun formatSize(size: Long): String = formatFileSize(size)
}
