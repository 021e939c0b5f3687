/*
 * Debounced click handler that closes its BaseDialog through DialogHelper.dismissDialog;
 * createBaseDialog uses it with interval 0 for bottom-sheet backdrop taps.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import app.util.DebouncedClickListener
import com.lt.dygzs.showcode.base.dialog.BaseDialog

class DismissClickListener(interval: Int, private val view: View, private val dialog: BaseDialog) : DebouncedClickListener(interval) {
    override fun onClick(v: View) {
	val group = view as ViewGroup
	DialogHelper.dismissDialog(dialog)
    }
}
