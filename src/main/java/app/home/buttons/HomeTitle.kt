/*
 * Builds the home screen's header row. With no images it shows the app name. Otherwise it shows a
 * pager with one page per image name plus a trailing add entry. The user cannot scroll that pager;
 * a LaunchedEffect moves it to vm.selection.index and then by the offset from vm.pageOffsetFlow.
 * At the right end, a settings icon starts SettingsA, and a 500 ms guard drops repeated taps.
 */
package app.home.buttons

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import app.core.AppContext
import app.extensions.NoOpIntentHandler
import app.pager.Pager
import app.pager.rememberPagerConfig
import app.settings.DebugConfig
import app.strings.LocalizedStrings
import theme.TextColors
import app.ui.ImageListViewModel
import app.ui2.logErrorException
import app.view.compose.ResourcesImage
import spacing.SpacerHelper
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode._work.setting.SettingsA
import com.lt.dygzs.showcode.app.App

/**
 * Renders the top bar of the home screen: the title (or a pager of image names) and the settings button.
 */
@Composable
fun HomeTitle(vm: ImageListViewModel) {
    // The same remembered state is shared by the LaunchedEffect below and the Pager, so the effect
    // can move the pages that the Pager shows.
    val pager = rememberPagerConfig()

    // Before the flow emits, the offset is 0f, so the first pass makes no relative scroll.
    val pageOffset by vm.pageOffsetFlow.collectAsState(0f)

    // Restarts on every offset change, cancelling any scroll still running.
    LaunchedEffect(pageOffset) {
        // If the pager is on another page, it first jumps to the selected page and pauses 20 ms,
        // so the relative scroll below is measured from that page.
        if (vm.selection.index != pager.currentPage) {
            pager.currentPage = vm.selection.index
            delay(20)
        }
        // The scroll distance is the negated offset, so an offset of 0.3 scrolls by -0.3.
        pager.animateScrollBy(-pageOffset)
    }

    SpacerHelper.spacer(20)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no images, the app name takes all the width left of the settings icon through
        // weight(1f).
        if (vm.images.isEmpty()) {
            Text(
                text = App.appName,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                color = TextColors.titleColor(),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        } else {
            // pageCount adds one page for the add entry: with 3 images, pages 0 to 2 show names
            // and page 3 shows the add label.
            Pager(
                pageCount = vm.images.size + 1,
                modifier = Modifier.weight(1f),
                state = pager,
                userScrollEnabled = false
            ) {
                // index is the page index that Pager passes to its content; the last index equals
                // images.size and falls to the add label.
                Text(
                    text = if (index < vm.images.size) {
                        vm.images[index].name
                    } else {
                        LocalizedStrings.addQrCode()
                    },
                    modifier = Modifier.padding(start = 16.dp),
                    color = TextColors.titleColor(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // The interaction source is remembered so the press and ripple state survives
        // recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        val indication = LocalIndication.current
        val intentHandler = NoOpIntentHandler
        // The value starts at 0, so the first click always passes the 500 ms check.
        var lastClickTime by remember { mutableStateOf(0L) }
        val modifier = Modifier
            .padding(end = 16.dp)
            .size(24.dp)
            .clickable(interactionSource = interactionSource, indication = indication) {
                // Example: with lastClickTime 10 000, a click at 10 300 gives 9 800, which is
                // below it, so the click is dropped; a click at 10 500 passes.
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore clicks within 500 ms of the previous one.
                if (currentTimeMillis - 500 >= lastClickTime) {
                    try {
                        // The application-level context may not be an Activity, and Android
                        // requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                        // non-Activity context.
                        val context = AppContext.get()
                        val intent = Intent(context, SettingsA::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // intentHandler receives the intent before FLAG_ACTIVITY_SINGLE_TOP is
                        // added.
                        intentHandler(intent)
                        // SINGLE_TOP reuses the settings screen when it is already on top of the
                        // task, instead of stacking a second copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        context.startActivity(intent)
                    } catch (e: Throwable) {
                        // Any failure is logged; it is rethrown only when DebugConfig reports a
                        // debug build, so otherwise the click fails silently.
                        e.logErrorException()
                        if (DebugConfig.isDebug()) {
                            throw e
                        }
                    }
                    // This line sits outside the try block, so a failed launch also starts the 500
                    // ms window.
                    lastClickTime = currentTimeMillis
                }
            }
        ResourcesImage(R.drawable.ic_settings, modifier)
    }
}
