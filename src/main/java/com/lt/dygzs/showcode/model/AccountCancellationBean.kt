/*
 * Serializable model; missing text becomes null, missing timeS becomes 15.
 */
package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

@Serializable
class AccountCancellationBean(
    val text: String? = null,//内容
    val timeS: Int? = 15,
)
