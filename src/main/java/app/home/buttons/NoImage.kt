/*
 * Lays out the empty state inside a Column: a centered illustration and hint text, then a fixed
 * 218 by 48 dp button that asks the view model to add an image through the given MainActivity.
 * When it enters composition, it also starts the view model's auto-light routine in the effect's
 * coroutine scope.
 */
package app.home.buttons

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode._work.home.MainActivity
import spacing.SpacerHelper
import app.strings.LocalizedStrings
import theme.TextColors
import app.ui.ImageListViewModel
import app.view.compose.ResourcesImage
import app.view.compose.TextButton

/** Empty-state content shown when there are no images yet. */
@Composable
fun ColumnScope.NoImage(vm: ImageListViewModel, mainActivity: MainActivity) {
    // Keyed on Unit, this runs once each time NoImage enters composition. Work that startAutoLight
    // launches in this scope is cancelled when NoImage leaves composition.
    LaunchedEffect(Unit) {
        vm.startAutoLight(this)
    }
    SpacerHelper.spacer(30)
    ResourcesImage(
        R.drawable.ic_undraw_setup_re_hqxy,
        Modifier.align(Alignment.CenterHorizontally)
    )
    Text(
        text = LocalizedStrings.emptyQrCodeHint(),
        modifier = Modifier.align(Alignment.CenterHorizontally),
        color = TextColors.titleColor(),
        fontSize = 14.sp
    )
    SpacerHelper.spacer(79)
    TextButton(
        text = LocalizedStrings.addNow(),
        fontSize = 18.sp,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .size(218.dp, 48.dp)
    ) {
        // The click handler passes mainActivity through, so the add flow runs against that
        // activity rather than a context looked up elsewhere.
        vm.addImage(mainActivity)
    }
}
