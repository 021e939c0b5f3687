/*
 * Coroutine context element carrying a LifecycleRunner, found in any coroutine context through the
 * KEY companion.
 */
package app.ui2

import lifecycle.LifecycleRunner
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ActiveContext(val baseActive: LifecycleRunner) : AbstractCoroutineContextElement(KEY) {

    companion object KEY : CoroutineContext.Key<ActiveContext>

}
