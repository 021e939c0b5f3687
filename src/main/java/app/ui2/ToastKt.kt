package app.ui2

/**
 * Thin wrapper over showToastRes.
 */
fun showToastResId(msgResId: Int) {
    showToastRes(msgResId)
}

/**
 * Thin wrapper over showToast; text may be null.
 */
fun showToastText(text: String?) {
    showToast(text)
}
