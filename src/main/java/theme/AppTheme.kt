package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** Corner shapes of the app's fields, tiles and dialogs. */
val AppShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(7.dp),
    large = RoundedCornerShape(10.dp),
)

/** The app's Material theme: its accent colour and corner shapes around every screen. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(primary = TextColors.primary(), secondary = TextColors.accent()),
        shapes = AppShapes,
        content = content,
    )
}
