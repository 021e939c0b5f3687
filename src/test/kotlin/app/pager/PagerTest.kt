package app.pager

import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.closeScreens
import testutil.composeRoots
import testutil.idle
import testutil.screenTexts
import testutil.swipe

@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PagerTest {
    private fun show(config: PagerConfig, pageCount: Int = 3): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Pager(pageCount, Modifier.fillMaxSize(), config) { Text("page $index") }
        }
        idle()
        return activity
    }

    private fun offset(config: PagerConfig) = runBlocking { config.flow().first() }

    @After
    fun tearDown() = closeScreens()

    @Test
    fun dragPagesAndReportsPageAndOffset() {
        val config = PagerConfig()
        val activity = show(config)
        val view = activity.composeRoots().single().view
        assertEquals(listOf("page 0"), activity.screenTexts())

        // Mid-drag: the next page comes in and the offset tells how far, before the page changes.
        val w = view.width.toFloat()
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 100f, 0))
            idle(16)
        }
        send(MotionEvent.ACTION_DOWN, w * 0.8f)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, w * (0.8f - 0.03f * i))
        assertEquals(0, config.currentPage)
        assertTrue(offset(config) in -0.35f..-0.2f)
        assertEquals(listOf("page 0", "page 1"), activity.screenTexts())
        repeat(10) { send(MotionEvent.ACTION_MOVE, w * 0.5f) }
        send(MotionEvent.ACTION_UP, w * 0.5f)
        idle(1000)
        // Released under half a page away: back to page 0.
        assertEquals(0, config.current())
        assertEquals(0f, offset(config))

        swipe(view, w * 0.9f, 100f, -w * 0.7f, 0f)
        idle(1000)
        assertEquals(1, config.currentIndex())
        assertEquals(0f, offset(config))
        assertEquals(listOf("page 1"), activity.screenTexts())

        // The last page stops the drag.
        config.select(2)
        idle()
        swipe(view, w * 0.9f, 100f, -w * 0.7f, 0f)
        idle(1000)
        assertEquals(2, config.index)
        assertEquals(listOf("page 2"), activity.screenTexts())
        swipe(view, w * 0.1f, 100f, w * 0.7f, 0f)
        idle(1000)
        assertEquals(1, config.currentPage)
    }

    @Test
    fun opensAtTheInitialIndex() {
        val config = PagerConfig()
        config.setInitialIndex(3)
        val activity = show(config, pageCount = 4)
        assertEquals(listOf("page 3"), activity.screenTexts())
        assertFalse("page 0" in activity.screenTexts())
        assertEquals(3, config.current())
    }

    @Test
    fun animateScrollByMovesTheTitlePagerPartway() {
        val config = PagerConfig()
        val activity = show(config)
        config.currentPage = 1
        // The title pager: it rests on the image pager's page and follows its offset.
        val job = GlobalScope.launch(AndroidUiDispatcher.Main) {
            config.animateScrollBy(0.5f)
        }
        idle(1000)
        assertTrue(job.isCompleted)
        assertEquals(1, config.currentPage)
        assertEquals(-0.5f, offset(config))
        assertEquals(listOf("page 1", "page 2"), activity.screenTexts())
    }
}
