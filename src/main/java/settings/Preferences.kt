package settings

import app.settings.toCycledText
import app.settings.toText

/** The SharedPreferences file that holds a ViewTypes value, as SharedPrefs names it. */
fun preferencesName(viewType: Int): String = viewType.toCycledText()

/** The key of a ViewTypes value in its file, as SharedPrefs names it. */
fun preferencesKey(viewType: Int): String = viewType.toText()
