/*
 * Stand-in for the modified Retrofit that the app was written for, which is not to be had: only
 * the members the app calls, handing the HTTP work to OkHttp. A service interface method becomes
 * a request as its callers expect:
 * - path: the `@Api` value (a path under the base URL or an absolute URL), else the method name
 *   with the builder's separator (`m("_")`) turned into '/': help_getHelpKV -> help/getHelpKV;
 * - `@GET`: a GET to the `@Url` parameter, the other parameters in the query;
 * - `@Multipart`: a multipart POST of the `@Part` and `@PartMap` parameters;
 * - otherwise a form POST whose fields are the parameters, named as in the source;
 * - field and query values go through the factories' string converters, response bodies through
 *   their response body converters; a ResponseBody result is handed over as it is (`@Streaming`:
 *   unread).
 */
package retrofit2

import app.network.Api
import app.network.GET
import app.network.Multipart
import app.network.Part
import app.network.PartMap
import app.network.Streaming
import app.network.Url
import okhttp3.FormBody
import okhttp3.Headers.Companion.headersOf
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.util.concurrent.Executor

class Retrofit private constructor(
    private val baseUrl: HttpUrl,
    private val client: OkHttpClient,
    private val converterFactories: List<Converter.Factory>,
    private val callbackExecutor: Executor?,
    private val separator: String?
) {

    @Suppress("UNCHECKED_CAST")
    fun <T> create(service: Class<T>): T =
        Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
            when {
                method.declaringClass == Any::class.java -> method.invoke(this, *(args ?: emptyArray()))
                method.isDefault -> InvocationHandler.invokeDefault(proxy, method, *(args ?: emptyArray()))
                else -> HttpCall<Any?>(method, args ?: emptyArray())
            }
        } as T

    private fun stringConverter(method: Method, index: Int): Converter<Any?, String>? {
        val type = method.genericParameterTypes[index]
        val annotations = method.parameterAnnotations[index]
        @Suppress("UNCHECKED_CAST")
        return converterFactories.firstNotNullOfOrNull { it.stringConverter(type, annotations, this) }
            as Converter<Any?, String>?
    }

    private fun request(method: Method, args: Array<Any?>): Request {
        val api = method.getAnnotation(Api::class.java)
        var url = baseUrl.resolve(api?.value ?: separator?.let { method.name.replace(it, "/") } ?: method.name)
        val isGet = method.isAnnotationPresent(GET::class.java)
        val form = FormBody.Builder()
        val multipart = if (method.isAnnotationPresent(Multipart::class.java)) MultipartBody.Builder().setType(MultipartBody.FORM) else null
        val query = mutableListOf<Pair<String, String?>>()
        method.parameters.forEachIndexed { index, parameter ->
            val value = args[index] ?: return@forEachIndexed
            when {
                parameter.isAnnotationPresent(Url::class.java) -> url = baseUrl.resolve(value.toString())
                parameter.isAnnotationPresent(Part::class.java) -> multipart!!.addPart(value as MultipartBody.Part)
                parameter.isAnnotationPresent(PartMap::class.java) -> (value as Map<*, *>).forEach { (name, body) ->
                    if (name != null && body != null) {
                        multipart!!.addPart(headersOf("Content-Disposition", "form-data; name=\"$name\""), body as RequestBody)
                    }
                }
                else -> {
                    check(parameter.isNamePresent) { "compile with -java-parameters: ${method.name}" }
                    val text = stringConverter(method, index)?.convert(value) ?: value.toString()
                    if (isGet) query += parameter.name to text else form.add(parameter.name, text)
                }
            }
        }
        val httpUrl = url ?: throw IllegalArgumentException("bad URL for ${method.name}")
        val builder = Request.Builder()
        return if (isGet) {
            builder.url(httpUrl.newBuilder().apply { query.forEach { addQueryParameter(it.first, it.second) } }.build()).get().build()
        } else {
            builder.url(httpUrl).post(multipart?.build() ?: form.build()).build()
        }
    }

    /** A call of one service method with its arguments. */
    private inner class HttpCall<T>(private val method: Method, private val args: Array<Any?>) : Call<T> {
        private val call by lazy { client.newCall(request(method, args)) }

        @Suppress("UNCHECKED_CAST")
        private fun convert(response: Response): T {
            val body = response.body!!
            if (!response.isSuccessful) {
                body.close()
                throw IOException("HTTP ${response.code} ${response.message}")
            }
            val type = (method.genericReturnType as ParameterizedType).actualTypeArguments[0]
            if (type == ResponseBody::class.java) {
                return (if (method.isAnnotationPresent(Streaming::class.java)) body
                else body.use { it.bytes().toResponseBody(it.contentType()) }) as T
            }
            val converter = converterFactories.firstNotNullOfOrNull {
                it.responseBodyConverter(type, method.annotations, this@Retrofit)
            } ?: throw IllegalStateException("no converter for $type")
            return (body.use { converter.convert(it) }
                ?: throw NullPointerException("Response from ${method.name} was null but its type is not nullable")) as T
        }

        override fun execute(): T = convert(call.execute())

        override fun enqueue(callback: Callback<T>) {
            val call = try {
                call
            } catch (e: Exception) {
                return deliver { callback.onFailure(this, e) }
            }
            call.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) = deliver { callback.onFailure(this@HttpCall, e) }

                override fun onResponse(call: okhttp3.Call, response: Response) {
                    val result = runCatching { convert(response) }
                    deliver {
                        result.fold({ callback.onResponse(this@HttpCall, it) }, { callback.onFailure(this@HttpCall, it) })
                    }
                }
            })
        }

        private fun deliver(block: () -> Unit) = callbackExecutor?.execute(block) ?: block()

        override fun cancel() = call.cancel()

        override fun isCanceled() = call.isCanceled()
    }

    class Builder {
        private var baseUrl: HttpUrl? = null
        private var client: OkHttpClient? = null
        private val converterFactories = mutableListOf<Converter.Factory>()
        private var callbackExecutor: Executor? = null
        private var separator: String? = null

        fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl.toHttpUrl() }

        fun client(client: OkHttpClient) = apply { this.client = client }

        fun addConverterFactory(factory: Converter.Factory) = apply { converterFactories += factory }

        fun callbackExecutor(executor: Executor) = apply { callbackExecutor = executor }

        /** The separator in method names that stands for '/' in their paths. */
        fun m(separator: String) = apply { this.separator = separator }

        fun build() = Retrofit(
            baseUrl ?: throw IllegalStateException("Base URL required."),
            client ?: OkHttpClient(), converterFactories.toList(), callbackExecutor, separator
        )
    }
}
