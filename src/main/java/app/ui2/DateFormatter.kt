/*
 * Formats epoch-millisecond Long values with a pattern, using LocaleManager's locale unless
 * another locale is passed.
 */
package app.ui2

import locale.LocaleManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Long.formatDate(pattern: String): String {
	return formatDateInLocale(pattern)
}

fun Long.formatDateInLocale(pattern: String, locale: Locale = LocaleManager.getLocale()): String {
	// Each call builds its own SimpleDateFormat, so no formatter instance is shared between calls
	// or threads.
	return SimpleDateFormat(pattern, locale).format(Date(this))
}
