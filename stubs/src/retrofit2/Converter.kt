/*
 * Stand-in for the modified Retrofit that the app was written for, which is not to be had: only
 * the members the app calls (see Retrofit.kt).
 */
package retrofit2

import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.lang.reflect.Type

/** Converts a value to or from its HTTP form. */
interface Converter<F, T> {
    fun convert(value: F): T?

    /** Hands out converters for the types and annotations of a service method. */
    abstract class Factory {
        open fun responseBodyConverter(
            type: Type, annotations: Array<Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *>? = null

        open fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<Annotation>,
            methodAnnotations: Array<Annotation>, retrofit: Retrofit
        ): Converter<*, RequestBody>? = null

        open fun stringConverter(
            type: Type, annotations: Array<Annotation>, retrofit: Retrofit
        ): Converter<*, String>? = null
    }
}
