/*
 * Reports a collection's size, counting null as empty, so zero.
 */
package app.extensions

public fun Collection<*>?.nullSize(): Int {
    return this?.size ?: 0
}
