package app.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.getInflateMethod
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Inflates without attaching; parent only supplies the layout params. */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Class<VB>.inflateBinding(parent: ViewGroup?, inflater: LayoutInflater): VB =
    getInflateMethod(this).invoke(null, inflater, parent, false) as VB

@Suppress("UNCHECKED_CAST")
fun inflateViewBinding(clazz: Class<*>, parent: ViewGroup?, inflater: LayoutInflater): ViewBinding =
    (clazz as Class<ViewBinding>).inflateBinding(parent, inflater)

object BindingInflater {
    @JvmStatic
    fun <VB : ViewBinding> inflate(clazz: Class<VB>, parent: ViewGroup?, inflater: LayoutInflater): VB =
        clazz.inflateBinding(parent, inflater)
}

/** The type arguments of the generic superclass of obj's class, e.g. the VB of a BaseBindingActivity<VB>. */
fun getGenericTypes(obj: Any): List<Type> =
    (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.toList()
