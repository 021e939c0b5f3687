/*
 * Two composable entry points for a styled text field. MTextField fills in defaults (theme text
 * color, AppShapes.medium shape with a fixed background color, theme primary cursor, a no-op
 * layout callback), wraps the placeholder string into a Placeholder, and hands everything to
 * TextFieldImpl. TextField is the slimmer form used by screens. It maps hint, maxLine and
 * maxLength onto MTextField and cuts every change with take(maxLength). For example, pasting 12
 * characters with maxLength 10 reaches onValueChange as the first 10. maxLength must not be
 * negative, because take rejects negative counts.
 */
package app.view.compose

import androidx.annotation.IntRange
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import textfield.Placeholder
import textfield.TextFieldColors
import textfield.TextFieldImpl
import theme.AppShapes
import theme.textColor

/**
 * Only value and onValueChange are required. minLines is annotated to be at least 1, and maxLines
 * has no cap by default. Neither is checked here before it is passed on.
 */
@Composable
fun MTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    @IntRange(from = 1) minLines: Int = 1,
    fontSize: TextUnit = 16.sp,
    color: Color = textColor,
    maxLines: Int = Int.MAX_VALUE,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    leadingIcon: (@Composable RowScope.() -> Unit)? = null,
    trailingIcon: (@Composable RowScope.() -> Unit)? = null,
    colors: TextFieldColors = remember {
        // Because this is built inside remember, the same TextFieldColors instance is kept across
        // recompositions unless the caller supplies one.
        TextFieldColors.create(
            shape = AppShapes.medium,
            backgroundColor = Color(0x0A000000),
        )
    },
    contentPadding: Dp = 16.dp,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = NoOpTextLayoutCallback,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    cursorBrush: Brush = SolidColor(MaterialTheme.colors.primary),
) {
    // This shadows the String parameter. Keying remember on the text means Placeholder.create runs
    // again only when the placeholder string changes.
    val placeholder = remember(placeholder) {
        Placeholder.create(placeholder)
    }
    // Every argument is passed by name, including the wrapped placeholder, so each value reaches
    // its matching TextFieldImpl parameter regardless of order.
    TextFieldImpl(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = placeholder,
        minLines = minLines,
        fontSize = fontSize,
        color = color,
        maxLines = maxLines,
        verticalAlignment = verticalAlignment,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        colors = colors,
        contentPadding = contentPadding,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
    )
}

/**
 * The field as the screens call it: [hint] is the placeholder, [maxLine] the line cap, and input
 * longer than [maxLength] is cut to that length.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String = "",
    placeholder: String = hint,
    maxLine: Int = Int.MAX_VALUE,
    maxLength: Int = Int.MAX_VALUE,
    fontSize: TextUnit = 16.sp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
) = MTextField(
    value, { onValueChange(it.take(maxLength)) }, modifier, placeholder,
    fontSize = fontSize, maxLines = maxLine, verticalAlignment = verticalAlignment,
)
