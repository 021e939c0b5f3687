/*
 * Turns a stored boolean preference into Compose state that writes its changes back. The flow
 * starts from the stored value, and a lifecycle task saves each later emission; the Composable
 * wraps the flow as mutable state.
 */
package work.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import lifecycle.LifecycleRunner
import app.ui2.SharedPrefs
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun <T> MutableStateFlow<T>.collectAsMutableState(): MutableState<T> {
    val valueState = collectAsState()
    return remember { FlowMutableState(this, valueState) }
}


fun toMutableStateFlow(
    key: Int,
    baseActive: LifecycleRunner,
    defaultValue: Boolean,
): MutableStateFlow<Boolean> {
    val flow = MutableStateFlow(SharedPrefs.getBoolean(key, defaultValue))
    baseActive.launchInLifecycleAsync {
        // The first emission is the stored value itself, so it is not written back
        var notFirst = false
        // StateFlow skips a value equal to the current one, so setting the same value again causes
        // no write.
        flow.collect {
            if (notFirst) {
                SharedPrefs.setBoolean(key, it)
            } else {
                notFirst = true
            }
        }
    }
    return flow
}

@Composable
fun toMutableState(key: Int, baseActive: LifecycleRunner, defaultValue: Boolean = false): MutableState<Boolean> {
    // remember keeps one flow and one saving collector for as long as this call stays in the
    // composition, instead of creating new ones on each recomposition.
    val flow = remember { toMutableStateFlow(key, baseActive, defaultValue) }
    return flow.collectAsMutableState()
}
