/*
 * Fills RecyclerView rows from a list using a ViewBinding class whose static inflate method is
 * found once by reflection, then invoked for each new holder; subclasses fill rows in bindItem,
 * and binding failures are logged, not thrown.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui2.logErrorExceptionDefaultTag

abstract class BaseBindingAdapter<T, VB : ViewBinding>(val list: List<T>, viewBindingClass: Class<VB>) :
    RecyclerView.Adapter<BindingViewHolder<VB>>() {

    // 构造器传递对应的 ViewBinding 的class 对象, 反射获取 inflate 方法
    private val inflateMethod = getInflateMethod(viewBindingClass)

    override fun getItemCount(): Int {
        return list.size
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        // inflate is static, so the receiver is null; false leaves attaching to RecyclerView.
        val binding = inflateMethod.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        // A Throwable from bindItem is swallowed, so the row keeps its previously bound content.
        try {
            bindItem(holder, list[position], position, holder.binding)
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
        }
    }

    abstract fun bindItem(holder: BindingViewHolder<VB>, item: T, position: Int, binding: VB)
}
