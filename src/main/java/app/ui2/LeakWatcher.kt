/*
 * In debug builds only, hands an object to LeakCanary's AppWatcher object watcher under the given
 * name; release builds return immediately.
 */
package app.ui2

import app.settings.DebugConfig

object LeakWatcher {

    fun watch(any: Any, name: String) {
	if (!DebugConfig.isDebug()) {
	    return
	}
	// Everything is reached by reflection, which throws if the LeakCanary class or its methods are
	// absent at run time.
	val clazz = Class.forName("leakcanary.AppWatcher")
	val instance = clazz.getDeclaredField("INSTANCE").get(null)
	val objectWatcher = clazz.getMethod("getObjectWatcher").invoke(instance)
	objectWatcher.javaClass.getMethod("watch", Any::class.java, String::class.java)
	    .invoke(objectWatcher, any, name)
    }
}
