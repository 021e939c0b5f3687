/*
 * Exposes a MutableLiveData as a Compose MutableState: values are read from one object and written
 * to the other.
 */
package state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.MutableLiveData

internal class LiveDataState<T : Any> (
    private val mutableLiveData: MutableLiveData<T>,
    private val state: State<T>
) : MutableState<T> {

    /**
     * A read comes from state, not from mutableLiveData, so a write shows in value only once state
     * reflects it.
     */
    override var value: T
        get() = state.value
        set(value) {
            mutableLiveData.setValue(value)
        }

    override fun component1(): T = value

    override fun component2(): (T) -> Unit = { value = it }
}
