/*
 * Small value helpers whose null checks carry compiler contracts. When they return false, the
 * checked value is smart-cast to non-null.
 */
package app.extensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlinx.serialization.json.Json

fun getJson(): Json = json

@OptIn(ExperimentalContracts::class)
fun isNullValue(value: Any?): Boolean {
    // A false result lets callers use value as non-null without a further check.
    contract { returns(false) implies (value != null) }
    return value == null
}

@OptIn(ExperimentalContracts::class)
@JvmName("isNullValueExt")
fun Any?.isNullValue(): Boolean {
    contract { returns(false) implies (this@isNullValue != null) }
    return this == null
}

fun nullSafeSize(collection: Collection<*>?) = collection.nullSize()

@Suppress("UNCHECKED_CAST")
fun <T> unsafeCast(value: Any?): T = value as T

fun ensureDirectoryPath(path: String) = path.file2ensure()
