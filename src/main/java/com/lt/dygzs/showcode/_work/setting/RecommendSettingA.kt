/*
 * Shows the personalized recommendation setting screen: a title bar, a full-width banner, a
 * heading and a scrollable notice, then a row with the setting's title, hint and a switch image.
 * The switch state comes from toMutableState, built from
 * ViewTypes.instance.personalizedRecommendation and bound to this activity. A click on the switch
 * passes that state to StateToggle.toggle. Everything is laid out inside the ColumnScope that
 * BaseComposeActivity supplies, so a weight modifier here divides the column's height.
 */
package com.lt.dygzs.showcode._work.setting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.app.App
import com.lt.dygzs.showcode.base.activity.BaseComposeActivity

import state.StateToggle
import theme.TextColors
import app.settings.ViewTypes
import spacing.SpacerHelper
import work.setting.toMutableState
import app.strings.LocalizedStrings
import app.view.compose.Line
import app.view.compose.ResourcesImage
import app.view.compose.TextStyles
import app.view.compose.TitleView

class RecommendSettingA : BaseComposeActivity() {
    @Composable
    override fun ColumnScope.ComposeContent() {
        TitleView(LocalizedStrings.referralManagement())

        ResourcesImage(
            R.mipmap.ic_recommend_bn_img,
            Modifier.fillMaxWidth()
        )
        SpacerHelper.verticalSpace(21)
        Text(
            text = LocalizedStrings.personalizedRecommendation(),
            modifier = Modifier.padding(start = 10.dp),
            color = TextColors.titleColor(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        SpacerHelper.verticalSpace(5)
        // The notice text is made by String.format, which puts App.appName() into the localized
        // template. weight(1f) gives this text the height left over in the column. That bounded
        // height is what lets verticalScroll scroll a long notice, and it keeps the divider and
        // the switch row pinned to the bottom.
        TextStyles.Text14Light(
            String.format(LocalizedStrings.personalizedRecommendationNotice(), App.appName()),
            Modifier.padding(horizontal = 10.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        )
        Line()
        SpacerHelper.verticalSpace(10)

        // 个性化推荐设置
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SpacerHelper.horizontalSpace(10)
            // weight(1f) gives the title and hint all the width left after the fixed spacers (10,
            // 30 and 20 dp) and the 39 dp switch, so long text wraps instead of pushing the switch
            // off screen.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = LocalizedStrings.personalizedRecommendation(),
                    color = TextColors.titleColor(),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                SpacerHelper.verticalSpace(6)
                Text(
                    text = LocalizedStrings.personalizedRecommendationHint(),
                    color = TextColors.hintColor(),
                    fontSize = 12.sp
                )
                // This bottom spacer only pads the text column, so the row's height is the text
                // block plus 19 dp.
                SpacerHelper.verticalSpace(19)
            }

            SpacerHelper.horizontalSpace(30)
            // The switch image is picked from recommendOn.value, so toggling it recomposes the row
            // and swaps the open/close icon.
            val recommendOn = toMutableState(ViewTypes.instance.personalizedRecommendation, this@RecommendSettingA, true)
            // If recommendOn.value is true, drawId is ic_switch_open; if it is false, drawId is
            // ic_switch_close.
            val drawId = if (recommendOn.value)R.mipmap.ic_switch_open else R.mipmap.ic_switch_close
            // The row aligns its children to Top, but align(CenterVertically) overrides that for
            // the switch alone. The switch therefore sits centred against the taller title, hint
            // and spacer column.
            ResourcesImage(drawId,
                Modifier
                    .align(Alignment.CenterVertically)
                    .width(39.dp)
                    .clickable {
                        // The switch image never reads or writes the setting directly; it only
                        // passes the state object to StateToggle.toggle.
                        StateToggle.toggle(recommendOn)
                    })
            SpacerHelper.horizontalSpace(20)
        }
    }
}
