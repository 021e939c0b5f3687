/*
 * Builds WebViewActivity with "title" and "url" extras, checks the title view's text and the URL
 * the WebView loaded, then clicks the llLeft view and expects the screen to be finishing.
 */
package com.lt.dygzs.showcode.activity

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.lt.dygzs.showcode.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web page screen shows its title and loads its url; the back arrow closes it. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun pageShowsTitleLoadsUrlAndGoesBack() {
        val url = "https://api.example/help/user_agreement?appName=show_code&language=zh"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("title", "User Agreement").putExtra("url", url)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("User Agreement", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        // lastLoadedUrl on the WebView shadow holds the URL last passed to loadUrl, so the page
        // must load the extra unchanged.
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        activity.findViewById<android.view.View>(R.id.llLeft).performClick()
        assertTrue(activity.isFinishing)
    }
}
