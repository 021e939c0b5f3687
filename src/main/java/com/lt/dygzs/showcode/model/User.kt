/*
 * Serializable user record; every field defaults to null, so input missing any key still decodes,
 * and only token can be reassigned.
 */
package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

@Serializable
data class User constructor(
    val id: Int? = null,
    var token: String?=null,
    val username: String? =null,
    val nick: String? =null,
    val headUrl: String? =null,
    val email: String? =null,
    val isTest: Boolean? =null,
)
