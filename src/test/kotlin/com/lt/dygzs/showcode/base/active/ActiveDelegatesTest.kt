/*
 * Checks the lifetime helpers on PlainActivity under Robolectric. Work started with launchAsync
 * and callbacks added with addDestroyCallback end when the controller walks the activity to
 * destroyed, and after that isAlive turns false. An animation that already ended reports START and
 * END just once, even when the activity is destroyed later. With the reveal extras, finish waits
 * for the conceal animation, and a coroutine that throws is absorbed while the scope keeps
 * running.
 */
package com.lt.dygzs.showcode.base.active

import android.content.Intent
import android.view.View
import app.ui2.ActiveEvent
import app.ui2.animateFloat
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.PlainActivity
import testutil.idle

@RunWith(RobolectricTestRunner::class)
class ActiveDelegatesTest {
    @Test
    fun workAndCallbacksEndWithTheActivity() {
        val controller = Robolectric.buildActivity(PlainActivity::class.java).setup()
        val activity = controller.get()
        var destroyed = 0
        activity.addDestroyCallback { destroyed++ }
        // awaitCancellation suspends until the job is cancelled, so only the activity's end can
        // stop this job.
        val job = activity.launchAsync { awaitCancellation() }
        assertTrue(activity.isAlive() && job.isActive && !activity.isFinishing)

        // Walking through pause, stop and destroy must cancel the job, run the destroy callback
        // exactly once and make isAlive return false.
        controller.pause().stop().destroy()

        assertTrue(job.isCancelled)
        assertTrue(destroyed == 1)
        assertFalse(activity.isAlive())
    }

    @Test
    fun anAnimationThatEndedIsNotReportedAgainWhenTheActivityEnds() {
        val controller = Robolectric.buildActivity(PlainActivity::class.java).setup()
        val activity = controller.get()
        val events = mutableListOf<ActiveEvent>()
        // A 100 ms alpha animation from 0 to 1 records its events; idle(300) lets it end before
        // destroy, so the list must hold only START then END, with nothing added when the activity
        // ends.
        View(activity).animateFloat(activity, "alpha", 100, floatArrayOf(0f, 1f)) { events += it }
        idle(300)
        controller.pause().stop().destroy()
        assertEquals(listOf(ActiveEvent.START, ActiveEvent.END), events)
    }

    @Test
    fun aJumpRevealShowsTheWindowAndItsConcealEndsTheActivity() {
        // Both jumpCircularRevealAnimator extras are set to 10, so the screen opens with a
        // circular reveal.
        val intent = Intent(RuntimeEnvironment.getApplication(), PlainActivity::class.java)
            .putExtra("jumpCircularRevealAnimatorX", 10).putExtra("jumpCircularRevealAnimatorY", 10)
        val activity = Robolectric.buildActivity(PlainActivity::class.java, intent).setup().get()
        idle(500)
        assertEquals(View.VISIBLE, activity.window.decorView.visibility)
        // finish() does not mark the activity finishing at once; the conceal animation runs first,
        // and only after the idle does isFinishing turn true.
        activity.finish()
        assertFalse(activity.isFinishing)
        idle(500)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailingCoroutineIsHandledAndTheScopeKeepsWorking() {
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        // The thrown exception does not crash the test. The failed job ends cancelled, and the
        // second launch still runs; ran is checked without idling, so that block has already run
        // when launchAsync returns.
        val failed = activity.launchAsync { throw IllegalStateException("boom") }
        var ran = false
        activity.launchAsync { ran = true }
        assertTrue(failed.isCancelled && ran && activity.isAlive())
    }
}
