/*
 * A MutableLiveData that always starts with the value given at construction.
 */
package state

import androidx.lifecycle.MutableLiveData

class ValueLiveData<T> (
    value: T
) : MutableLiveData<T>(value)
