/*
 * Shows the AdManager banner fully opaque until its trailing callback runs. After that, alpha
 * drops to zero.
 */
package app.view.compose

import ad.AdManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import state.rememberMutableStateOf

@Composable
fun AdWithBanner() {
    var adVisible by rememberMutableStateOf(true)

    AdManager.AdWithBanner(
        310,
        155,
        Modifier.alpha(alpha = if (adVisible) 1.0f else 0.0f),
    ) {
        // Alpha zero hides the banner but still leaves its layout space in place.
        adVisible = false
    }
}
