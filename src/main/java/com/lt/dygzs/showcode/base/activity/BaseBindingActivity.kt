/*
 * Base activity whose layout is a ViewBinding inflated from the class's generic type argument.
 * createContentView assigns binding and returns its root. The final initView then hands binding to
 * the subclass's onBind, so binding must be set before initView runs.
 */
package com.lt.dygzs.showcode.base.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lt.dygzs.showcode.R
import app.extensions.getGenericTypes
import app.extensions.inflateViewBinding
import app.extensions.unsafeCast
import app.ui2.KeyboardHelper

abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {
    lateinit var binding: VB

    abstract fun VB.onBind(savedInstanceState: Bundle?)

    final override fun initView(bundle: Bundle?) {
        binding.onBind(
            bundle
        )
    }

    /**
     * Tries the view with id container, then the binding root, then the first child of the content
     * frame, taking each only if it is a ViewGroup. If none qualifies, it falls back to the
     * content frame itself.
     */
    override fun findContainerView(): ViewGroup {
        val viewById = findViewById<View>(R.id.container)
        if (viewById is ViewGroup) {
            return viewById
        }

        // This check lets the method run before createContentView without throwing on the
        // uninitialized lateinit.
        if(::binding.isInitialized){
            val root = binding.root
            if(root is ViewGroup){
                return root
            }
        }

        val contentView = findViewById<ViewGroup>(android.R.id.content)
        if (contentView.childCount > 0) {
            val innerContentView = contentView.getChildAt(0)
            if (innerContentView is ViewGroup) {
                return innerContentView
            }
        }

        return contentView
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        ev?.let {
            KeyboardHelper.onActivityTouch(this,it)
        }
        return super.dispatchTouchEvent(ev)
    }

    final override fun createContentView(savedInstanceState: Bundle?): View {
        // 取泛型参数中的 ViewBinding 类并用它加载布局
        val bindingClass = unsafeCast<Class<*>>(getGenericTypes(this).first())
        binding = inflateViewBinding(bindingClass, null, layoutInflater) as VB
        return binding.root
    }
}
