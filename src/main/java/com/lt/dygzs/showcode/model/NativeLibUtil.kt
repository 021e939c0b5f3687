/*
 * Declares native functions implemented in the 'native-lib' library, which the object's
 * initializer loads. f and o take their default second and third arguments from the app context's
 * package name and package manager, while w and q take theirs from argList.
 */
package com.lt.dygzs.showcode.model

import app.core.AppContext

object NativeLibUtil {
    // Loads the 'native-lib' library when this object is first used.
    init {
        System.loadLibrary("native-lib")
    }
    /**
     * w and q read its first four entries when their defaults are used, so it must be assigned
     * with at least four elements before then.
     */
    private lateinit var argList:List<Any>

    external fun f(i : Any?,
                   i2 : Any? = AppContext.get().packageName,
                   i3: Any? = AppContext.get().packageManager,
                   ):String
    external fun w(i : Any?,
                   ali :Any? = argList[0],
                   a2i :Any? = argList[1],
                   a3i :Any? = argList[2],
                   a4i :Any? = argList[3],
    ):String

    external fun q(i : Any?,
                   ali :Any? = argList[0],
                   a2i :Any? = argList[1],
                   a3i :Any? = argList[2],
                   a4i :Any? = argList[3],
    ):String

    external fun o(i : Any?,
                   i2 : Any? = AppContext.get().packageName,
                   i3: Any? = AppContext.get().packageManager,
                   ):String

}
