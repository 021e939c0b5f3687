package api

import app.settings.ViewTypes
import app.ui2.SharedPrefs
import app.user.UserStore
import com.lt.dygzs.showcode.model.NativeLibUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import random.RandomBase
import java.io.IOException

/**
 * 为请求添加 time、token、identity 头部信息的拦截器
 */
class HeaderInterceptor : Interceptor {
    /**
     * Computed once per interceptor instance, on the first request, and reused after that.
     */
    private val identity by lazy(IdentityProvider)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //返回一个在原request上 添加自定义头部消息 构建出来的实例
        val request: Request = chain.request()
        // The same time value goes into the time header and into the token input, in the form
        // "<time> <token>".
        val time: String = System.currentTimeMillis().toString()
        val headerBuilder: Request.Builder = request.newBuilder()
            .addHeader("time", time)
            .addHeader("token", NativeLibUtil.f(time + " " + UserStore.getToken()))
            .addHeader("identity", this.identity)
        val newRequest: Request = headerBuilder.build()
        return chain.proceed(newRequest)
    }

    /**
     * 读取保存的设备标识，没有时生成一个并保存
     */
    private object IdentityProvider : Function0<String> {
        override fun invoke(): String {
            // An empty stored value means none has been saved yet. A new identity is built from
            // the current millis followed by RandomBase.nextLong() and then stored.
            var identity: String = SharedPrefs.getString(ViewTypes.deviceIdentity)
            if (identity.isEmpty()) {
                identity = "${System.currentTimeMillis()}${RandomBase.nextLong()}"
                SharedPrefs.setString(ViewTypes.deviceIdentity, identity)
            }
            return identity
        }
    }
}
