/*
 * Serializable feedback record whose fields all have defaults, so any may be absent when decoding;
 * only id can be reassigned after construction.
 */
package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

@Serializable
class FeedbackInfoBean(
    val content:String?=null,
    val contact:String?=null,
    val userId:Int=0,
    val urls:List<String>?=null,
    val isSolve:Int=0,
    var id: Int? = null
)
