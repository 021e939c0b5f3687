package com.lt.dygzs.showcode.model

import serialization.Serializable2

/**
 * Every field has a default: NetBean() gives null data, null msg, code 0.
 */
@Serializable2
class NetBean<T>(val data:T?=null, val msg:String?=null, val code:Int=0)
