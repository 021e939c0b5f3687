/*
 * Exercises showConfirmDialog and showLoadingDialog on a ShareAppA activity. The confirm tests
 * click the OK and cancel buttons. They check that OK runs the callback and then dismisses, that a
 * plain cancel only dismisses, and that with onDismissListener given, cancel passes the dialog to
 * it without running the OK callback. The loading test shows that a second request reuses the
 * dialog already returned and only changes its text.
 */
package app.ui2

import android.view.View
import android.widget.TextView
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode._work.setting.ShareAppA
import com.lt.dygzs.showcode.base.dialog.MDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.idle

/** The confirm dialog (delete, rationale, "open browser?") and the loading dialog of every screen. */
@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {
    /**
     * JUnit creates a new instance of the class for each test, so every test gets its own freshly
     * set-up activity.
     */
    private val activity = Robolectric.buildActivity(ShareAppA::class.java).setup().get()

    @Test
    fun okRunsTheCallbackThenDismisses() {
        var ok = 0
        val dialog = activity.showConfirmDialog("Delete?") { ok++ }!!
        assertTrue(dialog.isShowing)
        assertEquals("Delete?", dialog.findViewById<TextView>(R.id.dialog_edit_value).text.toString())
        dialog.findViewById<View>(R.id.dialog_btn_ok).performClick()
        // Idling runs work the click posted, so the callback count and the dismissal are settled
        // before the checks.
        idle()
        assertEquals(1, ok)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelDismissesOrGoesToTheCancelCallback() {
        var ok = 0
        val plain = activity.showConfirmDialog("a") { ok++ }!!
        plain.findViewById<View>(R.id.dialog_btn_cancel).performClick()
        idle()
        assertFalse(plain.isShowing)

        var cancelled: MDialog? = null
        // cancelable = false is checked through the shadow below, and cancel still shows and still
        // works through the listener.
        val custom = activity.showConfirmDialog("b", cancelable = false, onDismissListener = { cancelled = it }) { ok++ }!!
        val cancel = custom.findViewById<View>(R.id.dialog_btn_cancel)
        assertEquals(View.VISIBLE, cancel.visibility)
        assertFalse(shadowOf(custom).isCancelable)
        cancel.performClick()
        idle()
        // The listener receives the very dialog the cancel button belongs to, and the OK callback
        // never ran.
        assertSame(custom, cancelled)
        assertEquals(0, ok)
    }

    @Test
    fun aSecondLoadingRequestUpdatesTheShownText() {
        val dialog = activity.showLoadingDialog("Saving")!!
        assertEquals("Saving", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        // The second call's return value is ignored. The text is read from the first dialog, so
        // the shown dialog was updated, not replaced.
        activity.showLoadingDialog("Almost done")
        assertEquals("Almost done", dialog.findViewById<TextView>(R.id.tvContent).text.toString())
    }
}
