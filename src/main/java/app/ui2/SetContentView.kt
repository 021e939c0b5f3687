/*
 * Function object that sets a fixed view as a window's content, matching the type of
 * createBaseDialog's onInit parameter.
 */
package app.ui2

import android.view.View
import android.view.Window

class SetContentView(private val view: View) : (Window) -> Unit {
    override fun invoke(window: Window) {
        setContentView(window)
    }

    fun setContentView(window: Window) {
        window.setContentView(view)
    }
}
