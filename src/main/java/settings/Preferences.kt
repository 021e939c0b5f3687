package settings

import app.settings.NumberUtil

/** The SharedPreferences file that holds a ViewTypes value, as SharedPrefs names it. */
fun preferencesName(viewType: Int): String = NumberUtil.toCycledText(viewType)

/** The key of a ViewTypes value in its file, as SharedPrefs names it. */
fun preferencesKey(viewType: Int): String = NumberUtil.toText(viewType)
