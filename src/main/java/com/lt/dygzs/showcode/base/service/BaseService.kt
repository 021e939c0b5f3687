/*
 * Base for services that logs each lifecycle callback, forwards it to an overridable hook, and
 * wraps it so errors are logged and rethrown only in debug builds. Creation and destruction are
 * reported to MobclickAgent as page start and page end, and after destruction the service is
 * passed to LeakWatcher.watch. Flags record binding and creation state. cancelScope and
 * fetchComponent throw whenever they are called.
 */
package com.lt.dygzs.showcode.base.service

import lifecycle.LifecycleRunner
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.annotation.CallSuper
import com.umeng.analytics.MobclickAgent
import app.settings.DebugConfig
import kotlinx.coroutines.CoroutineScope
import app.ui2.LeakWatcher
import app.ui2.logInfo
import app.ui2.logWarnExceptionDefaultTag
import java.util.LinkedList

abstract class BaseService :
    Service(), LifecycleRunner {


    /**
     * Set to true by onBind and onRebind, and to false by onUnbind.
     */
    private var bound = false

    override val scope: CoroutineScope = createScope()

    private val tasks = LinkedList<() -> Unit>()

    override val thisName = javaClass.simpleName

    /**
     * Starts as true, so isDestroyed reads true until onCreate runs, and again from onDestroy
     * onward.
     */
    private var destroyed = true

    val isDestroyed: Boolean
        get() = destroyed


    /**
     * The default null means clients cannot bind unless a subclass returns a binder.
     */
    open fun onBound(intent: Intent): IBinder? {
        return null
    }

    open fun onUnbound(intent: Intent?) {

    }

    open fun onCreated() {

    }

    open fun onCommand(intent: Intent?, flags: Int, startId: Int) {

    }

    open fun onRebound(intent: Intent?) {

    }

    open fun onDestroyed() {

    }


    @CallSuper
    override fun onBind(intent: Intent): IBinder? {
        return try {
            bound = true
            logInfo("$thisName#onBind()", tag = "service")
            // The hook's binder becomes the result; if a swallowed error occurs in a release
            // build, null is returned instead.
            onBound(intent)
        } catch (e: Throwable) {
            logWarnExceptionDefaultTag(e)
            if (DebugConfig.isDebug())
                throw e
            null
        }
    }

    override fun onCreate() {
        try {
            destroyed = false
            logInfo("$thisName#onCreate()", tag = "service")
            super.onCreate()
            // Paired with onPageEnd in onDestroy, with thisName used as the page name for both.
            MobclickAgent.onPageStart(thisName)
            onCreated()
        } catch (e: Throwable) {
            logWarnExceptionDefaultTag(e)
            if (DebugConfig.isDebug())
                throw e
        }
    }

    @CallSuper
    override fun onDestroy() {
        try {
            // Set first so that isDestroyed is already true while exit() and onDestroyed() run.
            destroyed = true
            logInfo("$thisName#onDestroy()", tag = "service")
            super.onDestroy()
            exit()

            // Handed over only after exit() has run.
            LeakWatcher.watch(this, thisName)
            MobclickAgent.onPageEnd(thisName)
            onDestroyed()
        } catch (e: Throwable) {
            logWarnExceptionDefaultTag(e)
            if (DebugConfig.isDebug())
                throw e
        }
    }

    @CallSuper
    override fun onRebind(intent: Intent?) {
        try {
            bound = true
            logInfo("$thisName#onRebind()", tag = "service")
            super.onRebind(intent)
            onRebound(intent)
        } catch (e: Throwable) {
            logWarnExceptionDefaultTag(e)
            if (DebugConfig.isDebug())
                throw e
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return try {
            logInfo("$thisName#onStartCommand()", tag = "service")
            // The hook runs before super, whose return value is the restart mode.
            // START_STICKY_COMPATIBILITY is returned when an error is swallowed.
            onCommand(intent, flags, startId)
            super.onStartCommand(intent, flags, startId)
        } catch (e: Throwable) {
            logWarnExceptionDefaultTag(e)
            if (DebugConfig.isDebug())
                throw e
            START_STICKY_COMPATIBILITY
        }
    }

    @CallSuper
    override fun onUnbind(intent: Intent?): Boolean {
        return try {
            bound = false
            logInfo("$thisName#onUnbind()", tag = "service")
            onUnbound(intent)
            // The platform default returns false, so onRebind is requested only if a subclass
            // overrides this method to return true.
            super.onUnbind(intent)
        } catch (e: Throwable) {
            logWarnExceptionDefaultTag(e)
            if (DebugConfig.isDebug())
                throw e
            false
        }
    }

    override fun exit() {
        logInfo("$thisName#onExit()", tag = "service")
        super.exit()
    }

    override fun getTasks(): LinkedList<() -> Unit> {
        return tasks
    }

    /**
     * Throws through throwUnsupported(). Because that method returns Nothing, any override of it
     * must also throw or never return.
     */
    override fun cancelScope() {
        throwUnsupported()
    }

    open fun throwUnsupported(): Nothing {
        throw RuntimeException()
    }

    // a service has no dialog to look up
    override fun fetchComponent(name: String?): Nothing {
        throw RuntimeException()
    }
}
