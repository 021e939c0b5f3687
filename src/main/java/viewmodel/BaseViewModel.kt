/*
 * A base ViewModel that supplies LifecycleRunner with a scope, a log tag and a task queue, plus
 * helpers that create LiveData and Compose state.
 */
package viewmodel

import androidx.annotation.CallSuper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.ui2.logInfo
import lifecycle.LifecycleRunner
import kotlinx.coroutines.CoroutineScope
import state.ValueLiveData
import java.util.LinkedList

open class BaseViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel(), LifecycleRunner {

    var savedStateHandle = savedStateHandle
    private val className = javaClass.simpleName
    override val scope = createScope()
    private val queue = LinkedList<() -> Unit>()

    var active = true
        private set

    protected fun <T> liveData(defaultValue: T) = ValueLiveData<T>(defaultValue)
    protected fun <T> mutableState(defaultValue: T) = mutableStateOf<T>(defaultValue)
    fun launchTask(block: suspend CoroutineScope.() -> Unit) = launchAsync(block)

    override fun getLogTag(): String = className

    override fun getQueue(): LinkedList<() -> Unit> = queue

    @CallSuper
    override fun release() {
        super.release()
    }

    /**
     * The class name is logged first, then active is set to false before release, so code that
     * runs during release sees an inactive model.
     */
    override fun onCleared() {
        "${getLogTag()}#onCleared()".logInfo("viewmodel")

        super.onCleared()
        active = false
        release()
    }
}
