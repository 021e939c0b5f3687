package random

import platform.PlatformRandomProvider
import java.io.Serializable

public abstract class RandomBase {

    abstract fun nextLong2(): Long

    abstract fun nextDouble2(): Double

    abstract fun nextInt2(): Int

    public open fun nextDouble(until: Double): Double = nextDouble2(0.0, until)

    public open fun nextDouble2(from: Double, until: Double): Double {
        checkRangeNotEmpty(from, until)

        val size = until - from

        val result =
            if (size.isInfinite() && !from.isInfinite() && !from.isNaN() && !until.isInfinite() && !until.isNaN()) {

                // until - from overflowed even though both ends are finite. Halving each end keeps
                // the span finite, so [-MAX, MAX) gives a span of MAX and r is added twice.
                val r = nextDouble2() * (until / 2 - from / 2)

                from + r + r
            } else {
                from + nextDouble2() * size
            }

        // Rounding can reach until, so step just below it to keep the result in [from, until).
        return if (result >= until)
            java.lang.Math.nextAfter(until, Double.NEGATIVE_INFINITY)
        else result
    }

    companion object Default: RandomBase(), Serializable {
        /** The default random number generator. */
        private val defaultInstance: RandomBase = PlatformRandomProvider.instance.getDefaultRandom()

        /**
         * Deserializes back to the Default singleton.
         */
        private fun writeReplace(): Any = SerializedDefault

        private object SerializedDefault : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = Default
        }

        override fun nextLong2(): Long = defaultInstance.nextLong2()
        override fun nextDouble2(): Double = defaultInstance.nextDouble2()
        override fun nextInt2(): Int = defaultInstance.nextInt2()
        override fun nextDouble(until: Double): Double = defaultInstance.nextDouble(until)
        override fun nextDouble2(from: Double, until: Double): Double = defaultInstance.nextDouble2(from, until)
    }

}
