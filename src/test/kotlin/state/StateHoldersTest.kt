/*
 * Checks that LiveDataState sends writes into its LiveData and reads them back from the Compose
 * state, which the test's forever-observer keeps in step, both through the value property and
 * through the destructured setter.
 */
package state

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** LiveDataState: reads come from the Compose state, writes go to the LiveData that feeds it. */
@RunWith(RobolectricTestRunner::class)
class StateHoldersTest {
    @Test
    fun writesGoThroughTheLiveDataAndComeBackAsState() {
        val live = ValueLiveData("a")
        val shown = mutableStateOf("a")
        // Without this observer, writes would reach the LiveData but never the state that reads
        // return.
        live.observeForever { shown.value = it }
        val state = LiveDataState(live, shown)

        state.value = "b"
        assertEquals("b", live.valueOrDefault())
        assertEquals("b", state.value)
        val (_, set) = state
        set("c")
        assertEquals("c", state.component1())

        assertEquals("none", MutableLiveData<String>().valueOrDefault("none"))
    }
}
