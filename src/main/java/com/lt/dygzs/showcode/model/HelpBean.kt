/*
 * Serializable key and value pair; neither field has a default, so decoding fails unless both are
 * present.
 */
package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

@Serializable
class HelpBean(
    val key:String,
    val value:String
)
