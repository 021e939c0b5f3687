/*
 * Wraps BasicTextField with a filled, shaped background, optional icons and a placeholder.
 * Placeholder and TextFieldColors can be built only through their create functions. TextFieldImpl
 * takes every setting as an argument, with no defaults, and works out a minimum text height from
 * fontSize and minLines.
 */
package textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import theme.HintTextColor

/** The text shown while the field is empty. */
class Placeholder private constructor(val text: String) {
    companion object {
        fun create(text: String) = Placeholder(text)
    }
}

/** Background colour and shape of a field. */
class TextFieldColors private constructor(val shape: Shape, val backgroundColor: Color) {
    companion object {
        fun create(shape: Shape, backgroundColor: Color) = TextFieldColors(shape, backgroundColor)
    }
}

/**
 * A BasicTextField on a rounded background: optional icons at the sides, the placeholder while the
 * value is empty, at least [minLines] lines high.
 */
@Composable
fun TextFieldImpl(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    placeholder: Placeholder,
    minLines: Int,
    fontSize: TextUnit,
    color: Color,
    maxLines: Int,
    verticalAlignment: Alignment.Vertical,
    leadingIcon: (@Composable RowScope.() -> Unit)?,
    trailingIcon: (@Composable RowScope.() -> Unit)?,
    colors: TextFieldColors,
    contentPadding: Dp,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    visualTransformation: VisualTransformation,
    onTextLayout: (TextLayoutResult) -> Unit,
    interactionSource: MutableInteractionSource,
    cursorBrush: Brush,
) {
    // A line is taken as 1.2 times the font size. With 14.sp, minLines 2 and font scale 1, this
    // gives 33.6 dp.
    val minHeight = with(LocalDensity.current) { (fontSize * 1.2f * minLines).toDp() }
    // color and fontSize are merged over textStyle, so they win over its own values. A maxLines of
    // 1 turns on single-line mode.
    BasicTextField(
        value, onValueChange, modifier.background(colors.backgroundColor, colors.shape), enabled, readOnly,
        textStyle.merge(TextStyle(color = color, fontSize = fontSize)), keyboardOptions, keyboardActions,
        maxLines == 1, maxLines, visualTransformation, onTextLayout, interactionSource, cursorBrush,
    ) { innerTextField ->
        Row(Modifier.padding(horizontal = contentPadding, vertical = contentPadding / 2), verticalAlignment = verticalAlignment) {
            // The icons sit outside the weighted Box, so the text area gets only the width left
            // after them.
            leadingIcon?.invoke(this)
            Box(Modifier.weight(1f).heightIn(min = minHeight)) {
                // Drawn under the input and only while value is empty, so it stays visible while
                // the field has focus. It uses HintTextColor, not color.
                if (value.isEmpty()) Text(placeholder.text, color = HintTextColor, fontSize = fontSize)
                // The decoration box has to call innerTextField; without this call no editable
                // text would show.
                innerTextField()
            }
            trailingIcon?.invoke(this)
        }
    }
}
