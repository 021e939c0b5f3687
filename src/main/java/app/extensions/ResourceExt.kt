/*
 * Resource and unit helpers cover strings, colors, dimensions, dp/px conversion and hex color
 * parsing, with top-level wrappers for Java callers. Methods that take an optional Context resolve
 * it through resolveContext. resString and color always use the application context.
 */
package app.extensions

import android.content.Context
import android.graphics.Color
import app.core.AppContext
import app.activity.ActivityStack

private fun resolveContext(context: Context?): Context {
    // Tries the given context first, then the current activity, then the application context.
    return context ?: ActivityStack.getCurrentActivity() ?: AppContext.get()
}

val Int.resString: String
    get() = AppContext.get().resources.getString(this)

@JvmName("resStringOf")
fun getResString(id: Int) = id.resString

fun getColorRes(id: Int) = id.color

fun getDimensionPx(id: Int, context: Context? = null) = id.getDimensionInt(context)

fun parseColor(color: String) = color.toColorInt()

@JvmName("pxToDpOf")
fun pxToDp(px: Number, context: Context? = null) = px.pxToDp(context)

fun Int.getDimension(context: Context? = null): Float {
    return resolveContext(context).resources.getDimension(this)
}

fun Number.dpToPx(context: Context? = null): Float {
    val floatValue = this.toFloat()
    val resources = resolveContext(context).resources
    // For example, at density 2.5, 8.dpToPx() gives 20f; dpToPxInt truncates, so 0.5 dp gives 1.
    val scale = resources.displayMetrics.density
    return floatValue * scale
}

fun Number.pxToDp(context: Context? = null): Float {
    val floatValue = this.toFloat()
    val resources = resolveContext(context).resources
    val scale = resources.displayMetrics.density
    return floatValue / scale
}

fun Number.dpToPxInt(context: Context? = null): Int = dpToPx(context).toInt()

val Int.color: Int
    get() = AppContext.get().resources.getColor(this)

fun Int.getDimensionInt(context: Context? = null): Int = getDimension(context).toInt()

fun String.toColorInt(): Int {
    return Color.parseColor(
        if (!this.startsWith('#')) {
            "#${this}"
        } else {
            this
        }

    )
}
