/*
 * Shows jumpForResult carrying a result back to its caller. PlainActivity starts ShareAppA with an
 * isEdit extra and a callback whose receiver and argument are recorded. The started-for-result
 * intent is then answered with RESULT_OK and a name extra. After idling, the callback must have
 * run on the caller with that data, which also carries the request code extra.
 */
package resultfragment

import android.app.Activity
import android.content.Intent
import app.extensions.jumpForResult
import com.lt.dygzs.showcode._work.setting.ShareAppA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testutil.PlainActivity

@RunWith(RobolectricTestRunner::class)
class ResultCallbackFragmentTest {
    @Test
    fun resultOfTheStartedActivityReachesTheCaller() {
        val controller = Robolectric.buildActivity(PlainActivity::class.java).setup()
        val caller = controller.get()
        var receiver: PlainActivity? = null
        var result: Intent? = null
        caller.jumpForResult(ShareAppA::class.java, { putExtra("isEdit", true) }) { data ->
            receiver = this
            result = data
        }
        // Idling the main looper lets jumpForResult's start happen before
        // nextStartedActivityForResult is read.
        ShadowLooper.idleMainLooper()

        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(ShareAppA::class.java.name, started.intent.component?.className)
        // receiveResult answers the request that was started with this intent, passing RESULT_OK
        // and the name extra.
        shadowOf(caller).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("name", "son"))
        ShadowLooper.idleMainLooper()

        assertSame(caller, receiver)
        assertEquals("son", result?.getStringExtra("name"))
        // The delivered Intent carries the ResultCallbackFragment_requestCode extra with the value
        // 965.
        assertEquals(965, result?.getIntExtra("ResultCallbackFragment_requestCode", 0))
        // The caller is walked to destroyed at the end.
        controller.pause().stop().destroy()
    }
}
