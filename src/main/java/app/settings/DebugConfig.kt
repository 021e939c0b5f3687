/*
 * Holds debug switches: a fixed isDebug value and a flag that can be set and read at runtime.
 */
package app.settings

import app.ui2.SystemState

object DebugConfig {
    /** 校验开关 */
    @JvmField
    val isDebug = false

    fun isDebug() = isDebug

    val instance get() = this
    private val debugTag = if (isDebug) "" else ""
    private val debugLabel = if (isDebug) "" else ""
    /**
     * Starts as false and is changed only through setDebugFlag.
     */
    private var debugFlag = false

    val label: String
        get() = if (SystemState.isDebug()) "" else ""

    fun setDebugFlag(value: Boolean) {
        debugFlag = value
    }

    fun getDebugFlag(): Boolean {
        return debugFlag
    }

}
