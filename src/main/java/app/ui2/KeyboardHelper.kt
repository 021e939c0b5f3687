/*
 * Hides the soft keyboard when a touch ends outside the focused EditText. onActivityTouch acts
 * only on ACTION_UP; through MainThreadRunner it reads the activity's focused view, tests the
 * touch point against that view's window bounds with isTouchOutsideEditText, and calls
 * hideKeyboard when the point lies outside.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.core.MainThreadRunner

/**
 * 键盘辅助工具类
 * 提供键盘隐藏相关的方法
 */
object KeyboardHelper
{
    /**
     * 处理用户与Activity的触摸事件
     * 当用户点击界面其他地方时隐藏键盘
     *
     * @param activity 当前Activity
     * @param ev 触摸事件
     */
    fun onActivityTouch(activity: Activity, ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_UP) {
            MainThreadRunner.runOnMainThread {
                val v = activity.currentFocus
                if (isTouchOutsideEditText(v, ev)) {
                    hideKeyboard(v)
                }
            }
        }
    }

    /**
     * 检查触摸事件是否发生在EditText之外
     *
     * @param v 当前获得焦点的View
     * @param event 触摸事件
     * @return 触摸事件是否在EditText之外
     */
    fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean
    {
        // Inside means strictly within the window bounds, e.g. a field at (100,200) sized 300x50
        // contains only 100<x<400 and 200<y<250, so edge points count as outside; a null or
        // non-EditText focus returns false and leaves the keyboard alone.
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(
                event.x > left && event.x < right &&
                event.y > top && event.y < bottom
            )
        }
        return false
    }

    /**
     * 隐藏键盘
     *
     * @param view 需要隐藏键盘的View
     */
    fun hideKeyboard(view: View?)
    {
        // From onActivityTouch this is reached only with a non-null EditText, since
        // isTouchOutsideEditText returns false for null; isActive skips the hide request when the
        // input method is not active.
        val imm = view!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (imm != null && imm.isActive)
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0)
    }
}
