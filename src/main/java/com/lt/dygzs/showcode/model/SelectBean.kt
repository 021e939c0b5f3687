/*
 * Serializable holder pairing a nullable value with a selection flag and an integer progress,
 * defaulting to unselected, zero and null.
 */
package com.lt.dygzs.showcode.model

import kotlinx.serialization.Serializable

@Serializable
class SelectBean<T> {
    var isSelect: Boolean = false
    var progress: Int = 0
    var t: T? = null

    /**
     * Progress is not set here, so it stays 0.
     */
    constructor(isSelect: Boolean, t: T?) {
        this.isSelect = isSelect
        this.t = t
    }

    constructor()
}
