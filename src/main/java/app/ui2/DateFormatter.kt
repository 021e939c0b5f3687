package app.ui2

import locale.LocaleManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Long.formatDate(sdf: String): String {
	return formatDateInLocale(sdf)
}

/**
 * Receiver is epoch milliseconds. A new formatter per call, because SimpleDateFormat is not
 * thread-safe.
 */
fun Long.formatDateInLocale(sdf: String, locale: Locale = LocaleManager.getLocale()): String {
	return SimpleDateFormat(sdf, locale).format(Date(this))
}
