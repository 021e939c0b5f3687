package app.encryption

/**
 * Not encrypted: on a method, its body and response data; on a parameter, its value.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Plain
