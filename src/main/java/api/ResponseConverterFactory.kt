/*
 * Converts between Kotlin values and the JSON the API exchanges, for Retrofit. Each factory method
 * looks for @Plain and builds a converter with isNotEncryption set when it is found. Otherwise
 * outgoing JSON, both URL parameters and request bodies, goes through NativeLibUtil.f, and an
 * incoming string data field goes through NativeLibUtil.o. ResponseBodyConverter reads the
 * envelope's code, drops data when isSuccessful rejects it, and otherwise normalizes data into a
 * JSON array, object or string before fromJson maps the whole envelope to the target type.
 */
package api

import app.encryption.Plain
import app.extensions.fromJson
import app.extensions.isSuccessful
import app.extensions.optStringOrNull
import app.extensions.toJson
import com.lt.dygzs.showcode.model.NativeLibUtil
import com.lt.dygzs.showcode.model.NetBean
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 解析网络请求的返回
 */
class ResponseConverterFactory : Converter.Factory() {
    /**
     * 默认不进行加密的注解类
     */
    private val annotationClass = Plain::class.java

    /**
     * 对Retrofit返回的数据解析处理
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Stops at the first annotation whose class is Plain or a subtype; isAssignableFrom is
        // needed because annotation instances at runtime are proxy classes that implement the
        // annotation interface.
        var findResult: Annotation? = null
        for (annotation in annotations) {
            if (annotationClass.isAssignableFrom(annotation.javaClass)) {
                findResult = annotation
                break
            }
        }

        val isNotEncryption = findResult != null
        return ResponseBodyConverter<Any?>(type, isNotEncryption)
    }

    /**
     * 这里是解析Url的参数解析器
     * 参数的解析 类似XXXX?a=a&b=b;
     */
    override fun stringConverter(
        type: Type, annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // These are the annotations of the one parameter being converted, so @Plain on a parameter
        // such as buryingPoint's key leaves only that value untouched.
        var findResult: Annotation? = null
        for (annotation in annotations) {
            if (annotationClass.isAssignableFrom(annotation.javaClass)) {
                findResult = annotation
                break
            }
        }

        val isNotEncryption = findResult != null
        return StringConverter<Any?>(type, isNotEncryption)
    }

    /**
     * post 请求 使用json格式传输参数
     *
     */
    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        var findResult: Annotation? = null
        // Only method annotations are scanned here, so @Plain has to sit on the method to keep a
        // request body unchanged.
        for (annotation in methodAnnotations) {
            if (annotationClass.isAssignableFrom(annotation.javaClass)) {
                findResult = annotation
                break
            }
        }

        val isNotEncryption = findResult != null
        return RequestBodyConverter<Any?>(type, isNotEncryption)
    }

    /**
     * netBeanStringType is compared against the target type so that string data meant for
     * NetBean<String> is not parsed into nested JSON.
     */
    companion object {
        /**
         * NetBean<String> 的类型
         */
        @OptIn(ExperimentalStdlibApi::class)
        private val netBeanStringType: Type = typeOf<NetBean<String>>().javaType
    }

    /**
     * 参数加密输出
     */
    class StringConverter<T> constructor(
        private val type: Type,
        private val isNotEncryption: Boolean
    ) :
        Converter<T, String> {

        override fun convert(value: T): String {
            // A null from toJson becomes an empty string, which is then returned or handed to
            // NativeLibUtil.f like any other value.
            val json: String = toJson(value, type) ?: ""
            if (isNotEncryption) {
                return json
            }
            return NativeLibUtil.f(json)
        }

    }

    /**
     * json格式传输参数的解析
     */
    class RequestBodyConverter<T> constructor(
        private val type: Type,
        private val isNotEncryption: Boolean
    ) :
        Converter<T, RequestBody> {

        override fun convert(value: T): RequestBody {
            val json: String = toJson(value, type) ?: ""
            return if (isNotEncryption) {
                json.toRequestBody(jsonMediaType)
            } else {
                NativeLibUtil.f(json).toRequestBody(jsonMediaType)
            }
        }

        companion object {
            /**
             * toMediaTypeOrNull gives null only for a malformed string, and a null type leaves the
             * body without a Content-Type.
             */
            private val jsonMediaType: MediaType? =
                "application/json;charset=UTF-8".toMediaTypeOrNull()
        }
    }

    /**
     * 返回解析处理
     */
    class ResponseBodyConverter<T> constructor(
        private val type: Type,
        private val isNotEncryption: Boolean
    ) :
        Converter<ResponseBody, T> {

        override fun convert(value: ResponseBody): T? {
            // string() reads the whole body at once, and a body can be read only once, so the raw
            // text is kept in result for reuse below.
            val result: String = value.string()
            val jsonObject = JSONObject(result)
            val code: Int = jsonObject.optInt("code")
            val netBean: NetBean<String> = NetBean(
                code = code
            )
            // With a rejected code, data is removed so that an error payload of any shape cannot
            // break deserialization, while code and the other fields still reach the caller.
            if (!isSuccessful(netBean)) {
                jsonObject.remove("data")
                val jsonString: String = jsonObject.toString()
                return fromJson(jsonString, type)
            }
            //请求成功，没有 data 字段时直接解析
            if (!jsonObject.has("data")) {
                return fromJson(result, type)
            }
            //这里可能是加密字符串，可能是普通的json
            var dataJson: String? = optStringOrNull(jsonObject, "data")

            // Only a non-null string data value is passed through NativeLibUtil.o, and only when
            // the method lacks @Plain.
            if (dataJson != null && !isNotEncryption) {
                //解密
                dataJson = NativeLibUtil.o(dataJson)
            }
            // When no string could be read, or o gave back null, data is written as an explicit
            // JSON null.
            if (dataJson == null) {
                jsonObject.put("data", null as Any?)
            } else if (type != netBeanStringType) {
                var putValue: Any?
                if (dataJson.startsWith('[')) {//数组的情况
                    putValue = JSONArray(dataJson);
                } else if (dataJson.startsWith('{')) {//jsonObject 的情况
                    putValue = JSONObject(dataJson);
                } else {//字符串的情况
                    putValue = dataJson;
                }
                jsonObject.put("data", putValue);
            } else {//NetBean<String> 有明显 value :String 字段的类型，无需多次进行解析
                jsonObject.put("data", dataJson);
            }
            val json: String = jsonObject.toString()
            // The rebuilt envelope is serialized again and parsed once into the requested type.
            return fromJson(json, type)
        }

    }
}
