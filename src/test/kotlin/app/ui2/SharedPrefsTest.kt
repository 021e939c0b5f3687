/*
 * Writes a boolean, an int and a string through SharedPrefs and reads them back both through
 * SharedPrefs and straight from the raw SharedPreferences files. This checks the file-and-key
 * naming by ordinal that the class comment states. It also checks that an unset boolean returns
 * the default given.
 */
package app.ui2

import android.content.Context
import app.settings.ViewTypes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Pref N is the SharedPreferences file "N" under key "N", N being the ViewTypes ordinal. */
@RunWith(RobolectricTestRunner::class)
class SharedPrefsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * raw opens the file named by the number directly, bypassing SharedPrefs.
     */
    private fun raw(n: Int) = context.getSharedPreferences("$n", Context.MODE_PRIVATE)

    @Test
    fun valuesRoundTripUnderTheirOrdinalFileAndKey() {
        // autoBrightness was never written in this sandbox, so the supplied default true comes
        // back.
        assertTrue(SharedPrefs.getBoolean(ViewTypes.autoBrightness, true))
        SharedPrefs.setBoolean(ViewTypes.privacyAgreed, true)
        SharedPrefs.setInt(ViewTypes.dismissedUpdateVersion, 1000009)
        SharedPrefs.setString(ViewTypes.deviceIdentity, "id-1")

        // These numbers follow the ViewTypes ordinals. Reordering ViewTypes moves the values into
        // other files and keys.
        assertTrue(raw(5).getBoolean("5", false))
        assertEquals(1000009, raw(6).getInt("6", 0))
        assertEquals("id-1", raw(7).getString("7", null))
        assertTrue(SharedPrefs.getBoolean(ViewTypes.privacyAgreed))
        assertEquals(1000009, SharedPrefs.getInt(ViewTypes.dismissedUpdateVersion))
        assertEquals("id-1", SharedPrefs.getString(ViewTypes.deviceIdentity))
    }

}
