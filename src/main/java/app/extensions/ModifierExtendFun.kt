/*
 * Compose modifiers that run a callback on a long press or hide the keyboard at the start of every
 * press. Each callback is wrapped so that a thrown error is logged, rethrown in debug builds and
 * swallowed otherwise.
 */
package app.extensions

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import app.ui2.KeyboardHelper
import app.settings.DebugConfig
import app.ui2.log

fun Modifier.longClick(
    onLongClick: (offset: Offset) -> Unit
): Modifier = pointerInput(this) {
    detectTapGestures(
        onLongPress = {
            try {
                onLongClick.invoke(it)
            } catch (e: Throwable) {
                e.log()
                if (DebugConfig.isDebug) {
                    throw e
                }
            }
        }
    )
}

fun Modifier.autoCloseKeyboard(view: View): Modifier = pointerInput(this) {
    // onPress fires as each touch begins, before a tap or long press is recognised.
    detectTapGestures(
        onPress = {
            try {
                KeyboardHelper.hideKeyboard(view)
            } catch (e: Throwable) {
                e.log()
                if (DebugConfig.isDebug) {
                    throw e
                }
            }
        }
    )
}
