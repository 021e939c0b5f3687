/*
 * Drives two Compose screens under Robolectric. One binds a TextField to a MutableStateFlow
 * through collectAsMutableState and checks that typed text is cut to maxLength on its way back to
 * the flow, and that values set on the flow show in the field. The other opens the recommendation
 * settings screen and checks that each switch click writes its pref. closeScreens runs after each
 * test so that a later test's screen still recomposes.
 */
package work.setting

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.settings.ViewTypes
import app.ui2.SharedPrefs
import app.view.compose.TextField
import androidx.compose.ui.semantics.SemanticsActions
import com.lt.dygzs.showcode._work.setting.RecommendSettingA
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.closeScreens
import testutil.idle
import testutil.nodes
import testutil.screenTexts
import testutil.typeInto

@RunWith(RobolectricTestRunner::class)
class FlowMutableStateTest {
    @After
    fun tearDown() = closeScreens()

    @Test
    fun typedTextGoesBackToTheFlowCutToMaxLength() {
        val flow = MutableStateFlow("")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val text = flow.collectAsMutableState()
            TextField(text.value, { text.value = it }, hint = "your text", maxLength = 5)
        }
        idle()
        assertTrue("your text" in activity.screenTexts())

        activity.typeInto("your text", "abcdefgh")
        // Eight characters typed with maxLength 5 leave the first five, abcde.
        assertEquals("abcde", flow.value)
        assertTrue("abcde" in activity.screenTexts())

        // A value set on the flow shows in the field.
        flow.value = "xy"
        // Idling runs the recomposition that the new flow value triggers.
        idle()
        assertTrue("xy" in activity.screenTexts())
    }

    @Test
    fun recommendationSwitchPersistsToItsPref() {
        val key = ViewTypes.instance.personalizedRecommendation
        val activity = Robolectric.buildActivity(RecommendSettingA::class.java).setup().get()
        idle()
        // The switch is the last clickable element (after the title bar's close icon).
        fun clickSwitch() {
            activity.nodes().last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            idle()
        }
        clickSwitch()
        // Each read passes the default opposite to the expected value, so the assertion only holds
        // if the click really wrote the pref.
        assertFalse(SharedPrefs.getBoolean(key, true))
        clickSwitch()
        assertTrue(SharedPrefs.getBoolean(key, false))
    }
}
