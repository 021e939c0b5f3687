package app.pager

import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.flow.Flow
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * State of a [Pager]: the page it rests on and its scroll position in pages (1.25f shows a quarter
 * of page 2 beside page 1). Can be made outside composition, e.g. in a ViewModel.
 */
class PagerConfig {
    private var page by mutableStateOf(0)
    internal var position by mutableStateOf(0f)

    /** The page the pager rests on; setting it jumps there. */
    var currentPage: Int
        get() = page
        set(value) {
            page = value
            position = value.toFloat()
        }
    val index get() = currentPage
    fun current() = currentPage
    fun currentIndex() = currentPage

    /** Shows [page] (a page added last, for example): a shown [Pager] scrolls there as after a drag. */
    fun select(page: Int) {
        this.page = page
    }

    /** The page shown when the pager first appears. */
    fun setInitialIndex(index: Int) {
        currentPage = index
    }

    /**
     * The current page's offset in pages while it is dragged: 0 at rest, -0.3f when 30% of the
     * next page has come in, 0.3f for the previous one. currentPage - value is the scroll position.
     */
    fun flow(): Flow<Float> = snapshotFlow { page - position }

    /** Animates the position to [offset] pages away from currentPage, which stays as it is. */
    suspend fun animateScrollBy(offset: Float) {
        animate(position, page + offset) { value, _ -> position = value }
    }

    internal fun dragBy(pages: Float, pageCount: Int) {
        position = (position + pages).coerceIn(0f, (pageCount - 1).coerceAtLeast(0).toFloat())
    }

    /** After a drag: a fling goes on to the next page in its direction, else the nearest page. */
    internal suspend fun settle(velocity: Float, pageCount: Int) {
        val start = position
        val target = when {
            velocity < -FLING_VELOCITY -> ceil(start)
            velocity > FLING_VELOCITY -> floor(start)
            else -> start.roundToInt().toFloat()
        }.toInt().coerceIn(0, (pageCount - 1).coerceAtLeast(0))
        // A new page is scrolled to by the Pager's page watcher, as one selected in code is.
        if (target != page) page = target else scrollToPage()
    }

    internal suspend fun scrollToPage() = animate(position, page.toFloat()) { value, _ -> position = value }

    private companion object {
        /** px/s */
        const val FLING_VELOCITY = 400f
    }
}

@Composable
fun rememberPagerConfig() = remember { PagerConfig() }

/** Receiver of a page's content: [index] (also read as currentPage) is the page being drawn. */
class PagerScope(val index: Int) {
    val currentPage get() = index
}

/**
 * Pages side by side, one filling the pager; a horizontal drag moves between them and snaps to a
 * page when released. Only the pages in view are composed.
 */
@Composable
fun Pager(
    pageCount: Int,
    modifier: Modifier = Modifier,
    state: PagerConfig,
    userScrollEnabled: Boolean = true,
    content: @Composable PagerScope.() -> Unit,
) {
    var width by remember { mutableStateOf(0) }
    val dragState = rememberDraggableState { delta -> if (width > 0) state.dragBy(-delta / width, pageCount) }
    // A page selected in code (select) is scrolled to as a drag's settle is.
    LaunchedEffect(state) {
        snapshotFlow { state.currentPage }.collect { if (state.position != it.toFloat()) dragState.drag { state.scrollToPage() } }
    }
    val visible by remember { derivedStateOf { floor(state.position).toInt()..ceil(state.position).toInt() } }
    Box(
        modifier
            .clipToBounds()
            .onSizeChanged { width = it.width }
            .draggable(dragState, Orientation.Horizontal, userScrollEnabled, onDragStopped = { velocity ->
                // Run as a drag of the state, so a new touch cancels the snap under way.
                dragState.drag { state.settle(velocity, pageCount) }
            })
    ) {
        for (page in visible) {
            if (page !in 0 until pageCount) continue
            key(page) {
                Box(Modifier.fillMaxWidth().offset { IntOffset(((page - state.position) * width).roundToInt(), 0) }) {
                    PagerScope(page).content()
                }
            }
        }
    }
}
