package com.lt.dygzs.showcode.model

import serialization.Serializable2

/**
 * {
 *     "cip": "203.0.113.1",
 *     "cid": "000000",
 *     "cname": "..."
 * }
 */
@Serializable2
class IpBean (val cip:String?=null,val cid:String?=null,val cname:String?=null)
