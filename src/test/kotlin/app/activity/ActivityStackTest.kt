package app.activity

import android.os.Bundle
import android.widget.FrameLayout
import com.lt.dygzs.showcode.base.activity.BaseActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class StackFirstActivity : BaseActivity() {
    override fun createContentView(savedInstanceState: Bundle?): Any = FrameLayout(this)
    override fun initView(savedInstanceState: Bundle?) {}
}

class StackSecondActivity : BaseActivity() {
    override fun createContentView(savedInstanceState: Bundle?): Any = FrameLayout(this)
    override fun initView(savedInstanceState: Bundle?) {}
}

@RunWith(RobolectricTestRunner::class)
class ActivityStackTest {
    @Test
    fun startedActivitiesArePushedRemovedAndFinishedTogether() {
        val first = Robolectric.buildActivity(StackFirstActivity::class.java).setup()
        val second = Robolectric.buildActivity(StackSecondActivity::class.java).setup().get()
        assertSame(second, ActivityStack.currentActivity())
        assertSame(first.get(), ActivityStack.findActivity(StackFirstActivity::class.java))

        first.pause().stop().destroy()
        assertNull(ActivityStack.findActivity(StackFirstActivity::class.java))

        ActivityStack.finishAll()
        assertTrue(second.isFinishing)
        assertNull(ActivityStack.currentActivity())
    }
}
