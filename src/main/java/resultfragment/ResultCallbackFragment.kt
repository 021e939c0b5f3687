/*
 * Launches an Intent from a headless fragment and hands the result back to the screen that asked
 * for it. jumpForResult records the target's class, the hosting activity class for fragment
 * targets, the callback and the intent. onCreate then starts the intent with request code 965.
 * onActivityResult finds the target again through ActivityStack, removes this fragment and runs
 * the callback. The classes and the result-only flag survive through instance state, and callbacks
 * live in a static map.
 */
package resultfragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.base.activity.BaseActivity
import com.lt.dygzs.showcode.base.active.JumpTarget
import app.core.AppContext
import app.activity.ActivityStack
import app.settings.DebugConfig
import app.ui2.logInfo
import app.ui2.logWarnExceptionDefaultTag
import app.ui2.showToastResId
import util.findInstance
import java.util.HashMap

class ResultCallbackFragment<T : JumpTarget> : Fragment() {
    companion object {
        /**
         * Lives outside any fragment instance, and entries leave it when a result arrives or the
         * host is finishing.
         */
        private val callbacks = HashMap<Class<out Any>, (Any, Intent?) -> Unit>()
    }

    private var targetClass: Class<out Any?>? = null
    private var activityClass: Class<out BaseActivity>? = null
    private var callback: ((T, Intent?) -> Unit)? = null

    //等待设置的intent
    private var pendingIntent: Intent? = null

    /**
     * True means the callback runs only for RESULT_OK, and false lets any result code through.
     */
    private var resultOk = true

    private fun removeFromActivity() {
        val activity = activity ?: return
        activity.supportFragmentManager
            .beginTransaction().remove(this)
            .commitAllowingStateLoss()
    }

    fun jumpForResult(
        target: T,
        callback: (T, Intent?) -> Unit,
        intent: Intent,
        resultOkOnly: Boolean
    ): ResultCallbackFragment<T>? {
        // If no installed activity can handle the intent, it shows a toast and returns null
        // without recording anything.
        intent.resolveActivity(AppContext.getContext().packageManager) ?: let {
            showToastResId(R.string.tip_unsupportRequest)
            logInfo("请求的intent找不到:$intent")
            return null
        }

        // For a fragment target, the hosting activity class is kept so the activity can be found
        // first and the fragment inside it. A failed cast gives null in release builds and is
        // rethrown in debug builds.
        if (target is Fragment) {
            activityClass = try {
                (target.activity as BaseActivity).javaClass
            } catch (e: Throwable) {
                logWarnExceptionDefaultTag(e)
                if (DebugConfig.isDebug()) throw e
                null
            }
        }

        val clazz = target.javaClass

        // Unchecked cast, so that one map can hold callbacks for every target type.
        callbacks[clazz] = callback as (Any, Intent?) -> Unit

        this.callback = callback

        this.targetClass = clazz

        pendingIntent = intent

        this.resultOk = resultOkOnly

        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // 回调以targetClass为key保存，同一个类的回调会被后保存的覆盖
        val action = callbacks.remove(targetClass) ?: callback ?: return

        // With a fragment target, the activity class is the lookup key and the fragment is then
        // searched for in that activity. Otherwise the target class itself is used as the activity
        // class.
        val targetKey = (activityClass ?: targetClass as Class<BaseActivity>)
        val targetActivity = if (activityClass != null) activityClass?.let {
            val fragmentClass = targetClass as Class<out Fragment>
            ActivityStack.instance.findActivity(targetKey)?.findInstance(fragmentClass)
        }
        else ActivityStack.instance.findActivity(targetKey)

        // If the target is no longer in the stack, no callback runs.
        val t = targetActivity as? JumpTarget
            ?: return

        // The fragment removes itself through the found target's manager, and any other JumpTarget
        // kind raises an error.
        when (t) {
            is FragmentActivity -> t.supportFragmentManager
            is Fragment -> t.childFragmentManager
            else -> error("请检查jumpForResult()中的泛型T是否有问题")
        }.beginTransaction().remove(this).commitAllowingStateLoss()

        try {
            // The request and result codes are added to the returned intent so the callback can
            // read them. With a null intent they are dropped.
            intent?.putExtra("ResultCallbackFragment_requestCode", requestCode)
            intent?.putExtra("ResultCallbackFragment_resultCode", resultCode)

            // Only request code 965, the one used in onCreate, is handled.
            if (resultCode == Activity.RESULT_OK && requestCode == 965) {
                action(t as T, intent)
            } else if (!resultOk && requestCode == 965) {
                action(t as T, intent)
            }
        } catch (e: Throwable) {
            logWarnExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) throw e
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retaining the instance keeps the callback and pending intent fields across configuration
        // changes.
        retainInstance = true

        // A fragment the system recreates has no targetClass, so the saved classes and flag are
        // read back from the bundle.
        if (this.targetClass == null) {
            // 从保存的状态中恢复
            targetClass =
                    savedInstanceState?.getSerializable("clazz") as? Class<*>
            activityClass =
                    savedInstanceState?.getSerializable("mActivityClazz") as? Class<out BaseActivity>
            resultOk = savedInstanceState?.getBoolean("result_ok") ?: true
        }


        //如果宿主已经finish,就移除并阻止
        if (activity == null || activity!!.isFinishing) {
            removeFromActivity()

            // The stored callback is dropped so no later result can reach it.
            callbacks.remove(targetClass)

            logInfo("ResultCallbackFragment.onCreate: activity is finishing")
            return
        }

        //如果在onCreate之前,调用的jumpForResult(),就执行这个操作
        pendingIntent?.let {
            try {
                // A failed launch is only logged, and the callback is never called for it.
                startActivityForResult(it, 965)
            } catch (e: Exception) {
                logWarnExceptionDefaultTag(e)
            }
        }
        // Cleared so that a later onCreate cannot launch the same intent again.
        pendingIntent = null
    }

    /**
     * Only the classes and the flag are saved. The callback is not put in the bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("clazz", targetClass)
        outState.putSerializable("mActivityClazz", activityClass)
        outState.putBoolean("result_ok", resultOk)
        super.onSaveInstanceState(outState)
    }
}
