package api

import app.core.AppContext
import app.extensions.getOrNull
import app.extensions.getResString
import app.settings.ViewTypes
import app.ui2.SharedPrefs
import app.user.UserStore
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.model.NetBean
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import retrofit2.Call
import retrofit2.Callback
import stubs.server.Backend
import testutil.lastToast
import testutil.onMain
import java.io.IOException
import java.net.SocketTimeoutException

/** Headers, the {code,msg,data} envelope and the error messages of the app's HTTP client. */
@RunWith(RobolectricTestRunner::class)
class HttpClientTest {
    @Before
    fun setUp() = Backend.start()

    @Test
    fun callsCarryTheHeadersAndComeBackWithTheServersData() {
        val help = onMain { AppContext.api().help_getHelpKV().getOrNull() }!!
        onMain { AppContext.api().user_getUserMoreInfo().getOrNull() }

        assertEquals("How do I add a QR code?", help.first().key)
        assertEquals(4, help.size)
        val (first, second) = Backend.received
        assertEquals("POST /help/getHelpKV", "${first.method} ${first.path}")
        val time = first.getHeader("time")!!
        assertTrue(System.currentTimeMillis() - time.toLong() in 0..60_000)
        // NativeLibUtil.f stands in as the identity, so the token is its plain input
        assertEquals("$time ${UserStore.getToken()}".trim(), first.getHeader("token"))
        assertTrue(first.getHeader("identity")!!.isNotEmpty())
        assertEquals(first.getHeader("identity"), second.getHeader("identity"))
    }

    @Test
    fun identityIsReadFromPref7OrMadeAndSaved() {
        fun identitySent(): String? {
            val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()
            client.newCall(Request.Builder().url("https://api.example/user/getUserMoreInfo").build()).execute().close()
            return Backend.received.last().getHeader("identity")
        }
        val made = identitySent()!!
        assertTrue(made.length > 13)
        assertEquals(made, SharedPrefs.getString(ViewTypes.deviceIdentity))

        SharedPrefs.setString(ViewTypes.deviceIdentity, "device-7")
        assertEquals("device-7", identitySent())
    }

    @Test
    fun aCodeOtherThan200ToastsTheServersMessage() {
        var seen: Pair<Int, String>? = null
        val result = onMain {
            AppContext.api().feedback_commentFeedback("", 0, "", "[]").getOrNull { code, msg, _ -> seen = code to msg; false }
        }
        assertNull(result)
        assertEquals(400 to "The feedback is empty", seen)
        assertEquals("The feedback is empty", lastToast())
    }

    private fun failing(e: Throwable) = object : Call<NetBean<String>> {
        override fun execute() = throw e
        override fun enqueue(callback: Callback<NetBean<String>>) = callback.onFailure(this, e)
        override fun cancel() {}
        override fun isCanceled() = false
    }

    @Test
    fun failuresMapToTheErrorMessages() {
        fun messageFor(e: Throwable): String? {
            ShadowToast.reset()
            assertNull(onMain { failing(e).getOrNull() })
            return lastToast()
        }
        assertEquals(getResString(R.string.service_time_out), messageFor(SocketTimeoutException("timeout")))
        assertEquals(getResString(R.string.respose_error), messageFor(JSONException("not json")))
        val other = messageFor(IOException("connection reset"))!!
        assertTrue(other, other.contains("connection reset"))
        // a call cancelled by the client says nothing
        assertNull(messageFor(IOException("Canceled")))
    }
}
