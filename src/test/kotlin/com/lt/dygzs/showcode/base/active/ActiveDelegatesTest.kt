package com.lt.dygzs.showcode.base.active

import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.PlainActivity

@RunWith(RobolectricTestRunner::class)
class ActiveDelegatesTest {
    @Test
    fun workAndCallbacksEndWithTheActivity() {
        val controller = Robolectric.buildActivity(PlainActivity::class.java).setup()
        val activity = controller.get()
        var destroyed = 0
        activity.addDestroyCallback { destroyed++ }
        val job = activity.launchAsync { awaitCancellation() }
        assertTrue(activity.isAlive() && job.isActive && !activity.isFinishing)

        controller.pause().stop().destroy()

        assertTrue(job.isCancelled)
        assertTrue(destroyed == 1)
        assertFalse(activity.isAlive())
    }

    @Test
    fun aFailingCoroutineIsHandledAndTheScopeKeepsWorking() {
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        val failed = activity.launchAsync { throw IllegalStateException("boom") }
        var ran = false
        activity.launchAsync { ran = true }
        assertTrue(failed.isCancelled && ran && activity.isAlive())
    }
}
