/*
 * Checks the launcher activity lookup and the restart intent against the Robolectric application,
 * and checks date formatting under a French locale qualifier.
 */
package app.ui2

import android.content.Intent
import com.lt.dygzs.showcode._work.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** AppLauncher finds a package's launcher activity and restarts the app from it; formatDate uses the app's locale. */
@RunWith(RobolectricTestRunner::class)
class AppLauncherTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun restartStartsTheLauncherInAFreshTask() {
        AppLauncher.restartApp(false)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.CATEGORY_LAUNCHER, intent.categories.single())
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Masking with the three flags lets the intent carry extra flags without failing the
        // check.
        assertEquals(flags, intent.flags and flags)
    }

    @Test
    fun aPackageWithoutLauncherGivesNoIntent() {
        // A package with no launcher activity gives an empty class name rather than null, and its
        // launch intent is null.
        assertEquals("", AppLauncher.findLauncherActivity("com.example.none"))
        assertNull(AppLauncher.createLaunchIntent("com.example.none", true))
    }

    @Test
    @Config(qualifiers = "fr")
    fun datesAreFormattedInTheAppsLocale() {
        // 40 days after the epoch is in February in every time zone
        assertEquals("février 1970", (40 * 86_400_000L).formatDate("MMMM yyyy"))
    }
}
