/*
 * Pairs a key and value with Compose state; each instance gets its own fresh isOpen state by
 * default, and changing it recomposes readers.
 */
package com.lt.dygzs.showcode.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class HelpWrapper(
    val key: String,
    val value: String,
    val isOpen:MutableState<Boolean> = mutableStateOf(false)
)
