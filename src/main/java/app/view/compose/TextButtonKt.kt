/*
 * Renders a pill-shaped button in the theme's primary colour with white text, and routes its
 * clicks through ThrottledClickRunnable using a remembered click time.
 */
package app.view.compose

import theme.TextColors
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import app.extensions.ThrottledClickRunnable

@Composable
fun TextButton(text: String, fontSize: TextUnit, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Remembered so the stored click time survives recomposition. It is handed, together with 500
    // and onClick, to ThrottledClickRunnable, which builds the button's click handler.
    val lastClickTime = remember { mutableStateOf(0L) }
    Button(
        ThrottledClickRunnable(500, lastClickTime, onClick), modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = TextColors.primary())
    ) {
        androidx.compose.material.Text(
            text = text,
            color = Color.White,
            fontSize = fontSize,
        )
    }
}
