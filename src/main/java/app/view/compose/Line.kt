/*
 * Draws a Divider. A horizontal one keeps the caller's modifier as is, and a vertical one
 * stretches to full height at 1 dp wide.
 */
package app.view.compose

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Line(modifier: Modifier = Modifier, isHorizontal: Boolean = true) {
    Divider(
        modifier = if (isHorizontal) {
            modifier
        } else {
            // The caller's modifiers come first, and the height and width are chained after them.
            modifier
                .fillMaxHeight()
                .width(1.dp)
        },
    )
}
