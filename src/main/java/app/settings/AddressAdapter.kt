/*
 * Shows server address entries, each a list of strings, and marks the one in use with an asterisk.
 * Tapping an entry saves its address and then finishes all activities.
 */
package app.settings

import app.activity.ActivityStack
import androidx.viewbinding.ViewBinding
import app.extensions.setItemClick
import app.ui.binding.BaseBindingAdapter
import app.ui.binding.BindingViewHolder
import app.ui2.SharedPrefs
import ui.binding.SimpleTextBinding

class AddressAdapter(items: MutableList<List<String>>, bindingClass: Class<SimpleTextBinding>) : BaseBindingAdapter<List<String>, SimpleTextBinding>(
    items, bindingClass
) {
    override fun bindItem(
        holder: BindingViewHolder<SimpleTextBinding>,
        item: List<String>,
        position: Int,
        binding: SimpleTextBinding
    ) {
        // Destructuring needs at least two elements in each entry, otherwise it throws.
        val(first,second) = item
        // For an entry whose second element equals the current address, the label is the first
        // element followed by "*".
        binding.label.text = first + if (second == AddressSelector.getAddress()) "*" else ""

        setItemClick(holder) {
            // Stores the second element of the clicked entry under the server-address preference
            // key.
            SharedPrefs.setString(ViewTypes.getServerAddress(), list[it][1])
            ActivityStack.finishAll()
        }

    }
}
