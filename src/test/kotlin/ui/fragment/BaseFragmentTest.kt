/*
 * Checks that a BaseFragment whose exit check returns true keeps a back press from reaching the
 * activity's own handling, and passes it on once the check returns false.
 */
package ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.PlainActivity

class FragmentHostActivity : PlainActivity() {
    /**
     * Counts the back presses that reached the activity instead of being kept by a fragment.
     */
    var activityBacks = 0
    override fun handleBackPress() {
        activityBacks++
    }
}

class HoldingFragment : BaseFragment() {
    var hold = true
    override fun createContentView(context: Context, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Any =
        FrameLayout(context)
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // The lambda reads hold at each back press, so setting hold later changes the outcome
        // without registering again.
        exitChecks.add { hold }
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {
    @Test
    fun fragmentKeepsTheBackPressUntilItsChecksLetGo() {
        val controller = Robolectric.buildActivity(FragmentHostActivity::class.java).setup()
        val activity = controller.get()
        val fragment = HoldingFragment()
        // commitNow runs the transaction at once, so the fragment is attached before the first
        // back press.
        activity.supportFragmentManager.beginTransaction().add(PlainActivity.FRAME, fragment).commitNow()

        activity.onBackPressed()
        assertEquals(0, activity.activityBacks)

        fragment.hold = false
        activity.onBackPressed()
        assertEquals(1, activity.activityBacks)
    }
}
