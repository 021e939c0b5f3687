/*
 * Puts a LazyColumn under a ChainLayout whose header is 50 dp collapsed and 140 dp open. It swipes
 * the list up part way, then fully, then back down, and reads the header's state from the
 * ChainState handed to the background lambda. It checks the header height in dp and the progress:
 * 140 and 0 when open, 50 and 1 when collapsed, and in between the height falls by 90 dp times the
 * progress.
 */
package chain

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.composeRoots
import testutil.idle
import testutil.swipe

@RunWith(RobolectricTestRunner::class)
class ChainLayoutTest {
    @Test
    fun headerCollapsesBetweenItsHeightsAsTheListScrolls() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The state is assigned when the background composes, and reading it before the first idle
        // would throw.
        lateinit var state: ChainState
        activity.setContent {
            ChainLayout(50.dp, 140.dp, background = { state = it; Box(Modifier.height(140.dp)) }, Modifier.fillMaxSize()) {
                // The top padding equals the open header height, so the first row starts just
                // below the open header.
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(top = 140.dp)) {
                    items(60) { Text("row $it", Modifier.height(40.dp)) }
                }
            }
        }
        idle()
        val view = activity.composeRoots().single().view
        val density = activity.resources.displayMetrics.density
        // The header's visible height in dp: 140 when open, 50 when collapsed.
        fun headerHeight() = 140f + state.offsetY / density

        assertEquals(140f, headerHeight(), 0.5f)
        assertEquals(0f, state.progress, 0.01f)

        // Part way (the touch slop aside): the header shrinks by what the list scrolled.
        swipe(view, 100f, 400f * density, 0f, -60f * density)
        // The 60 dp swipe minus the touch slop lands part way, and the range allows for the slop.
        assertTrue(state.progress in 0.3f..0.7f)
        // For example, progress 0.5 gives 140 - 45 = 95 dp.
        assertEquals(140f - 90f * state.progress, headerHeight(), 0.5f)

        // A 300 dp swipe exceeds the 90 dp the header can shrink, so it ends fully collapsed.
        swipe(view, 100f, 400f * density, 0f, -300f * density)
        assertEquals(50f, headerHeight(), 0.5f)
        assertEquals(1f, state.progress, 0.01f)

        // Swiping down from near the top scrolls the list back to its start. idle(2000) lets the
        // fling settle before the header is read.
        swipe(view, 100f, 100f * density, 0f, 300f * density)
        idle(2000)
        assertEquals(140f, headerHeight(), 0.5f)
        assertEquals(0f, state.progress, 0.01f)
    }
}
