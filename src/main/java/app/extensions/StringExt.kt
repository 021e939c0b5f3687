package app.extensions

import android.net.Uri
import app.core.AppContext
import app.ui2.FilePathResolver

fun String.format(text: String?): String {
    return String.format(this, text)
}

fun String?.resolveContentUri(): String {
    if (this != null && this.startsWith("content://")) {
        return FilePathResolver.getFilePath(
            AppContext.get(),
            Uri.parse(this)
        ).orEmpty()
    } else {
        return this.orEmpty()
    }
}
