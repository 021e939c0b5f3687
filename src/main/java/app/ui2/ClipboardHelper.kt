/*
 * Copies plain text to the system clipboard, replacing its current primary clip.
 */
package app.ui2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardHelper {
    fun copyToClipboard(activity: Activity, text: String) {
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is null, so only the text is stored.
        val clipData = ClipData.newPlainText(null, text)
        clipboard.setPrimaryClip(clipData)
    }
}
