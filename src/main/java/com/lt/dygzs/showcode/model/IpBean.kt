package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

/**
 * {
 *     "cip": "203.0.113.1",
 *     "cid": "000000",
 *     "cname": "..."
 * }
 */
@Serializable
class IpBean (val cip:String?=null,val cid:String?=null,val cname:String?=null)
