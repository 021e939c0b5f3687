package start

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.Window
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.Backend
import testutil.idle
import testutil.screenTexts
import testutil.viewTexts
import java.io.File

/**
 * The app's start (README): brings up the stand-in backend, launches the launcher activity the
 * manifest names, saves what the screen shows under target/ and prints the texts on it.
 * Not part of the test suite (surefire excludes it); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private fun shot(window: Window, name: String) {
        val view = window.decorView
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
        idle()
        val out = File("target", name).absoluteFile
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out")
    }

    @Test
    fun start() {
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        idle(3000)
        println("launched: ${cls.name}")
        shot(activity.window, "start.png")
        println("texts on screen: " + activity.screenTexts())
        ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEachIndexed { i, d ->
            shot(d.window!!, "start-dialog-$i.png")
            println("texts in dialog $i: " + viewTexts(d.window!!.decorView))
        }
    }
}
