/*
 * Runs linear animations and reports their progress to an optional callback as ActiveEvent values.
 * animateFloat animates a named float property of any object and ties it to a LifecycleRunner: it
 * registers a destroy callback before starting and removes it on end or cancel, so destroying the
 * owner cancels the animation and reports ACTIVE_DESTROY. circularReveal picks grow or shrink from
 * the view's current visibility and centers on the view by default. When a reveal stops, it sets
 * the view's final visibility only while the hosting activity is active. The two top-level
 * functions delegate to the extension.
 */
package app.ui2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.LinearInterpolator
import app.extensions.getBaseActivity
import app.extensions.isShow
import lifecycle.LifecycleRunner
import app.util.radius

/**
 * Returns the animator even when it was never started, so callers can still hold or cancel it.
 */
fun Any.animateFloat(
    lifecycle: LifecycleRunner?,
    propertyName: String,
    duration: Long,
    floatValues: FloatArray,
    callback: ((ActiveEvent) -> Unit)? = null
): ObjectAnimator {

    val animator = ObjectAnimator.ofFloat(this, propertyName, *floatValues)
    animator.interpolator = LinearInterpolator()
    animator.duration = duration
    // lateinit because cancelOnDestroy needs the listener, which is created after it.
    lateinit var animatorListener: Animator.AnimatorListener
    // Removing the listener before cancel() keeps the cancel from also reporting CANCEL and END
    // after ACTIVE_DESTROY.
    val cancelOnDestroy = {
        callback?.invoke(ActiveEvent.ACTIVE_DESTROY)
        animator.removeListener(animatorListener)
        animator.cancel()
    }
    val listener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            callback?.invoke(ActiveEvent.START)
            if (ActiveEvent.START == ActiveEvent.END || ActiveEvent.START == ActiveEvent.CANCEL) {
                lifecycle?.removeDestroyCallback(cancelOnDestroy)
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            callback?.invoke(ActiveEvent.END)
            // Once the animation is finished, a later destroy must not call cancel on it or report
            // ACTIVE_DESTROY.
            lifecycle?.removeDestroyCallback(cancelOnDestroy)
            animator.removeListener(this)
        }

        override fun onAnimationCancel(animation: Animator) {
            callback?.invoke(ActiveEvent.CANCEL)
            // Without this, the destroy callback would keep this animator reachable from the
            // lifecycle after it stops.
            lifecycle?.removeDestroyCallback(cancelOnDestroy)
            animator.removeListener(this)
        }

        override fun onAnimationRepeat(animation: Animator) {
            callback?.invoke(ActiveEvent.REPEAT)
            if (ActiveEvent.REPEAT == ActiveEvent.END || ActiveEvent.REPEAT == ActiveEvent.CANCEL) {
                lifecycle?.removeDestroyCallback(cancelOnDestroy)
            }
        }
    }
    animator.addListener(listener)
    animatorListener = listener
    // A null lifecycle starts the animation with no destroy hook. A lifecycle that is no longer
    // alive gets only ACTIVE_DESTROY, and the animator is returned unstarted.
    if (lifecycle==null || lifecycle.isAlive()) {
        lifecycle?.addDestroyCallback(cancelOnDestroy)
        animator.start()
    } else {
        callback?.invoke(ActiveEvent.ACTIVE_DESTROY)
        animator.removeListener(animatorListener)
    }
    return animator
}

fun View.circularReveal(
    duration: Long,
    x: Number = -1,
    y: Number = -1,
    callback: ((ActiveEvent) -> Unit)? = null
): Animator {
    var x = x
    var y = y
    var startRadius = 0f
    var endRadius = 0f
    // A shown view shrinks to nothing, a hidden one grows from its center
    if (isShow(this)) {
        startRadius = radius(width, height)
    } else {
        endRadius = radius(width, height)
    }
    // -1 selects the view's center in its own coordinates, as createCircularReveal takes them.
    // toInt truncates, so -1.5 also counts as -1. For a view 300 wide, x = 150.
    x = if (x.toInt() == -1) {
        this.getWidth() / 2
    } else {
        x.toInt()
    }
    y = if (y.toInt() == -1) {
        this.getHeight() / 2
    } else {
        y.toInt()
    }
    val animator = ViewAnimationUtils.createCircularReveal(
        this,
        x.toInt(),
        y.toInt(),
        startRadius,
        endRadius
    )
    animator.duration = duration
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // The view is set VISIBLE at the start so that a hidden view can be seen while it
            // grows.
            if (getBaseActivity(this@circularReveal).active()) {
                this@circularReveal.visibility = View.VISIBLE
            }
            callback?.invoke(ActiveEvent.START)
        }

        override fun onAnimationCancel(animation: Animator) {
            if (getBaseActivity(this@circularReveal).active()) {
                // A grow (startRadius 0) stays VISIBLE. A shrink ends INVISIBLE, and a cancelled
                // shrink also hides the view at once.
                this@circularReveal.visibility = if (startRadius == 0.0f) View.VISIBLE else View.INVISIBLE
            }
            callback?.invoke(ActiveEvent.CANCEL)
        }

        override fun onAnimationEnd(animation: Animator) {
            if (getBaseActivity(this@circularReveal).active()) {
                this@circularReveal.visibility = if (startRadius == 0.0f) View.VISIBLE else View.INVISIBLE
            }
            callback?.invoke(ActiveEvent.END)
        }

        override fun onAnimationRepeat(animation: Animator) {
            callback?.invoke(ActiveEvent.REPEAT)
        }
    })
    animator.interpolator = LinearInterpolator()
    animator.start()
    return animator
}

/**
 * The extension above compiles to the same JVM signature, circularReveal(View, long, Number,
 * Number, Function1), so this function needs a different JVM name.
 */
@JvmName("circularRevealOf")
fun circularReveal(view: View, duration: Long, x: Number = -1, y: Number = -1, callback: ((ActiveEvent) -> Unit)? = null) =
    view.circularReveal(duration, x, y, callback)

/**
 * Shrinks a shown view to nothing (circularReveal picks the direction from the visibility).
 */
fun circularConceal(view: View, duration: Long, x: Number = -1, y: Number = -1, callback: ((ActiveEvent) -> Unit)? = null) =
    view.circularReveal(duration, x, y, callback)
