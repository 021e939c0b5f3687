/*
 * Debounced confirm-button handler that hands its dialog to the confirm callback and never
 * dismisses the dialog itself, so closing is left to the callback.
 */
package app.ui2

import android.view.View
import android.widget.TextView
import app.util.DebouncedClickListener
import com.lt.dygzs.showcode.base.dialog.MDialog

class ConfirmClickListener(interval: Int, private val view: View, private val onConfirm: (MDialog) -> Unit, private val dialog: MDialog) :
    DebouncedClickListener(interval) {
    override fun onClick(v: View) {
        val tvConfirm = view as TextView
        onConfirm(dialog)
    }
}
