package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.core.AppContext
import app.settings.NumberUtil

// The Int key encodes both the preferences file name and the key
@SuppressLint("ApplySharedPref")
object SharedPrefs {
    fun setInt(key: Int, value: Int) {
        // commit writes synchronously, which is why the lint check is suppressed. Its success
        // result is ignored.
        getPrefs(NumberUtil.toCycledText(key)).edit().putInt(NumberUtil.toText(key), value).commit()
    }

    fun setString(key: Int, value: String) {
        getPrefs(NumberUtil.toCycledText(key)).edit().putString(NumberUtil.toText(key), value).commit()
    }

    fun setBoolean(key: Int, value: Boolean) {
        getPrefs(NumberUtil.toCycledText(key)).edit().putBoolean(NumberUtil.toText(key), value).commit()
    }

    /**
     * 获取 [Int] 类型的数据
     *
     * @param defValue 默认值, [Int]
     */
    fun getInt(key: Int, defValue: Int = 0): Int {
        // Reading a key that was written with a different type throws ClassCastException.
        return getPrefs(NumberUtil.toCycledText(key)).getInt(NumberUtil.toText(key), defValue)
    }

    /**
     * 获取 [String] 类型的数据
     *
     * @param default 默认值, [String]
     */
    fun getString(key: Int, default: String = ""): String {
        // getString is declared nullable, so fall back to the default.
        return getPrefs(NumberUtil.toCycledText(key)).getString(NumberUtil.toText(key), default) ?: default
    }

    /**
     * 获取 [Boolean] 类型的数据
     *
     * @param defValue 默认值, [Boolean]
     */
    fun getBoolean(key: Int, defValue: Boolean = false): Boolean {
        return getPrefs(NumberUtil.toCycledText(key)).getBoolean(NumberUtil.toText(key), defValue)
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

    fun getPreferences(fileName: String) = getPrefs(fileName)
}
