package com.lt.dygzs.showcode._work

import android.app.Activity
import testutil.composeRoots
import testutil.idle

/** Compose 1.0 under Robolectric applies a remeasure (a lazy list's new items) only on a View layout pass. */
fun Activity.relayout() {
    composeRoots().forEach { it.view.requestLayout() }
    idle(50)
}
