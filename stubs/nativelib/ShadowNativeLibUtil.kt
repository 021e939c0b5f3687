/*
 * Stand-in for the native library "native-lib" behind NativeLibUtil (not in the tree): f and o
 * (and w, q) hand the text back unchanged, so the stand-in server reads and writes plain JSON.
 *
 * Why a Robolectric shadow and not a JNI library: Robolectric loads the app's classes in one
 * sandbox classloader per configuration (SDK, graphics mode, shadows...), and several of them live
 * in one test JVM (the screenshot run's NATIVE graphics next to the default LEGACY). The JVM lets
 * a native library be loaded by one classloader only, so a JNI stand-in would fail in every
 * sandbox after the first. A shadowed class is instrumented in each sandbox: its native methods
 * call this shadow and its System.loadLibrary call does nothing.
 * Registered in src/test/resources/robolectric.properties: shadows=stubs.nativelib.ShadowNativeLibUtil
 */
package stubs.nativelib

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "com.lt.dygzs.showcode.model.NativeLibUtil", isInAndroidSdk = false)
class ShadowNativeLibUtil {
    @Implementation
    fun f(i: Any?, i2: Any?, i3: Any?): String = (i ?: "").toString()

    @Implementation
    fun o(i: Any?, i2: Any?, i3: Any?): String = (i ?: "").toString()

    @Implementation
    fun w(i: Any?, a1: Any?, a2: Any?, a3: Any?, a4: Any?): String = (i ?: "").toString()

    @Implementation
    fun q(i: Any?, a1: Any?, a2: Any?, a3: Any?, a4: Any?): String = (i ?: "").toString()
}
