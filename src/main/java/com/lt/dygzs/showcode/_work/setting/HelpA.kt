/*
 * Shows a help-center screen: a collapsible header is drawn over a lazy list of question rows, and
 * each row expands to show its answer. initView loads question and answer pairs from the API into
 * helpList, wrapping each pair in a HelpWrapper. Because helpList is a snapshot state list, the
 * LazyColumn recomposes when it is refilled. ChainLayout receives the header lambda from
 * chainContent, which sizes and shifts the header from the ChainState's progress and offsetY.
 * Tapping a row flips its wrapper's isOpen state, which drives both the arrow rotation and the
 * answer's visibility.
 */
package com.lt.dygzs.showcode._work.setting

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AppContext
import chain.ChainLayout
import chain.ChainState
import app.settings.DebugConfig
import app.ui2.logError
import app.strings.LocalizedStrings
import theme.TextColors
import tuple.Tuple6
import spacing.SpacerHelper
import app.extensions.get
import util.lerp
import app.view.compose.Line
import app.view.compose.TitleView
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.base.activity.BaseComposeActivity
import com.lt.dygzs.showcode.model.HelpWrapper
import kotlin.math.roundToInt

class HelpA : BaseComposeActivity() {

    /**
     * Read by the LazyColumn and refilled by initView. Each item's key is also its lazy-list key,
     * so keys must be unique across the list, or Compose rejects the duplicate.
     */
    val helpList = mutableStateListOf<HelpWrapper>()

    /**
     * Used as the header height, as ChainLayout's maxHeight and as the list's top content padding,
     * so changing it here keeps the three in step.
     */
    private val topOffset = 140.dp

    /**
     * Returns the header as a lambda rather than emitting it, so ComposeContent can remember one
     * instance and hand it to ChainLayout as the background.
     */
    private fun chainContent(): @Composable (state: ChainState) -> Unit {
        return { state ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(topOffset)
                    .offset { IntOffset(0, state.offsetY.roundToInt()) }
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Recomputing the tuple is keyed on progress, so the six sizes are rebuilt only
                // when the collapse progress changes.
                val progress = state.progress
                // Header sizes interpolated by the collapse progress
                val (fontSize, barWidth, barHeight, firstLineTop, lineShift, bottomPadding) =
                    remember(progress) {
                        // Each lerp pair gives the two end values the header moves between. For
                        // example, the font goes from 40 to 20 sp and the bar from 180 x 12 to 230
                        // x 2.5 dp.
                        Tuple6(
                            lerp(progress, 40f, 20f),
                            lerp(progress, 180f, 230f),
                            lerp(progress, 12f, 2.5f),
                            lerp(progress, 0f, 45f),
                            lerp(progress, 0f, 115f),
                            lerp(progress, 20f, 10f)
                        )
                    }

                // Takes up all spare height in the fixed-height column, so the title block, the
                // bottom gap and the grey strip sit at its bottom edge.
                Spacer(modifier = Modifier.weight(1f))


                // The bar and both text lines share this centered box, so the bar is laid out
                // behind the title as it shrinks and widens.
                Box(
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    contentAlignment = Alignment.TopStart
                ) {

                    // Highlight bar behind the title
                    Spacer(
                        modifier = Modifier
                            .padding(bottom = 2.dp)
                            .background(TextColors.accent())
                            .size(barWidth.dp, barHeight.dp)
                            .align(alignment = Alignment.BottomCenter)
                    )


                    // Its top padding grows toward the second line's fixed 45 dp, while its end
                    // padding moves it left of center.
                    Text(
                        text = "How can we",
                        modifier = Modifier.align(alignment = Alignment.TopCenter)
                            .padding(top = firstLineTop.dp, end = lineShift.dp),
                        color = TextColors.title(),
                        fontSize = fontSize.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold
                    )

                    // This line keeps a fixed 45 dp top. When firstLineTop reaches 45, both lines
                    // share one top and are pushed apart sideways by the 115 dp start and end
                    // paddings.
                    Text(
                        text = "help you?",
                        modifier = Modifier.padding(start = lineShift.dp, top = 45.dp)
                            .align(alignment = Alignment.TopCenter),
                        color = TextColors.title(),
                        fontSize = fontSize.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                    )

                }

                // Rounds the interpolated gap to whole units. Halfway between 20 and 10 it is 15,
                // and 12.5 would round up to 13.
                SpacerHelper.height(bottomPadding.roundToInt())

                // Fixed grey strip marking where the header ends and the list begins.
                Spacer(
                    modifier = Modifier
                        .background(Color(0xFFF6F6F6))
                        .fillMaxWidth()
                        .height(10.dp)
                )
            }
        }
    }

    @Composable
    override fun ColumnScope.ComposeContent() {
        // The title bar is drawn without its bottom line, so the white header continues directly
        // below it.
        TitleView(LocalizedStrings.helpCenter(), showLine = false)

        // The list is passed as ChainLayout's content, with collapseHeight 50 dp and maxHeight
        // equal to topOffset.
        ChainLayout(
            collapseHeight = 50.dp,
            maxHeight = topOffset,
            background = remember { chainContent() },
            modifier = Modifier.fillMaxSize()
        ) {
            // The top padding equals topOffset, so the first row starts below the fully expanded
            // header instead of under it.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(0.dp, topOffset, 0.dp, 15.dp)
            ) {
                // Keying rows by item.key keeps each row's remembered click time and interaction
                // source attached to the same question when the list is refilled.
                itemsIndexed(
                    items = helpList,
                    key = { index, item -> item.key }) { index, item: HelpWrapper ->
                    val rotationAngle by animateFloatAsState(
                        targetValue = if (item.isOpen.value) {
                            90f
                        } else {
                            0f
                        }
                    )
                    // Remembered per row, so the row's press state survives recomposition.
                    val mutableInteractionSource = remember {
                        MutableInteractionSource()
                    }
                    val indication = LocalIndication.current

                    // Starts at 0, so the first tap always passes the 500 ms check, because any
                    // current time minus 500 is still at least 0.
                    val onClickTimes = remember { mutableStateOf(0L) }

                    Column(
                        modifier = Modifier
                            .clickable(
                                mutableInteractionSource, indication, true,
                                onClick = {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    // Ignore clicks within 500 ms of the last handled one
                                    if (currentTimeMillis - 500 >= onClickTimes.value) {
                                        // A failing toggle is logged and rethrown only in debug
                                        // builds. In other builds it is swallowed, and the
                                        // timestamp below is still updated.
                                        try {
                                            item.isOpen.value = !item.isOpen.value
                                        } catch (e: Throwable) {
                                            e.logError()
                                            if (DebugConfig.isDebug()) {
                                                throw e
                                            }
                                        }
                                        onClickTimes.value = currentTimeMillis
                                    }
                                }
                            )
                            .padding(start = 20.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The 14 above the row and the 13 below the answer give each row its
                        // vertical breathing room.
                        SpacerHelper.height(14)
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = item.key,
                                modifier = Modifier.weight(1f),
                                color = TextColors.title(),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )

                            // The empty contentDescription marks the arrow as having no spoken
                            // label.
                            Image(
                                modifier = Modifier
                                    .size(22.dp)
                                    .rotate(rotationAngle),
                                painter = painterResource(R.drawable.ic_arrow_right),
                                contentDescription = ""
                            )
                            SpacerHelper.width(10)
                        }
                        // The answer is shown and hidden with an animation, driven by the same
                        // isOpen state as the arrow.
                        AnimatedVisibility(visible = item.isOpen.value) {
                            Text(
                                modifier = Modifier.padding(end = 14.dp, top = 5.dp, bottom = 4.dp),
                                text = item.value,
                                color = TextColors.title(),
                                fontSize = 15.sp
                            )
                        }
                        SpacerHelper.height(13)
                        // A divider is drawn after every row except the last. With 3 items, lines
                        // follow indices 0 and 1 only.
                        if (index < helpList.size - 1) {
                            Line()
                        }
                    }
                }

            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Clearing before adding means a repeated load replaces the rows rather than appending to
        // them. New wrappers are created each time, so any open state held by the old wrappers is
        // dropped.
        launchInLifecycle {
            helpList.clear()
            helpList.addAll(AppContext.api().help_getHelpKV().get().map {
                HelpWrapper(it.key, it.value)
            })
        }
    }
}
