package _P

import app.core.AppContext
import app.core.HandlerHelper

fun isMainThread(): Boolean = AppContext.isMainThread()

fun mainThreadDelay(block: () -> Unit) {
    HandlerHelper.instance.post(block)
}
