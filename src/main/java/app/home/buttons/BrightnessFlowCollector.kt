/*
 * Receives brightness floats from a flow, rounds each to the nearest integer and applies it to the
 * given window through BrightnessHelper.
 */
package app.home.buttons

import android.view.Window
import app.ui2.BrightnessHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

internal class BrightnessFlowCollector(private val window: Window) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        BrightnessHelper.setBrightness(window, value.roundToInt())

    }
}
