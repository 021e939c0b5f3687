package chain

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * How far a [ChainLayout] header has collapsed: [offsetY] runs from 0 (open) to -range px (the
 * header is moved up until only its collapsed height shows), [progress] from 0 to 1 alongside.
 */
class ChainState {
    var offsetY by mutableStateOf(0f)
        private set
    internal var range = 0f
    val progress get() = if (range > 0f) -offsetY / range else 0f

    /** Follows the list's scrolling without taking any of it, so header and rows move together. */
    internal val connection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            offsetY = (offsetY + available.y).coerceIn(-range, 0f)
            return Offset.Zero
        }
    }
}

/**
 * A scrolling [content] under a header of [maxHeight] that collapses to [collapseHeight] as the
 * content scrolls up and opens again as it scrolls down. The header ([background]) draws itself
 * from the state, over the content, whose top padding keeps its first row below the open header.
 */
@Composable
fun ChainLayout(
    collapseHeight: Dp,
    maxHeight: Dp,
    background: @Composable (state: ChainState) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val state = remember { ChainState() }
    state.range = with(LocalDensity.current) { (maxHeight - collapseHeight).toPx() }
    Box(modifier.nestedScroll(state.connection)) {
        content()
        background(state)
    }
}
