/*
 * Draws a 45 dp title bar for an Activity, pushed below the status bar by reading the window's
 * status-bar inset in pixels and converting it with pxToDp. A Box stacks a centered bold title
 * under a full-size Row. The Row holds a close icon that finishes the Activity and, when given, a
 * text action on the right. Action clicks are throttled by a remembered timestamp, and a thrown
 * error is logged and rethrown only in debug. showLine adds a Line along the bottom edge.
 */
package app.view.compose

import theme.TextColors
import android.app.Activity
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.core.view.ViewCompat
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.core.view.WindowInsetsCompat
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lt.dygzs.showcode.R
import app.ui2.logErrorExceptionDefaultTag
import app.settings.DebugConfig
import androidx.compose.ui.unit.Dp

@Composable
fun Activity.TitleView(text: String, action: Pair<String, (() -> Unit)?>? = null, showLine: Boolean = false) {
    // When the decor view has no root insets or no status-bar inset, the chain yields null and the
    // top padding falls back to 0 dp.
    Box(
        modifier = Modifier
            .padding(
                top = pxToDp(
                    ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
                )
            )
            .fillMaxWidth()
            .height(45.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = TextColors.color333(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // The Row is composed after the title and fills the whole box, so the title stays centered
        // however wide the icon or action is.
        Row(
            modifier = Modifier.then(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The start padding sits outside clickable and the horizontal padding inside it, so
            // the first 10 dp are not tappable while the inner 10 dp widen the touch area.
            ResourcesImage(R.drawable.icon_close, Modifier
                .padding(start = 10.dp)
                .clickable {
                    finish()
                }
                .fillMaxHeight()
                .padding(horizontal = 10.dp))
            Spacer(modifier = Modifier.weight(1f))
            action?.let {
                val title = it.first
                val interactionSource = remember { MutableInteractionSource() }
                val indication = LocalIndication.current
                var lastClickTime by remember { mutableStateOf(0L) }
                Text(
                    text = title,
                    modifier = Modifier
                        .clickable(interactionSource, indication) {
                            // With the last handled click at 1000 ms, a click at 1400 gives 900
                            // and is skipped, while one at 1500 gives 1000 and runs; the first
                            // click always runs because lastClickTime starts at 0.
                            val currentTimeMillis = System.currentTimeMillis()
                            // ignores clicks within 500 ms of the last handled one
                            if (currentTimeMillis - 500 >= lastClickTime) {
                                try {
                                    it.second?.invoke()
                                } catch (e: Throwable) {
                                    logErrorExceptionDefaultTag(e)
                                    if (DebugConfig.isDebug()) {
                                        // The rethrow skips the timestamp update below, so a
                                        // failed click in debug does not start the 500 ms window.
                                        throw e
                                    }
                                }
                                lastClickTime = currentTimeMillis
                            }
                        }
                        .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                    ,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )

            }
        }
        if (showLine) {
            Line(Modifier.align(Alignment.BottomCenter))
        }
    }
}

/** Converts pixels to dp with the current density. */
@Composable
internal fun pxToDp(px: Int): Dp = with(LocalDensity.current) { px.toDp() }
