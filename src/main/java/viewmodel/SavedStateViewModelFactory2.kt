/*
 * A ViewModel factory that creates models by reflection and passes each one the same
 * SavedStateHandle.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SavedStateViewModelFactory2(
    private val savedStateHandle: SavedStateHandle
) : ViewModelProvider.Factory {

    /**
     * Throws if modelClass has no public constructor that takes exactly one SavedStateHandle.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(SavedStateHandle::class.java)
            .newInstance(savedStateHandle)
}
