package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.common.AppContext
import app.settings.NumberUtil

// The Int receiver encodes both the preferences file name and the key
@SuppressLint("ApplySharedPref")
object SharedPrefs {
    fun Int.setInt(value: Int) {
        // commit writes synchronously, which is why the lint check is suppressed. Its success
        // result is ignored.
        getPrefs(NumberUtil.toCycledText(this)).edit().putInt(NumberUtil.toText(this), value).commit()
    }

    fun Int.setString(value: String) {
        getPrefs(NumberUtil.toCycledText(this)).edit().putString(NumberUtil.toText(this), value).commit()
    }

    fun Int.setBoolean(value: Boolean) {
        getPrefs(NumberUtil.toCycledText(this)).edit().putBoolean(NumberUtil.toText(this), value).commit()
    }

    /**
     * 获取 [Int] 类型的数据
     *
     * @param defValue 默认值, [Int]
     */
    fun Int.getInt2(defValue: Int = 0): Int {
        // Reading a key that was written with a different type throws ClassCastException.
        return getPrefs(NumberUtil.toCycledText(this)).getInt(NumberUtil.toText(this), defValue)
    }

    /**
     * 获取 [String] 类型的数据
     *
     * @param default 默认值, [String]
     */
    fun Int.getString2(default: String = ""): String {
        // getString is declared nullable, so fall back to the default.
        return getPrefs(NumberUtil.toCycledText(this)).getString(NumberUtil.toText(this), default) ?: default
    }

    /**
     * 获取 [Boolean] 类型的数据
     *
     * @param defValue 默认值, [Boolean]
     */
    fun Int.getBoolean2(defValue: Boolean = false): Boolean {
        return getPrefs(NumberUtil.toCycledText(this)).getBoolean(NumberUtil.toText(this), defValue)
    }

    /**
     * 获取 [SharedPreferences] 实例
     *
     * @param fileName 文件名
     */
    fun getPrefs(fileName: String): SharedPreferences {
        // Each distinct file name gets its own private preferences file.
        return AppContext.instance().getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }
}
