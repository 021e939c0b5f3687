/*
 * Simulates connectivity changes through the ConnectivityManager shadow. With no active network, a
 * request fails before sending: getOrNull returns null, its error callback gets code -1, the
 * network message is toasted and Backend receives nothing. awaitNetwork stays suspended across a
 * connectivity broadcast while still offline, and completes on the broadcast after the network is
 * restored.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.core.AppContext
import app.extensions.getOrNull
import app.extensions.getResString
import com.lt.dygzs.showcode.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Backend
import testutil.idle
import testutil.lastToast
import testutil.onMain

/** Offline requests toast the network message; awaitNetwork resumes when the network is back. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    @Before
    fun setUp() = Backend.start()

    @Test
    fun offlineRequestSaysSoAndSendsNothing() {
        shadowOf(connectivity).setActiveNetworkInfo(null)
        var code = 0
        // The error callback records the code it was passed. The request runs through onMain, on
        // the main thread.
        val result = onMain { AppContext.api().help_getHelpKV().getOrNull { c, _, _ -> code = c; false } }
        assertNull(result)
        assertEquals(-1, code)
        assertEquals(getResString(R.string.netnotenble), lastToast())
        // Backend saw no request, so the failure happened before anything was sent.
        assertTrue(Backend.received.isEmpty())
    }

    @Test
    fun awaitNetworkResumesWhenTheReceiverSeesTheNetworkBack() {
        // The current network info is kept so the second half of the test can restore it.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val waiting = CoroutineScope(Dispatchers.Main).launch { awaitNetwork() }
        idle()
        // A broadcast while still offline must not resume the wait, which is why the job is still
        // active afterwards.
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertTrue(waiting.isActive)

        // Restoring the network before broadcasting lets the receiver see it and resume
        // awaitNetwork.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertTrue(waiting.isCompleted)
    }
}
