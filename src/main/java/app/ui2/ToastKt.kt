/*
 * Top-level shortcuts forwarding resource-id and text toasts to ToastHelper.
 */
package app.ui2

import app.ui2.ToastHelper.showToast
import app.ui2.ToastHelper.showToastRes

fun showToastResId(msgResId: Int) {
    showToastRes(msgResId)
}

fun showToastText(text: String?) {
    showToast(text)
}

/**
 * JvmName avoids a JVM signature clash with showToastText(String?), which compiles to the same
 * static method.
 */
@JvmName("showToastTextExt")
fun String?.showToastText() = showToastText(this)
