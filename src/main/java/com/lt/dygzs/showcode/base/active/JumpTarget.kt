/*
 * Defines the handle that screens expose for lifecycle, ViewModel and loading-dialog access, plus
 * a per-owner registry of coroutine scopes. ActiveDelegates keeps one Entry per LifecycleRunner,
 * guarded by a lock on its map. scopeOf, launch and addDetachCallback create the entry on first
 * use, while isAlive and removeDetachCallback only read it. onDetach removes the entry, cancels
 * its scope and runs its callbacks, so the next scopeOf call starts a fresh scope.
 */
package com.lt.dygzs.showcode.base.active

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.ui2.ActiveContext
import app.ui2.CoroutineErrorHandler
import lifecycle.LifecycleRunner
import com.lt.dygzs.showcode.base.activity.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Gives one handle for observing a lifecycle and getting ViewModels. Activities and fragments
 * override one member of each pair below (showLoadingDialog/showDialog,
 * dismissLoadingDelayed/hideLoading).
 */
interface JumpTarget : LifecycleRunner, HasDefaultViewModelProviderFactory, ViewModelStoreOwner,
    LifecycleOwner{
    fun getBaseActivity(): BaseActivity
    fun getFragmentActivity(): FragmentActivity = getBaseActivity()
    fun getFragmentManager2(): FragmentManager = getBaseActivity().supportFragmentManager
    fun getActiveFragmentManager(): FragmentManager = getFragmentManager2()
    override fun asContext(): Context = getBaseActivity()
    fun active(): Boolean = isAlive()
    /**
     * showLoadingDialog and showDialog call each other, as do dismissLoadingDelayed and
     * hideLoading, so an implementer must override one of each pair or a call recurses until the
     * stack overflows.
     */
    fun showLoadingDialog(loadingText: String?): Dialog? = showDialog(loadingText.orEmpty())
    fun showDialog(title: String): Dialog? = showLoadingDialog(title)
    fun dismissLoadingDelayed(): Unit = hideLoading()
    fun hideLoading(): Unit = dismissLoadingDelayed()
    fun addPendingJob(j: () -> Unit): Unit = addDestroyCallback(j)
    fun wrapJob(j: () -> Unit): () -> Unit = registerCallback(j)
    override fun acquire() {
        // Null text reaches showDialog as an empty title through orEmpty.
        showLoadingDialog(null)
    }
    override fun release(): Unit = dismissLoadingDelayed()

    /**
     * One coroutine scope per owner, cancelled (and its callbacks run) when the owner is detached.
     */
    object ActiveDelegates {
        private class Entry(val scope: CoroutineScope, val callbacks: LinkedHashSet<() -> Unit> = LinkedHashSet())

        private val entries = HashMap<LifecycleRunner, Entry>()

        private fun entry(owner: LifecycleRunner): Entry = synchronized(entries) {
            /**
             * A stored entry whose scope is no longer active is replaced by a new one, and the
             * callbacks held by the old entry are dropped with it. SupervisorJob keeps one failed
             * child from cancelling its siblings.
             */
            entries[owner]?.takeIf { it.scope.isActive } ?: Entry(
                CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + ActiveContext(owner) + CoroutineErrorHandler)
            ).also { entries[owner] = it }
        }

        fun scopeOf(owner: LifecycleRunner): CoroutineScope = entry(owner).scope

        // With Main.immediate, the block starts at once when already on the main thread, without
        // posting a message.
        fun launch(owner: LifecycleRunner, block: suspend CoroutineScope.() -> Unit): Job =
            scopeOf(owner).launch(block = block)

        /**
         * Like launch, but the block starts after the current main-thread message.
         */
        fun launchLazy(owner: LifecycleRunner, block: suspend CoroutineScope.() -> Unit): Job =
            scopeOf(owner).launch(Dispatchers.Main, block = block)

        // Returns the Deferred as a plain Job, and the block yields Unit, so there is no result to
        // await.
        fun async(owner: LifecycleRunner, block: suspend CoroutineScope.() -> Unit): Job =
            scopeOf(owner).async(block = block)

        // Unlike scopeOf, this never creates an entry, so an owner never seen or already detached
        // gives false.
        fun isAlive(owner: LifecycleRunner): Boolean = synchronized(entries) { entries[owner]?.scope?.isActive == true }

        /**
         * Runs the callback when the owner is detached; adding the same callback again keeps one.
         */
        fun addDetachCallback(owner: LifecycleRunner, callback: () -> Unit) {
            // Creates the owner's scope if it is missing. Callbacks live in a LinkedHashSet, so
            // they run in insertion order.
            entry(owner).callbacks.add(callback)
        }

        fun removeDetachCallback(owner: LifecycleRunner, callback: () -> Unit) {
            synchronized(entries) { entries[owner] }?.callbacks?.remove(callback)
        }

        // Returns the same callback so the caller can later hand it to removeDetachCallback.
        fun registerDetachCallback(owner: LifecycleRunner, callback: () -> Unit): () -> Unit =
            callback.also { addDetachCallback(owner, it) }

        fun onDetach(owner: LifecycleRunner) {
            // Removing the entry first makes a second onDetach return early, so callbacks run only
            // once. The scope is cancelled before the callbacks run.
            val entry = synchronized(entries) { entries.remove(owner) } ?: return
            entry.scope.cancel()
            entry.callbacks.forEach { it() }
        }
    }
}

val JumpTarget.activity: BaseActivity get() = getBaseActivity()
