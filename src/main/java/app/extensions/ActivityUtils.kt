package app.extensions

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lt.dygzs.showcode.base.active.JumpTarget
import resultfragment.ResultCallbackFragment

object ActivityUtils {
    /**
     * Starts the intent through a ResultCallbackFragment added to the target and calls back on
     * the live target with the result intent (any result code when resultOk is false).
     */
    fun <T : JumpTarget> jumpForResult(t: T, intent: Intent, resultOk: Boolean = true, callback: T.(Intent?) -> Unit) {
        val fragment = ResultCallbackFragment<T>().jumpForResult(t, { target, data -> target.callback(data) }, intent, resultOk)
            ?: return
        t.getActiveFragmentManager().beginTransaction().add(fragment, "ResultCallbackFragment").commitAllowingStateLoss()
    }

    /**
     * The first fragment of the class, searching child fragments too.
     */
    fun findFragment(activity: FragmentActivity, cls: Class<*>): Fragment? = findFragment(activity.supportFragmentManager, cls)

    private fun findFragment(fm: FragmentManager, cls: Class<*>): Fragment? {
        fm.fragments.forEach { if (cls.isInstance(it)) return it }
        fm.fragments.forEach { f -> findFragment(f.childFragmentManager, cls)?.let { return it } }
        return null
    }

    /**
     * Offers the back press to the visible fragments, innermost and last added first. True when
     * one of them kept it.
     */
    fun dispatchBackToFragments(activity: FragmentActivity, handler: (Fragment) -> Boolean): Boolean =
        dispatchBack(activity.supportFragmentManager, handler)

    private fun dispatchBack(fm: FragmentManager, handler: (Fragment) -> Boolean): Boolean =
        fm.fragments.asReversed().any { it.isVisible && (dispatchBack(it.childFragmentManager, handler) || handler(it)) }
}

fun <T : JumpTarget> T.jumpForResult(cls: Class<out Activity>, init: Intent.() -> Unit = {}, jumpCallback: T.(Intent?) -> Unit) =
    jumpForResult(Intent(asContext(), cls).apply(init), jumpCallback = jumpCallback)

fun <T : JumpTarget> T.jumpForResult(intent: Intent, resultOk: Boolean = true, jumpCallback: T.(Intent?) -> Unit) =
    ActivityUtils.jumpForResult(this, intent, resultOk, jumpCallback)
