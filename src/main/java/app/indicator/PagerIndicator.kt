package app.indicator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * A row of [pageCount] dots of [size], a dot apart, with the selected dot drawn over the one of
 * the scroll position (currentPage - offset, see PagerConfig.flow), so it slides while dragging.
 */
@Composable
fun PagerIndicator(
    pageCount: Int,
    offset: Float,
    currentPage: Int,
    selectedDot: @Composable (size: Dp, page: Int) -> Unit,
    dot: @Composable (size: Dp, page: Int) -> Unit,
    modifier: Modifier = Modifier,
    size: Dp,
) {
    val position = (currentPage - offset).coerceIn(0f, (pageCount - 1).coerceAtLeast(0).toFloat())
    Box(modifier) {
        Row(horizontalArrangement = Arrangement.spacedBy(size)) {
            repeat(pageCount) { dot(size, it) }
        }
        Box(Modifier.offset(x = size * 2 * position)) { selectedDot(size, currentPage) }
    }
}
