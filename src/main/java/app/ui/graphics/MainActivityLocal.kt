package app.ui.graphics

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.pager.PagerStateHolder

/**
 * This local carries a PagerStateHolder, despite its name.
 */
val mainActivityLocal: ProvidableCompositionLocal<PagerStateHolder> = PagerRememberer.localOf()
