package state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** A MutableState created once per call site and kept across recompositions. */
@Composable
fun <T> rememberMutableStateOf(value: T): MutableState<T> = remember { mutableStateOf(value) }

object StateToggle {
    /** Flips a Boolean state; a state that persists (toMutableState) saves the new value. */
    fun toggle(state: MutableState<Boolean>) {
        state.value = !state.value
    }
}
