/*
 * Holds the current user, decoded lazily from JSON in shared preferences and cached in memory;
 * getToken reads through getUser.
 */
package app.user

import app.extensions.getJson
import app.extensions.isNullValue
import app.settings.DebugConfig
import app.settings.NumberUtil
import app.settings.ViewTypes
import app.ui2.SharedPrefs
import app.ui2.logErrorExceptionDefaultTag
import com.lt.dygzs.showcode.model.User
import kotlinx.serialization.decodeFromString
import state.ValueLiveData

object UserStore {

    private var cachedUser: User? = null

    private var loginState = ValueLiveData(-1)

    val user: User? @JvmName("currentUser") get() = getUser()

    // 获取当前用户, 如果不存在直接从 SharedPreferences 获取
    fun getUser(): User? {
        // Only a non-null cache skips the read, so while no user is stored every call re-reads
        // preferences.
        if (cachedUser == null) {
            val userKey = ViewTypes.getUserInfo()
            val sp = SharedPrefs.getPrefs(NumberUtil.toCycledText(userKey))
            val userJson = sp.getString(NumberUtil.toText(userKey), "")
            if (userJson.isNullValue() || userJson!!.isEmpty()) {
                cachedUser = null
            } else {
                // Bad JSON is logged and yields null, but debug builds rethrow it to the caller.
                cachedUser = try {
                    getJson().decodeFromString<User>(userJson) // 解析String为对象
                } catch (e: Throwable) {
                    logErrorExceptionDefaultTag(e)
                    if (DebugConfig.isDebug()) {
                        throw e
                    }
                    null
                }
            }
        }
        return cachedUser
    }

    // 获取 token
    fun getToken(): String = getUser()?.token ?: ""
}
