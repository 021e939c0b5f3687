package app.network

/**
 * The request path under the base URL, or an absolute URL. [isUseFormUrlEncoded] false sends the
 * parameters as a multipart body ([Multipart], [Part], [PartMap]) instead of form fields.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Api(val value: String, val isUseFormUrlEncoded: Boolean = true)

/** The request is a GET to the [Url] parameter; the other parameters go into the query. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class GET

/** The request body is multipart/form-data. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Multipart

/** The response body is handed over unread instead of being buffered in memory. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Streaming

/** A part of a multipart body. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Part

/** Parts of a multipart body, one per map entry, named by its key. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class PartMap

/** The parameter is the request URL. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Url
