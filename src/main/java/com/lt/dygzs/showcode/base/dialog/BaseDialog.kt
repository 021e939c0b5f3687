/*
 * Wraps an AlertDialog so that each lifecycle callback is logged, passed to an overridable hook,
 * and guarded: any thrown error is logged and rethrown only in debug builds. The exited flag links
 * dismiss, onStop and show. Once exit() has run, dismiss and onStop skip it until show clears the
 * flag again. Show also replaces the coroutine scope when the old one is no longer active, so a
 * dialog shown again gets a fresh scope.
 */
package com.lt.dygzs.showcode.base.dialog

import app.core.isMainThread
import app.core.mainThreadDelay
import lifecycle.LifecycleRunner
import android.app.Activity
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import app.settings.DebugConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.ui2.logInfo
import app.ui2.logWarnExceptionDefaultTag
import java.util.LinkedList

open class BaseDialog(
    a: Activity,
    themeResId: Int,
    override val thisName: String
) : AlertDialog(a, themeResId), LifecycleRunner {

    /**
     * Set by exit() and cleared by show(). Because the platform dismiss also runs onStop(), this
     * flag keeps dismiss() and onStop() from both calling exit() for one showing.
     */
    private var exited = false

    /**
     * This is a var because show() swaps in a new scope once the current one is no longer active.
     */
    override var scope: CoroutineScope = createScope()

    private val tasks = LinkedList<() -> Unit>()

    open fun onShown() {}

    open fun onHidden() {}

    open fun onCreated(savedInstanceState: Bundle?) {}

    override fun exit() {
        exited = true
        logInfo("$thisName#onExit()", tag = "dialog")
        super.exit()
    }

    /**
     * Calls the platform show() directly, so it skips the exited reset, the scope refresh and the
     * error guard of the overridden show().
     */
    fun showNow(): BaseDialog {
        super.show()
        return this
    }

    override fun getTasks(): LinkedList<() -> Unit> {
        return tasks
    }


    override fun dismiss() {
        try {
            logInfo("$thisName#dismiss()", tag = "dialog")
            // the dialog may only be dismissed on the main thread
            if (isMainThread()) {
                super.dismiss()
                if (!exited) exit()
            } else {
                // Posted to run later on the main thread, so the surrounding try/catch covers only
                // the posting, not the deferred dismiss and exit.
                mainThreadDelay {
                    super.dismiss()
                    if (!exited) exit()
                }
            }
        } catch (e: Throwable) {
            // In release builds the error is logged and swallowed, while debug builds rethrow it
            // so it surfaces.
            logWarnExceptionDefaultTag(e)
            if (DebugConfig.isDebug())
                throw e
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            logInfo("$thisName#onCreate()", tag = "dialog")
            super.onCreate(savedInstanceState)
            onCreated(savedInstanceState)
        } catch (e: Throwable) {
            logWarnExceptionDefaultTag(e)
            if (DebugConfig.isDebug())
                throw e
        }
    }

    override fun onStart() {
        try {
            logInfo("$thisName#onStart()", tag = "dialog")
            super.onStart()
            onShown()
        } catch (e: Throwable) {
            logWarnExceptionDefaultTag(e)
            if (DebugConfig.isDebug())
                throw e
        }
    }

    @CallSuper
    override fun onStop() {
        try {
            logInfo("$thisName#onStop()", tag = "dialog")
            super.onStop()
            // The onHidden() hook runs before exit(), and exit() runs only if dismiss has not
            // already caused it.
            onHidden()
            if (!exited) exit()
        } catch (e: Throwable) {
            logWarnExceptionDefaultTag(e)
            if (DebugConfig.isDebug())
                throw e
        }
    }

    override fun show() {
        try {
            // Reset so that the next dismiss or stop calls exit() again for this showing.
            exited = false
            if (!scope.isActive) {
                scope = createScope()
            }
            super.show()
        } catch (e: Throwable) {
            logWarnExceptionDefaultTag(e)
            if (DebugConfig.isDebug())
                throw e
        }
    }


}
