/*
 * Declares the service calls the app makes through Retrofit, each returning a Call around a
 * NetBean or, for downloads, a raw ResponseBody. Some methods give a relative path or a full URL
 * through @Api, and the multipart uploads set isUseFormUrlEncoded = false so their parts are not
 * form-encoded. The @Plain marker is what ResponseConverterFactory looks for when deciding to skip
 * the NativeLibUtil step on parameters and responses.
 */
package api

import app.ui2.AppLauncher
import app.network.Api
import app.network.GET
import app.network.Multipart
import app.network.Part
import app.network.PartMap
import app.network.Streaming
import app.network.Url
import app.config.ChannelInfo
import app.config.getAppLocale
import com.lt.dygzs.showcode.model.AppsInfoBean
import com.lt.dygzs.showcode.model.HelpBean
import com.lt.dygzs.showcode.model.LocationBean
import com.lt.dygzs.showcode.model.NetBean
import com.lt.dygzs.showcode.model.UpdateBean
import com.lt.dygzs.showcode.model.UserMoreInfoBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import app.encryption.Plain

interface HttpFunctions {

    fun help_getHelpKV(): Call<NetBean<List<HelpBean>>>

    @Api("https://api.example/help/getLocation")
    @Plain
    fun getLocation(): Call<NetBean<LocationBean>>

    /**
     * Kotlin default arguments are filled in by the caller before the Retrofit proxy sees the
     * call, so versionCode and channel are read on each call rather than fixed once.
     */
    fun updateApp_getNewVersion(
        system_type: Int = 0,
        versionCode: Int = AppLauncher.versionCode,
        channel: String = ChannelInfo.channel,
        app_name: String = "show_code"
    ): Call<NetBean<UpdateBean>>

    fun feedback_commentFeedback(
        content: String,
        user_id: Int,
        contact: String,
        photosJson: String
    ): Call<NetBean<Boolean>>

    fun user_getUserMoreInfo(): Call<NetBean<UserMoreInfoBean>>


    /**
     * 上传日志文件
     */
    @Multipart
    @Api(
        value = "upload/uploadLogFile",
        isUseFormUrlEncoded = false
    )
    fun uploadLogFile(@Part file: MultipartBody.Part): Call<NetBean<String>>

    /**
     * 上传单个图片
     */
    @Multipart
    @Api(
        value = "upload/uploadPhoto",
        isUseFormUrlEncoded = false
    )
    fun uploadPhoto(@Part file: MultipartBody.Part): Call<NetBean<String>>

    @Multipart
    @Api(
        value = "upload/uploadVideo",
        isUseFormUrlEncoded = false
    )
    /**
     * Extra text fields travel in partMap next to the file part; both the map keys and the values
     * may be null.
     */
    fun uploadVideo(
        @PartMap partMap: MutableMap<String?, RequestBody?>?,
        @Part file: MultipartBody.Part
    ): Call<NetBean<String>>

    /**
     * 埋点
     */
    @Plain
    @Api("https://api.example/buryingPoint/put")
    fun buryingPoint(
        @Plain key: String,
        @Plain appName: String = "Bright_code_" + ChannelInfo.channel
    ): Call<NetBean<Boolean>>

    /**
     * @Plain 不使用加密
     * 获取所有应用的链接
     */
    @Plain
    @GET
    fun getAllApps(
        @Url url: String = "https://api.example/apps/getApps",
        @Plain language: String = getAppLocale().language//默认获取APP当前的语言
    ): Call<NetBean<List<AppsInfoBean>>>

    /**
     * 下载文件
     */
    @Streaming
    @GET
    fun downloadFile(
        @Url fileUrl: String
    ): Call<ResponseBody>
}
