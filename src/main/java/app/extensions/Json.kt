/*
 * Converts between objects and JSON text through one shared kotlinx.serialization Json, with the
 * serializer looked up from a reflective Type, plus wrappers callable from Java and small null
 * helpers. toJson and jsonParseToAny pass String and Char through by hand and send every other
 * type through the module's serializer. Any failure is logged, rethrown in debug builds and
 * otherwise turned into null.
 */
package app.extensions

import app.settings.DebugConfig
import app.ui2.log
import app.ui2.logError
import java.lang.reflect.Type
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import org.json.JSONObject

/**
 * Unknown keys are skipped, and a null for a non-null property or an unknown enum value falls back
 * to the property default. Unquoted input is accepted, and properties equal to their defaults are
 * left out of the output.
 */
val json: Json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
    encodeDefaults = false
}

fun serializer(module: SerializersModule, type: Type) = module.serializer(type)

@JvmName("toJsonOf")
fun toJson(value: Any?, type: Type): String? = value.toJson(type)

@Suppress("UNCHECKED_CAST")
fun <T> fromJson(text: String?, type: Type): T? = text.jsonParseToAny(type) as T?

fun optStringOrNull(jsonObject: JSONObject, name: String): String? = jsonObject.optNullString(name)

inline fun <T> Any.to()=this as T
/**
 * With no locking, the first read of such a lazy value must happen on a single thread.
 */
inline fun <T> lazyNONE(noinline initializer: (() -> T)) = lazy(mode = LazyThreadSafetyMode.NONE, initializer = initializer)

// 记录调用方所在位置的空指针日志
fun logNullable() {
    // Reads a fixed frame index from the current thread's trace; if the trace is shorter,
    // getOrNull gives null and a null message is logged.
    val currentThreadStackTrace = Thread.getAllStackTraces()[Thread.currentThread()]
    val info = currentThreadStackTrace?.getOrNull(4)
    logError(info?.toString(), "NullPointerException")
}

@OptIn(ExperimentalContracts::class)
fun Any?.isNull(): Boolean {
    // Lets the compiler treat the receiver as non-null once isNull() returns false, which
    // jsonParseToAny relies on.
    contract {
        returns(false) implies (this@isNull != null)
    }
    return this == null
}


fun Any?.toJson(anyType: Type): String? {
    if (this == null) {
        return null
    } else if (this is String) {
        // A String is returned as it is rather than encoded as a quoted JSON string.
        return this
    } else if (this is Char) {
        return this.toString()
    } else {
        try {
            return json.encodeToString(serializer(json.serializersModule, anyType), this)
        } catch (e: Throwable) {
            e.log()
            if (DebugConfig.isDebug) {
                throw e
            }
        }
        return null
    }
}

fun String?.jsonParseToAny(type: Type): Any? {
    if (this.isNull()) {
        return null
    }
    // Empty text gives null for every type but String, which gets the empty string back, so a Char
    // never reaches this[0] with an empty string.
    if (type != String::class.java && this.isEmpty()) {
        return null
    }
    if (type == String::class.java) {
        return this
    }
    if (type == Char::class.javaObjectType) {
        return this[0]
    }
    try {
        return json.decodeFromString(serializer(json.serializersModule, type), this)
    } catch (e: Throwable) {
        e.log()
        if (DebugConfig.isDebug) {
            throw e
        }
    }
    return null
}

fun JSONObject.optNullString(name: String): String? {
    // For org.json, isNull is true both for a missing key and for an explicit JSON null.
    return if (isNull(name)) {
        null
    } else {
        getString(name)
    }
}
