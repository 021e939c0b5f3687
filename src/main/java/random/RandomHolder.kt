/*
 * Gives each thread its own lazily created java.util.Random instance.
 */
package random

internal class RandomHolder : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
