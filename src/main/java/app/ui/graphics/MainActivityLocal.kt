package app.ui.graphics

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.pager.PagerStateHolder

/**
 * This local carries a PagerStateHolder, despite its name.
 */
val mainActivityLocal: ProvidableCompositionLocal<PagerStateHolder> = PagerRememberer.localOf()

/** Makes the composition locals of the pager state; reading one that was not provided fails. */
object PagerRememberer {
    fun <T> localOf(): ProvidableCompositionLocal<T> = staticCompositionLocalOf { error("not provided") }
}
