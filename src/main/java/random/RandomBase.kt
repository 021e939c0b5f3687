/*
 * Subclasses supply raw int, long and double draws, and nextDouble scales these into the half-open
 * range [from, until). The Default companion forwards every call to one shared instance from
 * PlatformRandomProvider.
 */
package random

import platform.PlatformRandomProvider
import java.io.Serializable

public abstract class RandomBase {

    abstract fun nextLong(): Long

    abstract fun nextDouble(): Double

    abstract fun nextInt(): Int

    public open fun nextDouble(until: Double): Double = nextDouble(0.0, until)

    public open fun nextDouble(from: Double, until: Double): Double {
        checkRangeNotEmpty(from, until)

        val size = until - from

        val result =
            if (size.isInfinite() && !from.isInfinite() && !from.isNaN() && !until.isInfinite() && !until.isNaN()) {

                // If until - from overflows to infinity while both ends are finite, halving each
                // bound first keeps the span finite, and adding r twice restores the full width.
                val r = nextDouble() * (until / 2 - from / 2)

                from + r + r
            } else {
                from + nextDouble() * size
            }

        // Rounding in from plus the scaled value can land exactly on until, so stepping one ulp
        // down keeps the result strictly below it.
        return if (result >= until)
            java.lang.Math.nextAfter(until, Double.NEGATIVE_INFINITY)
        else result
    }

    companion object Default: RandomBase(), Serializable {
        /** The default random number generator. */
        private val defaultInstance: RandomBase = PlatformRandomProvider.instance.getDefaultRandom()

        /**
         * writeReplace and readResolve make deserialization return the Default object itself
         * rather than a new copy.
         */
        private fun writeReplace(): Any = SerializedDefault

        private object SerializedDefault : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = Default
        }

        override fun nextLong(): Long = defaultInstance.nextLong()
        override fun nextDouble(): Double = defaultInstance.nextDouble()
        override fun nextInt(): Int = defaultInstance.nextInt()
        override fun nextDouble(until: Double): Double = defaultInstance.nextDouble(until)
        override fun nextDouble(from: Double, until: Double): Double = defaultInstance.nextDouble(from, until)
    }

}
