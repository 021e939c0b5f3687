package app.activity

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.PlainActivity

class StackSecondActivity : PlainActivity()

@RunWith(RobolectricTestRunner::class)
class ActivityStackTest {
    @Test
    fun startedActivitiesArePushedRemovedAndFinishedTogether() {
        val first = Robolectric.buildActivity(PlainActivity::class.java).setup()
        val second = Robolectric.buildActivity(StackSecondActivity::class.java).setup().get()
        assertSame(second, ActivityStack.currentActivity())
        assertSame(first.get(), ActivityStack.findActivity(PlainActivity::class.java))

        first.pause().stop().destroy()
        assertNull(ActivityStack.findActivity(PlainActivity::class.java))

        ActivityStack.finishAll()
        assertTrue(second.isFinishing)
        assertNull(ActivityStack.currentActivity())
    }
}
