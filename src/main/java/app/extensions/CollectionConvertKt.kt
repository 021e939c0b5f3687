/*
 * Gives an ArrayList for any collection: empty for null, the same instance when already one.
 */
package app.extensions

public fun <T> Collection<T>?.toArrayList(): ArrayList<T> {
    return when (this) {
        null -> ArrayList()
        is ArrayList -> this
        else -> ArrayList(this)
    }
}
