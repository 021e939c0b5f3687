/*
 * Defines two composable lambdas that each draw a 5 dp tall pill-shaped Spacer: a 12 dp bar in the
 * inactive text color and an 18 dp bar in the active text color.
 */
package app.home.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.TextColors

/** Composable lambdas for the small rounded indicator bars of the image pager. */
object HaveImageSingletons {
    /**
     * The Int argument is never read, so every index gets the same inactive bar.
     */
    val dotLambda: @Composable (Int) -> Unit = {
        Spacer(
            modifier = Modifier
                .size(12.dp, 5.dp)
                .background(TextColors.inactiveColor(), CircleShape)
        )
    }
    /**
     * This bar is 6 dp wider than dotLambda, so the active position differs in length as well as
     * color.
     */
    val spacerLambda: @Composable () -> Unit = {
        Spacer(
            modifier = Modifier
                .size(18.dp, 5.dp)
                .background(TextColors.activeColor(), CircleShape)
        )
    }
}
