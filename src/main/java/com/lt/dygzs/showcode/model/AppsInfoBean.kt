/*
 * Serializable app description where each field is an optional string, null when absent from
 * input.
 */
package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

@Serializable
class AppsInfoBean(
    val appName: String? = null,
    val appEnglishName: String? = null,
    val appContent: String? = null,
    val imageUrl: String? = null,
    val apkUrl: String? = null
)
