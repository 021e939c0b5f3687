package app.ui2

import app.extensions.CloseUtils
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtil {
    /**
     * Writes every file under [source] (or [source] itself) into [out] as a zip and closes [out].
     * With [keepDirStructure] the entries keep their paths below [source]; without it they are
     * stored by file name only.
     */
    fun zip(source: File, out: OutputStream, keepDirStructure: Boolean) {
        val zos = ZipOutputStream(out)
        try {
            if (source.isDirectory) {
                source.listFiles()?.forEach { add(zos, it, it.name, keepDirStructure) }
            } else {
                add(zos, source, source.name, keepDirStructure)
            }
        } finally {
            CloseUtils.close(zos)
        }
    }

    private fun add(zos: ZipOutputStream, file: File, path: String, keepDirStructure: Boolean) {
        if (file.isDirectory) {
            file.listFiles()?.forEach {
                add(zos, it, if (keepDirStructure) "$path/${it.name}" else it.name, keepDirStructure)
            }
            return
        }
        zos.putNextEntry(ZipEntry(path))
        FileInputStream(file).use { it.copyTo(zos) }
        zos.closeEntry()
    }
}
