/*
 * Debounced cancel-button handler for an MDialog that runs the given cancel callback or, when none
 * was given, dismisses the dialog.
 */
package app.ui2

import android.view.View
import android.widget.TextView
import app.util.DebouncedClickListener
import com.lt.dygzs.showcode.base.dialog.MDialog

class CancelClickListener(interval: Int, private val view: View, private val onCancel: ((MDialog) -> Unit)?, private val dialog: MDialog) :
    DebouncedClickListener(interval) {
    override fun onClick(v: View) {
        val tvCancel = view as TextView
        val cancelBlock = onCancel
        // With a callback, only the callback runs and the dialog stays open unless the callback
        // closes it; without one, the else branch yields null and the elvis dismisses the dialog.
        if (cancelBlock != null) {
            cancelBlock(dialog)
            Unit
        } else null
            ?: DialogHelper.dismissDialog(dialog)
    }
}
