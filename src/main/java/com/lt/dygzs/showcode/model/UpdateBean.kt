package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

/**
 * @param systemType 适用平台：1安卓，2ios,3mac,4windows...
 * @param isForceUpdate 是否强制: 0 否   1： 是
 * @param isStore 是否应用商店:1是, 0:否
 */
@Serializable
class UpdateBean(
    val version: String? = null, //升级最后版本： v 1.0
    val versionCode: Int = 0, //升级最后编码： 1
    val content: String? = null, //升级内容描述
    val md5: String? = null, //升级包 md5
    var file: FilesBean? = null, //升级包下载地址
    val systemType: Int = 0, //适用平台：1安卓，2ios,3mac,4windows...
    val isForceUpdate: Int = 0, //是否强制: 0 否   1： 是
    val isStore: Int = 0 //是否应用商店:1是, 0:否
)
