package zzdebug

import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.lt.dygzs.showcode._work.setting.HelpA
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.Backend
import testutil.composeRoots
import testutil.idle
import testutil.texts
import testutil.waitUntil

@RunWith(RobolectricTestRunner::class)
class DebugHelpTest {
    @Test
    fun dump() {
        Backend.start()
        val a = Robolectric.buildActivity(HelpA::class.java).setup().get()
        waitUntil { a.helpList.size == 4 }
        repeat(20) { idle(50) }
        val root = a.composeRoots().first()
        println("DEBUG view ${root.view.width}x${root.view.height}")
        root.semanticsOwner.getAllSemanticsNodes(false).forEach { println("DEBUG node ${it.id} ${it.boundsInRoot} ${it.texts()} ${it.config}") }
    }
}
