package lifecycle

import android.content.Context
import app.core.AppContext
import app.ui2.CoroutineErrorHandler
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Something with a lifetime (activity, fragment, dialog, service, view model) that owns a
 * coroutine scope and callbacks run when it ends. Pairs of members call each other by default;
 * every implementer overrides one of each pair: thisName/getLogTag, isAlive/isActive, and one of
 * getTasks/getQueue/getExitCallbacks/pendingJobs.
 */
interface LifecycleRunner {
    val scope: CoroutineScope

    fun createScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineErrorHandler)

    val thisName: String get() = getLogTag()

    fun getLogTag(): String = thisName

    fun isActive(): Boolean = scope.isActive

    fun isAlive(): Boolean = isActive()

    fun asContext(): Context = AppContext.context

    fun getTasks(): LinkedList<() -> Unit> = getQueue()

    fun getQueue(): LinkedList<() -> Unit> = getExitCallbacks()

    fun getExitCallbacks(): LinkedList<() -> Unit> = pendingJobs

    val pendingJobs: LinkedList<() -> Unit> get() = getTasks()

    fun addDestroyCallback(callback: () -> Unit) {
        if (callback !in getTasks()) getTasks().add(callback)
    }

    fun removeDestroyCallback(callback: () -> Unit) {
        getTasks().remove(callback)
    }

    fun registerCallback(callback: () -> Unit): () -> Unit = callback.also { addDestroyCallback(it) }

    fun launchAsync(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    fun launchInLifecycleAsync(block: suspend CoroutineScope.() -> Unit): Job = launchAsync(block)

    fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job = launchAsync(block)

    fun cancelScope() = scope.cancel()

    fun fetchComponent(name: String?): Any? = null

    /**
     * Cancels the scope and runs the callbacks once.
     */
    fun exit() {
        scope.cancel()
        getTasks().toList().also { getTasks().clear() }.forEach { it() }
    }

    /**
     * Called when a request that shows loading starts (see getOrNullWithDialog).
     */
    fun acquire() {}

    fun release() = exit()
}
