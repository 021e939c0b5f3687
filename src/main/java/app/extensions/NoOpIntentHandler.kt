/*
 * A shared (Intent) -> Unit that leaves the Intent untouched.
 */
package app.extensions

import android.content.Intent

/**
 * 空的 Intent 配置块。
 */
object NoOpIntentHandler : (Intent) -> Unit {
    override fun invoke(unused: Intent) {
        consumeIntent(unused)
    }

    fun consumeIntent(unused: Intent) {
        // 故意为空
    }
}
