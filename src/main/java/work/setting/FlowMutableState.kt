/*
 * Adapts a MutableStateFlow to Compose MutableState: reads come from the collected State, and
 * writes go to the flow, so a written value shows up once collection delivers it.
 */
package work.setting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.MutableStateFlow

class FlowMutableState<T>(private val mutableStateFlow: MutableStateFlow<T>, private val state: State<T>) : MutableState<T> {
    override var value: T
        get() = state.value  // collectAsState 会自动处理收集
        set(value) {
            mutableStateFlow.value = value  // MutableStateFlow 会通知收集者
        }

    override fun component1(): T = value
    override fun component2(): (T) -> Unit = { value = it }
}
