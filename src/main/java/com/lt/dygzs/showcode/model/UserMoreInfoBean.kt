/*
 * Serializable study totals whose counts default to 0 when missing from input.
 */
package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

@Serializable
class UserMoreInfoBean constructor(
    val studyWordNum:Int?=0,      //总共学习的单词数量
    val studyNum:Int?=0,   //总共学习的天数量
)
