package spacing

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Fixed gaps of n dp: the vertical ones go between the items of a Column, the horizontal ones in a Row. */
object SpacerHelper {
    @Composable
    fun height(dp: Int) = androidx.compose.foundation.layout.Spacer(Modifier.height(dp.dp))

    @Composable
    fun width(dp: Int) = androidx.compose.foundation.layout.Spacer(Modifier.width(dp.dp))

    @Composable
    fun spacer(dp: Int) = height(dp)

    @Composable
    fun Space(dp: Int) = height(dp)

    @Composable
    fun VerticalSpacer(dp: Int) = height(dp)

    @Composable
    fun verticalSpace(dp: Int) = height(dp)

    @Composable
    fun horizontalSpace(dp: Int) = width(dp)

    @Composable
    fun Spacer(dp: Int) = width(dp)
}

@Composable
fun spacerHeight(dp: Int) = SpacerHelper.height(dp)

@Composable
fun spacerWidth(dp: Int) = SpacerHelper.width(dp)
