/*
 * Shows the view model's images in a pager with one extra trailing page that prompts adding an
 * image, and overlays a page indicator and a brightness control row on it. HaveImageC gives both
 * Pager and PagerIndicator a count of images.size + 1. It draws Item for indices below images.size
 * and LastPage for the final index. Whenever the current page changes, it saves that page to
 * SharedPrefs, clamped to the last image. AutoLight turns the view model's brightness state into a
 * flow and applies each value to the activity window. In the same coroutine it first passes that
 * coroutine's scope to vm.startAutoLight.
 */
package app.home.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import app.indicator.PagerIndicator
import app.pager.Pager
import app.pager.PagerScope
import app.settings.DebugConfig
import app.settings.ViewTypes
import com.lt.dygzs.showcode.R
import spacing.spacerHeight
import spacing.spacerWidth
import app.strings.LocalizedStrings
import theme.secondaryTextColor
import app.ui.ImageListViewModel
import app.ui2.ImageFiles
import app.ui2.SharedPrefs
import app.ui2.logErrorException
import app.view.compose.AdWithBanner
import app.view.compose.ResourcesImage
import app.view.compose.TextStyles.Text14Gray
import app.view.compose.TextButton
import com.lt.dygzs.showcode._work.home.MainActivity
import kotlin.math.roundToInt

/**
 * The trailing page, reached when the pager index equals images.size; its button asks the view
 * model to add an image via the activity.
 */
@Composable
private fun LastPage(vm: ImageListViewModel, activity: MainActivity) {
    Column(
        Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        spacerHeight(30)
        ResourcesImage(R.drawable.last_page_image)
        Text(
            LocalizedStrings.lastPageAddPrompt(),
            color = secondaryTextColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        spacerHeight(57)
        TextButton(
            LocalizedStrings.addNow(),
            18.sp,
            Modifier.size(218.dp, 48.dp)
        ) { vm.addImage(activity) }
    }
}

@Composable
private fun Item(pagerScope: PagerScope, vm: ImageListViewModel) {
    val fileName = vm.images[pagerScope.currentPage].fileName

    // Keyed by fileName, so the file lookup runs again only when this page shows a different
    // image, not on every recomposition.
    val file = remember(fileName) {
        ImageFiles.file(vm.images[pagerScope.currentPage].fileName)
    }

    Column(Modifier.fillMaxSize()) {
        val painter = rememberImagePainter(
            ImageRequest.Builder(LocalContext.current).data(file).build(),
            LocalImageLoader.current,
            ImagePainter.ExecuteCallback.Default
        )

        // weight(1f) makes the image take all the column height left after the padding.
        Image(
            painter = painter, contentDescription = "",
            modifier = Modifier
                .padding(16.dp, 20.dp, 16.dp)
                .fillMaxWidth()
                .weight(1f)
        )
    }
}

@Composable
private fun BoxScope.AutoLight(
    vm: ImageListViewModel,
    activity: MainActivity
) {
    // remember keeps one flow instance across recompositions, so the LaunchedEffect key stays
    // stable and the collector is not restarted; snapshotFlow emits whenever vm.brightness.value
    // changes.
    val brightnessFlow = remember { snapshotFlow { vm.brightness.value } }

    // collect on a snapshotFlow suspends until the effect is cancelled, so startAutoLight has to
    // be called before it to run at all.
    LaunchedEffect(key1 = brightnessFlow) {
        vm.startAutoLight(this)

        brightnessFlow.collect(BrightnessFlowCollector(activity.window))
    }


    Row(
        Modifier
            .align(Alignment.BottomStart)
            .padding(start = 16.dp, end = 76.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = vm.isAutoLight, onCheckedChange = vm::setAutoLight,
            modifier = Modifier.width(30.dp)
        )


        val interactionSource = remember {
            MutableInteractionSource()
        }
        val indication = LocalIndication.current
        // Held in remembered state so the throttle survives recomposition; starting at 0 lets the
        // first click through.
        var lastClickTime by remember { mutableStateOf(0L) }
        Text14Gray(
            LocalizedStrings.automaticBrightness(),
            Modifier.clickable(interactionSource, indication, true, null, null) {
                // Example: last handled at 10000 ms, a click at 10300 gives 9800 < 10000 and is
                // ignored, while a click at 10500 gives 10000 >= 10000 and is handled.
                val time = System.currentTimeMillis()
                // Ignore clicks within 500 ms of the last handled one
                if (time - 500 >= lastClickTime) {
                    try {
                        vm.cancelAutoLight()
                    } catch (e: Throwable) {
                        e.logErrorException()
                        // In debug builds the rethrow skips the lastClickTime update below.
                        if (DebugConfig.isDebug()) throw e
                    }
                    // Outside debug builds this is set even when cancelAutoLight failed, so failing
                    // clicks are throttled too.
                    lastClickTime = time
                }
            }
        )

        spacerWidth(5)
        // Slider uses 0..1 while brightness is 0..255: 128 shows as about 0.502, and dragging to
        // 0.5 gives 127.5, which rounds to 128. The slider is enabled only while vm.isAutoLight is
        // true.
        Slider(
            value = vm.brightness.value / 255f,
            onValueChange = { vm.setBrightness((it * 255).roundToInt()) },
            enabled = vm.isAutoLight
        )
    }
}

@Composable
fun HaveImageC(vm: ImageListViewModel, mainActivity: MainActivity) {
    // Shows offset 0 until pageOffsetFlow first emits.
    val pageOffset by vm.pageOffsetFlow.collectAsState(initial = 0f)
    val pagerState = vm.selection
    // Read on every recomposition, so this follows the pager's current page rather than staying
    // fixed.
    val initialPage = pagerState.currentPage

    // With 3 images the pages run 0..3; page 3 is the add page and is saved as 2. With no images
    // the saved value is -1.
    LaunchedEffect(initialPage) {
        SharedPrefs.setInt(
            ViewTypes.lastPosition,
            initialPage.coerceAtMost(vm.images.size - 1)
        )
    }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // The + 1 adds the trailing add-image page after the last image.
            Pager(
                vm.images.size + 1,
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
                vm.selection,
            ) {
                // Here currentPage comes from the PagerScope of the page being drawn.
                if (currentPage < vm.images.size) Item(this, vm)
                else LastPage(vm, mainActivity)
            }

            AdWithBanner()
        }

        // Uses the same page count as the pager and the live pageOffset, so the dots move with
        // swipes.
        PagerIndicator(
            vm.images.size + 1,
            pageOffset,
            initialPage,
            { size, _ -> Box(Modifier.size(size).background(Color.White)) },
            { size, _ -> Box(Modifier.size(size).background(Color(0xFFDFDFE4))) },
            Modifier.align(Alignment.BottomCenter)
                .padding(bottom = 45.dp),
            9.dp,
        )

        // Declared last in the Box, so the brightness row is drawn above the pager and indicator.
        AutoLight(vm, mainActivity)
    }
}
