/*
 * Main-thread helpers; mainThreadDelay always posts, even when called on the main thread.
 */
package app.core

fun isMainThread(): Boolean = AppContext.isMainThread()

fun mainThreadDelay(block: () -> Unit) {
    HandlerHelper.instance.post(block)
}
