/*
 * RandomBase draws 1000 values from both the two-bound and the upper-bound form, and each stays in
 * its half-open range. A range spanning all finite doubles still gives a finite value, and equal
 * bounds throw IllegalArgumentException.
 */
package random

import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RandomBaseTest {
    @Test
    fun drawsStayInsideTheRangeAndEmptyRangesAreRefused() {
        repeat(1000) {
            val d = RandomBase.Default.nextDouble(-2.0, 3.0)
            assertTrue(d >= -2.0 && d < 3.0)
            val u = RandomBase.nextDouble(0.5)
            assertTrue(u >= 0.0 && u < 0.5)
        }
        // The width of this range, 2 × Double.MAX_VALUE, overflows to infinity, yet the drawn
        // value must still be finite.
        val wide = RandomBase.nextDouble(-Double.MAX_VALUE, Double.MAX_VALUE)
        assertTrue(wide.isFinite())
        assertThrows(IllegalArgumentException::class.java) { RandomBase.nextDouble(1.0, 1.0) }
    }
}
