package app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.lt.dygzs.showcode.base.activity.BaseActivity

/**
 * Unwraps ContextWrapper layers until an Activity is found. The cast throws if the chain ends
 * without one, as with an application context.
 */
fun Context.findActivity(): Activity {
    var context = this
    while (context !is Activity && context is ContextWrapper) {
        context = context.baseContext
    }
    return context as Activity
}

val View.isShow: Boolean get() = (this.visibility == View.VISIBLE)

fun View.setShow(show: Boolean) {
    this.visibility = if (show) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * Throws ClassCastException when the activity is not a BaseActivity.
 */
fun Context.toBaseActivity(): BaseActivity {
    return this.findActivity() as BaseActivity
}

/**
 * A window's decor view has a context of its own, not the activity: the window's content view is
 * asked when there is one.
 */
fun View.getBaseActivity(): BaseActivity {
    return (rootView.findViewById<View>(android.R.id.content) ?: this).context.toBaseActivity()
}

fun View.findViewActivity(): Activity {
    return this.context.findActivity()
}

@JvmName("isShowOf")
fun isShow(view: View): Boolean = view.isShow

@JvmName("getBaseActivityOf")
fun getBaseActivity(view: View): BaseActivity = view.getBaseActivity()
