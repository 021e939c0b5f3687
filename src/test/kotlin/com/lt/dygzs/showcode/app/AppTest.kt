/*
 * Starts MainActivity with the Backend stub running and idles until a dialog shows, then clicks
 * tvDOk on the newest dialog. It then checks that Bugly has the configured app ID, that Umeng
 * reports it is initialised and that the ad SDK reports init success. Finally it waits for the
 * location cache pref to be written and decodes it as a LocationCache whose coordinates lie near
 * the expected values.
 */
package com.lt.dygzs.showcode.app

import android.view.View
import app.extensions.getJson
import app.settings.ViewTypes
import app.ui2.SharedPrefs
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode._work.home.MainActivity
import com.lt.dygzs.showcode.model.LocationBean
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.Backend
import testutil.idle
import testutil.waitUntil

/** Agreeing to the privacy terms starts Bugly, Umeng and the ad SDK. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun agreeingStartsTheSdks() {
        Backend.start()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // The newest dialog's tvDOk is the agreement button; every SDK check below depends on this
        // click.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDOk).performClick()
        idle()

        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID())
        assertTrue(UMConfigure.getInitStatus())
        assertTrue(TTAdSdk.isInitSuccess())
        // AdManager's own init caches the IP location (pref 12), each coordinate moved by < 0.2.
        waitUntil { SharedPrefs.getString(ViewTypes.locationCache).isNotEmpty() }
        val location = getJson().decodeFromString<LocationBean.LocationCache>(SharedPrefs.getString(ViewTypes.locationCache))
        assertEquals(113.62, location.x, 0.2)
        assertEquals(34.75, location.y, 0.2)
    }
}
