package testutil

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/** Drags a finger over [view] from ([x], [y]) by ([dx], [dy]) px in [steps] moves, 16 ms apart, and lifts it. */
fun swipe(view: View, x: Float, y: Float, dx: Float, dy: Float, steps: Int = 20) {
    val down = SystemClock.uptimeMillis()
    fun send(action: Int, f: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * f, y + dy * f, 0))
        idle(16)
    }
    send(MotionEvent.ACTION_DOWN, 0f)
    for (i in 1..steps) send(MotionEvent.ACTION_MOVE, i.toFloat() / steps)
    // Held still before lifting, so the release carries no fling.
    repeat(10) { send(MotionEvent.ACTION_MOVE, 1f) }
    send(MotionEvent.ACTION_UP, 1f)
}
