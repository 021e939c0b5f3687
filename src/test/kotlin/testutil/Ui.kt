package testutil

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.luck.picture.lib.utils.DoubleUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Runs the main looper: everything due now, or everything due within [ms]. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Every Compose host (AndroidComposeView) under [v], dialogs' windows included when given their decor. */
fun composeRoots(v: View): List<ViewRootForTest> = when (v) {
    is ViewRootForTest -> listOf(v)
    is ViewGroup -> (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.composeRoots() = composeRoots(window.decorView)

/**
 * For a test class's next test: Robolectric empties the main looper between tests, but Compose's
 * main-thread dispatcher lives on, and once its queued dispatch is dropped it never dispatches
 * again, so no later screen would recompose. Taking every window's Compose views out (a view left
 * attached composes anew at its next layout) and disposing their compositions cancels their
 * coroutines (delays on real time among them); idling runs what that posts.
 */
fun closeScreens() {
    val windows = WindowManagerGlobal.getInstance()
    windows.viewRootNames.flatMap { composeRoots(windows.getRootView(it)) }
        .forEach { (it.view.parent as? AbstractComposeView)?.run { (parent as? ViewGroup)?.removeView(this); disposeComposition() } }
    idle()
}

/** Compose 1.0 under Robolectric applies a remeasure (a lazy list's new items) only on a View layout pass. */
fun Activity.relayout() {
    composeRoots().forEach { it.view.requestLayout() }
    idle(50)
}

fun SemanticsNode.texts(): List<String> =
    (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        (config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) } ?: emptyList())

fun Activity.nodes(): List<SemanticsNode> = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

/** Texts on screen: Compose semantics texts, then TextViews of the View tree. */
fun Activity.screenTexts(): List<String> = nodes().flatMap { it.texts() } + viewTexts(window.decorView)

fun viewTexts(v: View): List<String> = when {
    v is TextView && v.isShown -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
    else -> emptyList()
}

/** The node showing [text], or its nearest ancestor that has [action]. */
fun <T> Activity.nodeWith(text: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<T>): SemanticsNode {
    var n: SemanticsNode? = nodes().first { node -> node.texts().any { text in it } }
    while (n != null && action !in n.config) n = n.parent
    return requireNotNull(n) { "no node with $action around '$text'" }
}

/** Clicks the node showing [text] (or its clickable ancestor) through its semantics action. */
fun Activity.clickText(text: String) {
    nodeWith(text, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Types [value] into the text field that shows [label] (its placeholder, label or text). */
fun Activity.typeInto(label: String, value: String) {
    nodeWith(label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!
        .invoke(androidx.compose.ui.text.AnnotatedString(value))
    idle()
}

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/**
 * PictureSelector's double-click guard drops calls made at clock 0 or within 600 ms (looper clock)
 * of the last one, kept in a static across tests: move the clock on and forget the last call.
 */
fun readyPicker() {
    idle(5000)
    DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
}
