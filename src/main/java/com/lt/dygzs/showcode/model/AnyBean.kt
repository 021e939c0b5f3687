/*
 * Serializable class with no properties, so it encodes as an empty object.
 */
package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

@Serializable
class AnyBean
