package app.config

import java.util.Locale
import locale.LocaleManager

object ChannelInfo {
    /** The distribution channel reported to the update check and the burying points. */
    val channel: String = "official"
}

fun getAppLocale(): Locale = LocaleManager.currentLocale()
