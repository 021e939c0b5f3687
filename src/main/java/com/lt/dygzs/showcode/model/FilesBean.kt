/*
 * Serializable data class describing one file by path, a byte-sized file_class value and a size,
 * each defaulting when absent.
 */
package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

@Serializable
data class FilesBean(
    val path: String? = null,
    val file_class: Byte = 0,
    val fileSize: Long = 0L
    )
