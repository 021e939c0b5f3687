/*
 * Makes sure the path exists as a directory, first deleting any plain file already there.
 */
package app.extensions

import java.io.File

fun File.ensure(): File {
    if (!exists()) {
        mkdirs()
    } else if (!isDirectory) {
        delete()
        mkdirs()
    }
    return this
}

fun String.file2ensure(): File {
    return File(this).ensure()
}
