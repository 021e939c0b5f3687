/*
 * Shared text layout callback that ignores every result, and MTextField's default.
 */
package app.view.compose

import androidx.compose.ui.text.TextLayoutResult

object NoOpTextLayoutCallback : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
    }
}
