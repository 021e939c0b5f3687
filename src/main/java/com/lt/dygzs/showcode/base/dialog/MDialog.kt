/*
 * Plain Dialog whose show() and dismiss() catch any Throwable, log it as an error and never
 * rethrow, unlike BaseDialog, which rethrows in debug builds.
 */
package com.lt.dygzs.showcode.base.dialog

import android.app.Activity
import android.app.Dialog
import androidx.annotation.StyleRes
import app.ui2.logErrorExceptionDefaultTag

class MDialog(
    activity: Activity,
    @StyleRes themeResId: Int
) : Dialog(activity, themeResId) {

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
        }
    }

}
