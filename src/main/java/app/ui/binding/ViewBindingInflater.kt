/*
 * Finds a ViewBinding class's public inflate(LayoutInflater, ViewGroup, boolean) by reflection;
 * getMethod throws NoSuchMethodException if none exists.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

fun <VB : ViewBinding> getInflateMethod(clazz: Class<VB>): Method {
    return findInflateMethod(clazz)
}

// 反射获取 ViewBinding 的 inflate(LayoutInflater, ViewGroup, boolean) 方法
private fun <VB : ViewBinding> findInflateMethod(clazz: Class<VB>): Method {
    val method: Method = clazz.getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType!!
    )
    return method
}
