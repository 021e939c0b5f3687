/*
 * Sets up a RecyclerView's layout and adapter, binds debounced item clicks, and gives shortcuts
 * for hiding a view and setting a drawable background. setupLayoutManager picks a linear or grid
 * layout from the column count, and setItemClick attaches one listener per view.
 */
package app.extensions

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DebouncedClickListener
import app.media.picker.ShapeAndSelectUtil

fun View.hide(): Unit {
    visibility = View.GONE
}

fun <T : RecyclerView.Adapter<*>> RecyclerView.setupLayoutManager(
    adapter: T,
    lineNum: Int = 1,
    orientation: Int = LinearLayoutManager.VERTICAL
): T {
    // Any lineNum other than 1 gives a grid. GridLayoutManager extends LinearLayoutManager, so
    // both take the orientation.
    val linearLayoutManager = if (lineNum == 1) {
        LinearLayoutManager(this.context)
    } else {
        GridLayoutManager(this.context, lineNum)
    }
    linearLayoutManager.orientation = orientation
    this.layoutManager = linearLayoutManager
    this.adapter = adapter
    return adapter
}

fun <T : View> T.setBackgroundData(data: String): T {
    this.background = ShapeAndSelectUtil.createDrawable(context, data)
    return this
}

fun <T> T.setItemClick(
    holder: RecyclerView.ViewHolder,
    view: View = holder.itemView,
    intervalMillis: Int = 500,
    click: ((position: Int) -> Unit)
): View where T : RecyclerView.Adapter<*> {
    // A view that already has a listener keeps it, so binding a recycled holder again doesn't
    // stack listeners.
    if (view.hasOnClickListeners()) {
        return view
    }
    view.setOnClickListener(object : DebouncedClickListener(intervalMillis) {
        override fun onSingleClick(v: View) {
            // The position is read at click time. NO_POSITION (-1) and positions past the current
            // itemCount are ignored.
            val position = holder.adapterPosition
            if (position in 0 until itemCount) {
                click(position)
            }
        }

    })
    return view
}
