/*
 * Holds a reusable row label for Compose that renders the localized submit text in white at 16sp,
 * for use as a button's content.
 */
package work.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.strings.LocalizedStrings

object FeedbackAComposables {

    val labelContent: @Composable RowScope.() -> Unit = {
        androidx.compose.material.Text(text = LocalizedStrings.submit(), color = Color.White, fontSize = 16.sp)
    }

}
