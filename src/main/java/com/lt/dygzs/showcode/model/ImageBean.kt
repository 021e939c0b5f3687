/*
 * Serializable data class holding two non-null strings, name and fileName, with equality and
 * copying based on both values.
 */
package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageBean(val name:String,val fileName:String )
