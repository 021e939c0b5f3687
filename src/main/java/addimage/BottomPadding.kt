/*
 * Reads the root view's navigation-bar bottom inset in pixels and converts it to dp with the
 * current density. It is 0 while the view has no insets yet.
 */
package addimage

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** 底部导航栏的高度, 让页面底部的按钮不被遮挡 */
@Composable
fun bottomPadding(): Dp {
    val insets = ViewCompat.getRootWindowInsets(LocalView.current)
    val bottom = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
    return with(LocalDensity.current) { bottom.toDp() }
}
