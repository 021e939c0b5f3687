/*
 * Generic serializable wrapper with nullable data and message, and an integer code defaulting to
 * zero.
 */
package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

@Serializable
class NetBean<T>(val data:T?=null, val msg:String?=null, val code:Int=0)
