/*
 * Defines composable text presets that each fix a color and a font size, and TextStyles forwards
 * to them. Text14Gray and Text16Gray use color333, and Text14Light uses color666. Callers pass
 * only the text and a modifier. The 16 sp preset also takes a bold flag and, through TextStyles, a
 * required flag.
 */
package app.view.compose

import theme.TextColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun Text14_333(text:String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier = modifier,
        color = TextColors.color333(),
        fontSize = 14.sp,
    )
}

@Composable
fun Text16_333(text:String, modifier: Modifier = Modifier, isBold: Boolean = false) {
    Text(
        text,
        modifier = modifier,
        color = TextColors.color333(),
        fontSize = 16.sp,
        fontWeight = if (isBold) FontWeight.Bold else null
    )
}

@Composable
fun Text14_666(text:String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier = modifier,
        color = TextColors.color666(),
        fontSize = 14.sp,
    )
}

/** The presets above under the names the screens call; a required label ends with " *". */
object TextStyles {
    @Composable
    fun Text14Gray(text: String, modifier: Modifier = Modifier) = Text14_333(text, modifier)

    @Composable
    fun Text16Gray(text: String, modifier: Modifier = Modifier, isBold: Boolean = false, required: Boolean = false) =
        Text16_333(if (required) "$text *" else text, modifier, isBold)

    @Composable
    fun Text14Light(text: String, modifier: Modifier = Modifier) = Text14_666(text, modifier)
}
