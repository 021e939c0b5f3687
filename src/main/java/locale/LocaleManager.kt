package locale

import app.core.AppContext
import java.util.Locale

object LocaleManager {
    enum class Language { EN, ZH }

    /**
     * The locale the app's resources are shown in.
     */
    fun currentLocale(): Locale = AppContext.context.resources.configuration.locales[0]

    fun getLocale(): Locale = currentLocale()
}
