/*
 * Sends one message with notifications enabled and one with them disabled. The first must appear
 * as a toast and the second as a snackbar on the shown ShareAppA screen. resetNotificationCheck
 * runs before each message so the changed notification setting is read again, and once more at the
 * end so later tests start unchecked.
 */
package app.ui2

import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import com.lt.dygzs.showcode._work.setting.ShareAppA
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.idle
import testutil.lastToast

/** A message is a toast, or a snackbar on the current screen when the app may not notify. */
@RunWith(RobolectricTestRunner::class)
class ToastHelperTest {
    @Test
    fun toastWhileNotificationsAreOnSnackbarWhileTheyAreOff() {
        val activity = Robolectric.buildActivity(ShareAppA::class.java).setup().get()
        val notifications = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        ToastHelper.resetNotificationCheck()
        "Link copied".showToastText()
        idle()
        assertEquals("Link copied", lastToast())

        // Notifications are switched off only after the first message, so each of the two paths is
        // taken once.
        shadowOf(notifications).setNotificationsEnabled(false)
        ToastHelper.resetNotificationCheck()
        showToastText("Saved")
        idle()
        // The snackbar is looked up in the activity's decor view by the Material snackbar text id.
        val snackbarText = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Saved", snackbarText.text.toString())
        // The last toast is still the first message, so "Saved" was not toasted.
        assertEquals("Link copied", lastToast())
        ToastHelper.resetNotificationCheck()
    }
}
