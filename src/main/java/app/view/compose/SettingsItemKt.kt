/*
 * Lays out one settings row: a title on the left, then a subtitle, a 12-unit spacer and a forward
 * arrow. The row is top-aligned, but the subtitle and arrow are centred vertically on their own.
 */
package app.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import spacing.SpacerHelper
import com.lt.dygzs.showcode.R

@Composable
fun SettingsItem(
    title: String,
    subTitle: String = "",
    modifier: Modifier = Modifier
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .padding(16.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top, // 顶对齐
) {
    // Weight 1 gives the title all spare width, which pushes the subtitle and arrow to the row's
    // end.
    TextStyles.Text14Gray(
        text = title, modifier = Modifier.weight(1f)
    )
    TextStyles.Text14Light(text = subTitle, modifier = Modifier.align(Alignment.CenterVertically))
    SpacerHelper.Spacer(12)
    ResourcesImage(
        R.drawable.arrow_forward_ios,
        modifier = Modifier.align(Alignment.CenterVertically),
    )
}
