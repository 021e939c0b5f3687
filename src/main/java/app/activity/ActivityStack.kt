/*
 * Tracks BaseActivity instances in a list whose last entry is the top. Several accessors return
 * that top, and lookup by exact class searches from the newest entry. push moves an instance to
 * the top, remove drops it, and finishAll finishes all tracked activities, newest first.
 */
package app.activity

import android.app.Activity
import app.core.AppContext
import com.lt.dygzs.showcode.base.activity.BaseActivity
import java.util.LinkedList

/**
 * The started BaseActivity instances, oldest first.
 */
object ActivityStack {
    private val activities = LinkedList<BaseActivity>()

    val instance: ActivityStack get() = this

    /**
     * Renames the getter so it does not clash on the JVM with getCurrentActivity().
     */
    @get:JvmName("currentActivityValue")
    val currentActivity: BaseActivity? get() = activities.lastOrNull()

    fun currentActivity(): BaseActivity? = activities.lastOrNull()

    fun getCurrentActivity(): BaseActivity? = activities.lastOrNull()

    fun topActivity(): BaseActivity? = activities.lastOrNull()

    /**
     * Matches the exact class, not subclasses, and returns the newest match.
     */
    fun findActivity(cls: Class<*>): BaseActivity? = activities.lastOrNull { it.javaClass == cls }

    fun findActivityByClass(cls: Class<*>): BaseActivity? = findActivity(cls)

    fun push(activity: BaseActivity) {
        // Removing first keeps each instance listed once and moves a re-pushed one to the top.
        activities.remove(activity)
        activities.add(activity)
    }

    fun remove(activity: BaseActivity) {
        activities.remove(activity)
    }

    fun finishAll() {
        // Iterates over a copy, so the list may change while activities finish.
        activities.toList().asReversed().forEach { it.finish() }
    }

    fun exitApp(activity: Activity?) {
        activity?.finish()
        AppContext.instance.exitApp()
    }
}
