/*
 * Tests the crossfade painter by drawing it once at set points of the main looper's clock and
 * checking the alpha each wrapped painter got. Recorder painters log the alpha applied before each
 * draw, so a skipped draw leaves no entry. Each test steps the clock with idle between draws, so
 * progress is elapsed looper time over the 1000 ms duration.
 */
package app.ui.graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import coil.size.Scale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.idle

@RunWith(RobolectricTestRunner::class)
class CrossfadePainterTest {
    /** Records the alpha of each draw. */
    private class Recorder : Painter() {
        private var alpha = 1f
        val drawn = mutableListOf<Float>()
        override val intrinsicSize = Size(10f, 10f)
        /**
         * Returning true tells Painter that this painter applies alpha itself, so the alpha the
         * crossfade sets is the value recorded, not a layer around the draw.
         */
        override fun applyAlpha(alpha: Float): Boolean {
            this.alpha = alpha
            return true
        }
        override fun DrawScope.onDraw() {
            drawn += alpha
        }
    }

    private fun crossfade(start: Painter, end: Painter, fadeStart: Boolean): Painter {
        // The class is private to its file: reached the way a caller in that file would build it.
        val c = Class.forName("app.ui.graphics.CrossfadePainter").declaredConstructors.single()
        c.isAccessible = true
        // Arguments go in constructor order: start, end, scale, duration in ms, fadeStart.
        return c.newInstance(start, end, Scale.FIT, 1000, fadeStart) as Painter
    }

    private fun Painter.drawOnce() = CanvasDrawScope().draw(
        Density(1f), LayoutDirection.Ltr, Canvas(android.graphics.Canvas()), Size(10f, 10f)
    ) { draw(size) }

    @Test
    fun fadesFromStartToEndOverTheDuration() {
        val start = Recorder()
        val end = Recorder()
        val painter = crossfade(start, end, fadeStart = true)

        painter.drawOnce()
        assertEquals(listOf(1f), start.drawn)
        assertEquals(emptyList<Float>(), end.drawn)

        // At 250 of 1000 ms the progress is 0.25, so start draws at 1 - 0.25 = 0.75 and end at
        // 0.25.
        idle(250)
        painter.drawOnce()
        assertEquals(0.75f, start.drawn.last(), 0.01f)
        assertEquals(0.25f, end.drawn.last(), 0.01f)

        // Past the duration, only end draws, at full alpha. The second draw shows this finished
        // state holds: start keeps its two entries.
        idle(1000)
        painter.drawOnce()
        painter.drawOnce()
        assertEquals(2, start.drawn.size)
        assertEquals(listOf(0.25f, 1f, 1f), end.drawn.map { Math.round(it * 100) / 100f })
    }

    @Test
    fun withoutFadeStartTheStartStaysOpaqueUnderneath() {
        val start = Recorder()
        val end = Recorder()
        val painter = crossfade(start, end, fadeStart = false)
        painter.drawOnce()
        // At 500 of 1000 ms end draws at 0.5, while start stays at 1. The first draw, at time 0,
        // has no end entry.
        idle(500)
        painter.drawOnce()
        assertEquals(listOf(1f, 1f), start.drawn)
        assertEquals(0.5f, end.drawn.single(), 0.01f)
    }
}
