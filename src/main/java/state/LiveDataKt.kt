/*
 * Adds a LiveData helper that substitutes a default string when no value is set.
 */
package state

import androidx.lifecycle.LiveData

inline fun LiveData<String>.valueOrDefault(defaultValue: String = "") = getValue() ?: defaultValue
