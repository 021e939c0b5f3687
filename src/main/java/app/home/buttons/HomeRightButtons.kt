/*
 * Places three round action buttons in a column in the bottom-end corner of the enclosing Box, and
 * passes each tap to the view model together with the activity. The add button is always enabled.
 * Edit and delete are enabled only while the selection's current index is below the image count.
 * TheButton builds each button and wraps its handler in ThrottledClickRunnable.
 */
package app.home.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.extensions.ThrottledClickRunnable
import app.ui.ImageListViewModel
import spacing.SpacerHelper
import theme.TextColors
import app.view.compose.ResourcesImage

import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode._work.home.MainActivity

@Composable
fun BoxScope.HomeRightButtonsC(
    vm:ImageListViewModel,mainActivity:MainActivity

) {
    // The end and bottom padding keep the stack 16dp from the right edge and 36dp from the bottom.
    // BottomEnd alignment is usable here only because the function extends BoxScope.
    Column(modifier = Modifier
        .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 36.dp)
        .align(Alignment.BottomEnd),
        verticalArrangement= Arrangement.Top,
        horizontalAlignment= Alignment.Start
    ){
        TheButton(TextColors.accentColor(), true, R.drawable.add, 18.dp) {
            vm.addImage(mainActivity)
        }

        // Enabled only while the index is below the image count. For example, with 3 images, index
        // 2 enables the button and index 3 disables it. The delete button repeats the same test
        // inline.
        val enabled=vm.selection.currentIndex()<vm.images.size
        SpacerHelper.VerticalSpacer(10)

        TheButton(Color(0xFFFFB758), enabled, R.drawable.edit, 24.dp) {
            vm.editImage(mainActivity)

        }

        SpacerHelper.VerticalSpacer(10)

        TheButton(Color(0xFF8059FF), vm.selection.currentIndex()<vm.images.size, R.drawable.delete, 24.dp) {

            vm.deleteImage(mainActivity)
        }


    }
}

@Composable
private fun TheButton(backgroundColor:Color,enabled:Boolean,imageResId:Int,iconSize:Dp,
              onClick:()->Unit) {
    // This is remembered so the last-click timestamp survives recompositions.
    // ThrottledClickRunnable itself is rebuilt on every recomposition around this same state and
    // the value 500.
    val lastClickTime = remember { mutableStateOf(0L) }
    val throttledClick = ThrottledClickRunnable(500, lastClickTime, onClick)
    // The button is a fixed 44dp circle with zero content padding, so iconSize alone decides how
    // much of the circle the image covers.
    Button(
        content = {
            ResourcesImage(imageResId, Modifier.size(iconSize))

        },
        onClick = throttledClick, modifier = Modifier.size(44.dp), enabled = enabled, shape =
        CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor
        ) ,contentPadding = PaddingValues(0.dp)
    )
}
