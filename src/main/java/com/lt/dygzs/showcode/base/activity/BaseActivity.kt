/*
 * Serves as a base activity: it wraps each lifecycle callback in a try/catch that logs and
 * rethrows only in debug builds, then forwards to an open no-op hook for subclasses. onCreate runs
 * in a fixed order: optional factory install, super, a circular-reveal entry animation driven by
 * intent extras, the exit-delay check, a push onto ActivityStack, orientation and status bar, the
 * content view from createContentView, the llLeft back button, and finally initView. Closing goes
 * through finish, then an optional circular conceal, then finishWithAnimation, which calls
 * super.finish and exitActivity; the exiting flag keeps onDestroy from repeating that teardown. A
 * single loading dialog and a reusable dismiss runnable are shared by showLoadingDialog,
 * dismissLoadingDelayed and exitActivity.
 */
package com.lt.dygzs.showcode.base.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import app.core.AppContext
import app.core.HandlerHelper
import app.core.MainThreadRunner
import app.extensions.ActivityUtils
import app.extensions.getResString
import app.util.DebouncedClickListener
import app.media.picker.ShapeAndSelectUtil
import app.activity.ActivityStack
import app.settings.DebugConfig
import app.ui2.ActiveEvent
import app.ui2.DialogHelper
import app.ui2.KeyboardHelper
import app.ui2.OrientationHelper
import app.ui2.PermissionHelper
import app.ui2.PermissionHelper2
import app.ui2.StatusBarHelper
import app.ui2.circularConceal
import app.ui2.circularReveal
import app.ui2.logErrorExceptionDefaultTag
import app.ui2.logInfo
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.base.active.JumpTarget
import java.util.HashMap
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import ui.fragment.BaseFragment

abstract class BaseActivity : AppCompatActivity(), JumpTarget {
    
    /**
     * Filled lazily by getDefaultViewModelProviderFactory on its first call, so every later call
     * returns the same factory.
     */
    private var defaultViewModelFactory: ViewModelProvider.Factory? = null
    /**
     * 是否正在退出
     */
    private var exiting = false
    /**
     * 延时关闭加载弹窗
     */
    private var dismissLoadingRunnable: Runnable? = null
    /**
     * The loading dialog is created once and then reused by updating its text and showing it
     * again. It stays null if creation threw, so the next show request tries to create it again.
     */
    private var dialog: Dialog? = null
    /**
     * 在onResume与onPause之间
     */
    private var resumed = false
    /**
     * 标签
     */
    private val tag = javaClass.simpleName
    /**
     * 域
     */
    override val scope: CoroutineScope = createScope()
    
    /**
     * The list exposed through getExitCallbacks.
     */
    private val pendingCallbacks = LinkedList<() -> Unit>()
    
    /**
     * Checked in order by onBackPressed; the first callback that returns true consumes the press,
     * and the remaining callbacks are not called.
     */
    private val backPressCallbacks = LinkedList<() -> Boolean>()
    
    /**
     * -1 means no reveal coordinate. Both values are read from intent extras in
     * handleJumpAnimation, and finish plays the conceal animation only when neither value is -1.
     */
    private var jumpX = -1
    private var jumpY = -1
    /**
     * 存储处理器
     */
    private val savedStateHandles = HashMap<String, SavedStateHandle>(1)

    /**
     * 处理跳转动画
     */
    private fun handleJumpAnimation() {
        val intent = intent ?: return
        // An intent that carries sourceBounds skips the reveal, and the jump coordinates keep
        // their -1 default.
        if (intent.sourceBounds != null) return
        jumpX = intent.getIntExtra("jumpCircularRevealAnimatorX", -1)
        jumpY = intent.getIntExtra("jumpCircularRevealAnimatorY", -1)
        // The animation is skipped only when both extras are missing. For example, X=120 with Y=-1
        // still reveals here, but finish will later skip the conceal because Y is -1.
        if (jumpX == -1 && jumpY == -1) return
        // Reveal duration in milliseconds; it defaults to 400 when the extra is absent.
        val duration = intent.getLongExtra("jumpCircularRevealAnimatorTime", 400)
        val decorView: View = window.decorView
        // The decor view stays hidden until the first layout pass, when the reveal starts. The
        // listener removes itself there, so the reveal runs only once.
        decorView.visibility = View.INVISIBLE
        decorView.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    decorView.visibility = View.INVISIBLE
                    circularReveal(decorView, duration, jumpX, jumpY)
                    decorView.viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            })
    }
    
    /**
     * An Int result is passed to setContentView as a layout resource, and a View is set directly.
     * Any other value, including null, leaves onCreate without setting content, and the subclass
     * must set it itself in initView.
     */
    protected abstract fun createContentView(savedInstanceState: Bundle?): Any?
    
    override fun showLoadingDialog(loadingText: String?): Dialog? = try {
        // While the activity is finishing, null is returned and the dialog is left untouched.
        if (!isFinishing) {
            // The dismiss runnable is created once and reused. If a delayed dismiss from
            // dismissLoadingDelayed is pending, it is cancelled so the new request is not closed by
            // the earlier one.
            when (val runnable = dismissLoadingRunnable) {
                null -> {
                    dismissLoadingRunnable = Runnable {
                        DialogHelper.dismissDialog(dialog)
                    }
                }
                else -> {
                    HandlerHelper.instance.removeCallbacks(runnable)
                }
            }
            // On the main thread the dialog is created or updated synchronously. From any other
            // thread the same work is posted to the main thread.
            if (AppContext.isMainThread()) {
                when (val current = dialog) {
                    null -> {
                        dialog = try {
                            DialogHelper.showLoadingDialog(this, loadingText)
                        } catch (e: Exception) {
                            logErrorExceptionDefaultTag(e)
                            null
                        }
                    }
                    else -> {
                        // The text falls back to the dialog_loading_mas string when loadingText is
                        // null or empty. The dialog is shown again only if it is hidden; a visible
                        // one just gets its text changed.
                        if (!current.isShowing) {
                            val tvContent = current.findViewById<TextView>(R.id.tvContent)
                            tvContent?.text = if (loadingText.isNullOrEmpty())
                                getResString(R.string.dialog_loading_mas) else
                                loadingText
                            current.show()
                        } else {
                            val tvContent = current.findViewById<TextView>(R.id.tvContent)
                            tvContent?.text = if (loadingText.isNullOrEmpty())
                                getResString(R.string.dialog_loading_mas) else
                                loadingText
                        }
                    }
                }
            } else {
                MainThreadRunner.runOnMainThread {
                    when (val current = dialog) {
                        null -> {
                            dialog = try {
                                DialogHelper.showLoadingDialog(
                                    this@BaseActivity,
                                    loadingText
                                )
                            } catch (e: Exception) {
                                logErrorExceptionDefaultTag(e)
                                null
                            }
                        }
                        else -> {
                            if (!current.isShowing) {
                                val tvContent = current.findViewById<TextView>(R.id.tvContent)
                                tvContent?.text = if (loadingText.isNullOrEmpty())
                                    getResString(R.string.dialog_loading_mas) else
                                    loadingText
                                current.show()
                            } else {
                                val tvContent = current.findViewById<TextView>(R.id.tvContent)
                                tvContent?.text = if (loadingText.isNullOrEmpty())
                                    getResString(R.string.dialog_loading_mas) else loadingText
                            }
                        }
                    }
                }
            }
            // Returns the field as it is now. When called from a background thread the posted
            // block has not run yet, so the first such call returns null.
            dialog
        } else {
            null
        }
    } catch (e: Throwable) {
        logErrorExceptionDefaultTag(e)
        if (DebugConfig.isDebug()) {
            throw e
        } else {
            null
        }
    }
    
    /**
     * Registration and removal are both delegated to ActiveDelegates, which is keyed by this
     * activity.
     */
    override fun addDestroyCallback(callback: () -> Unit) {
        JumpTarget.ActiveDelegates.addDetachCallback(this, callback)
    }

    override fun removeDestroyCallback(callback: () -> Unit) {
        JumpTarget.ActiveDelegates.removeDetachCallback(this, callback)
    }
    
    protected abstract fun initView(savedInstanceState: Bundle?)
    
    /**
     * When true, onCreate installs the ShapeAndSelectUtil factory before super.onCreate runs.
     */
    protected open fun shouldApplyOrientation(): Boolean {
        return true
    }
    
    /**
     * -1, the default, does nothing. 0 makes onCreate exit the app at once. A positive value
     * schedules ExitRunnable after that many milliseconds, unless an exit is already pending.
     */
    protected open fun getExitDelay(): Int = -1
    
    /**
     * Each of these hooks is called after the matching super call inside its try block, so an
     * exception thrown by a hook is logged and swallowed in non-debug builds.
     */
    open fun onStarted() {
    
    }
    
    open fun onDestroyed() {
    
    }
    
    open fun onNewIntentHandled(intent: Intent) {
    
    }
    
    open fun onPaused() {
    
    }
    
    open fun onRestarted() {
    
    }
    
    open fun onRestoreState(savedInstanceState: Bundle) {
    
    }
    
    open fun onResumed() {
    
    }
    
    override fun asContext(): Context {
        return this
    }
    
    open fun onSaveState(savedInstanceState: Bundle) {
    
    }
    
    /**
     * Called only from the PersistableBundle overload of onSaveInstanceState; the single-argument
     * overload calls the other onSaveState.
     */
    open fun onSaveState(outState: Bundle, outPersistentState: PersistableBundle) {
    
    }
    
    open fun onStopped() {
    
    }
    
    override fun getBaseActivity(): BaseActivity {
        return this
    }

    override fun createScope(): CoroutineScope = JumpTarget.ActiveDelegates.scopeOf(this)
    
    /**
     * Overriding this replaces the list that onBackPressed consults.
     */
    open fun backPressCallbackList(): LinkedList<() -> Boolean> = backPressCallbacks
    
    /**
     * 获得共享垫片
     */
    fun getSavedStateHandle(clazz: Class<*>): SavedStateHandle {
        // The fully qualified class name is used as the key, so all callers passing the same class
        // share one handle.
        return getSavedStateHandleForKey(clazz.name)
    }
    
    /**
     * The container is chosen in this order: root_container if it is a ViewGroup, then the first
     * child of android.R.id.content if that child is a ViewGroup, then content itself. For
     * example, setContentView with a LinearLayout and no root_container returns that LinearLayout.
     */
    open fun findContainerView(): ViewGroup {
       return when {
           findViewById<View>(R.id.root_container) is ViewGroup -> {
               findViewById<ViewGroup>(R.id.root_container)
           }
           findViewById<ViewGroup>(android.R.id.content).childCount > 0 -> {
               findViewById<ViewGroup>(android.R.id.content).let {
                   val child = it.getChildAt(0)
                   when (child is ViewGroup) {
                       true -> child
                       else -> it
                   }
               }
           }
           else -> {
               findViewById(android.R.id.content)
           }
       }
    }
    
    override fun getLogTag(): String = tag
    
    /**
     * Only a delegation: launchInLifecycle uses ActiveDelegates.launchLazy, launchInLifecycleAsync
     * uses async, and launchAsync uses launch, all bound to this activity.
     */
    open fun launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job {
        return JumpTarget.ActiveDelegates.launchLazy(
            this,
            block
        )
    }
    
    override fun launchInLifecycleAsync(block: suspend CoroutineScope.() -> Unit): Job {
        return JumpTarget.ActiveDelegates
            .async(this, block)
    }
    
    /**
     * 根据key 获取共享垫片
     */
    fun getSavedStateHandleForKey(key: String): SavedStateHandle {
        // A cache hit returns before the registry is touched. SavedStateRegistry refuses to
        // register a second provider under a key that is already registered, and restored state
        // for a key can be consumed only once.
        savedStateHandles[key]?.let {
            return it
        }
        // This needs super.onCreate to have run, because the registry does not allow restored
        // state to be consumed before it has been restored.
        val consumeRestoredStateForKey = savedStateRegistry.consumeRestoredStateForKey(key)
        // The handle combines any restored values with the current intent extras, which serve as
        // defaults.
        SavedStateHandle.createHandle(consumeRestoredStateForKey, intent?.extras).let { savedStateHandle ->
            // 注册SavedStateProvider
            savedStateRegistry.registerSavedStateProvider(key, savedStateHandle.savedStateProvider())
            savedStateHandles[key] = savedStateHandle
            return savedStateHandle
        }
    }
    
    override fun getExitCallbacks(): LinkedList<() -> Unit> = pendingCallbacks
    
    override fun isAlive(): Boolean {
        return JumpTarget.ActiveDelegates.isAlive(this)
    }
    
    override fun registerCallback(callback: () -> Unit): () -> Unit {
        return JumpTarget.ActiveDelegates.registerDetachCallback(this, callback)
    }
    
    /**
     * Does nothing if no loading dialog was ever requested. Otherwise any pending dismiss is
     * cancelled and the runnable is posted again to run in 200 ms, so repeated calls push the
     * close back.
     */
    override fun dismissLoadingDelayed() {
        dismissLoadingRunnable?.let {
            HandlerHelper.instance.removeCallbacks(it)
            MainThreadRunner.postDelayed(200, runnable = it)
        }
    }
    
    /**
     * The last fallback of onBackPressed; by default it performs the framework back action.
     */
    open fun handleBackPress() {
        this.superOnBackPressed()
    }
    
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // If dispatch throws, the error is logged and, outside debug builds, the event is reported
        // as not consumed.
        return try {
            return super.dispatchTouchEvent(ev)
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
            false
        }
    }
    
    override fun finish() {
        try {
            // The conceal always lasts 400 ms, whatever duration the intent gave the reveal. The
            // activity really finishes only when the animation reports END.
            if (jumpX != -1 && jumpY != -1) {
                circularConceal(
                    window.decorView,
                    400,
                    jumpX,
                    jumpY
                ) {
                    if (it == ActiveEvent.END) {
                        finishWithAnimation()
                    }
                }
            } else {
                finishWithAnimation()
            }
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return defaultViewModelFactory.let {
            when (it) {
                null -> {
                    // Built on first use from the application context, this activity as the
                    // saved-state owner, and the intent extras as default arguments.
                    SavedStateViewModelFactory(
                        AppContext.instance,
                        this,
                        intent?.extras
                    ).also {
                        defaultViewModelFactory = it
                    }
                }
                else -> it
            }
        }
    }
    
    fun finishWithAnimation() {
        try {
            // super.finish always runs on the main thread. exitActivity then runs at once, unless
            // it already ran, instead of waiting for onDestroy.
            if (AppContext.isMainThread()) {
                logInfo(getLogTag() + "#finish()", "activity")
                super.finish()
                if (!exiting) {
                    exitActivity()
                }
            } else {
                MainThreadRunner.runOnMainThread {
                    logInfo(getLogTag() + "#finish()", "activity")
                    super.finish()
                    if (!exiting) {
                        exitActivity()
                    }
                }
            }
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            if (shouldApplyOrientation()) {
                ShapeAndSelectUtil.instance.installFactory(this)
            }
            super.onCreate(savedInstanceState)
            handleJumpAnimation()
            // See getExitDelay for the meaning of 0, positive and negative values.
            getExitDelay().let {
                when {
                    it == 0 -> {
                        (AppContext.instance).exitApp()
                    }
                    it > 0 -> {
                        if (!(AppContext.instance).isExitPending()) {
                            MainThreadRunner.postDelayed(it.toLong(),
                                runnable = ExitRunnable()
                            )
                        }
                    }
                }
            }
            ActivityStack.push(this)
            OrientationHelper.applyOrientation(this, false)
            if (isStatusBarEnabled()) {
                StatusBarHelper.setStatusBarColor(this, R.color.uis_background_color)
                StatusBarHelper.applyStatusBar(this)
            }
            
            // Content is set before the llLeft lookup and before initView, so both can find views
            // from the layout.
            when (val layoutReference = createContentView(savedInstanceState)) {
                is Int -> {
                    setContentView(layoutReference)
                }
                is View -> {
                    setContentView(layoutReference)
                }
            }
            // A tap on an llLeft view, when one exists, calls finish and so plays the conceal
            // animation when jump coordinates were given.
            findViewById<View?>(R.id.llLeft)?.setOnClickListener(object : DebouncedClickListener(0) {
                override fun onSingleClick(v: View) {
                    finish()
                }
            })
            initView(savedInstanceState)
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    override fun onBackPressed() {
        try {
            // any stops at the first callback that returns true, and that press is then fully
            // consumed.
            if (!backPressCallbackList().any {
                    return@any it.invoke()
                }) {
                // Fragments are asked through the predicate below. When the dispatcher returns
                // false, handleBackPress runs the default back action.
                ActivityUtils.dispatchBackToFragments(
                    activity = this,
                ) {
                    //自定义回退逻辑判断
                    when {
                        it is BaseFragment -> {
                            when {
                                // A BaseFragment whose shouldSkipExit is true does not hold the press.
                                // Otherwise canExit decides.
                                it.shouldSkipExit() -> false
                                else -> it.canExit(this)
                            }
                        }
                        else -> false
                    }
                }.let {
                    if (!it) {
                        handleBackPress()
                    }
                }
            }
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    override fun onDestroy() {
        try {
            logInfo(getLogTag() + "#onDestroy()", "activity")
            super.onDestroy()
            // The subclass hook runs after super.onDestroy. Teardown then runs here only if
            // finishWithAnimation has not already run it.
            onDestroyed()
            if (!exiting) {
                exitActivity()
            }
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    override fun onNewIntent(intent: Intent) {
        try {
            logInfo(getLogTag() + "#onNewIntent()", "activity")
            super.onNewIntent(intent)
            // Later reads of intent see the new extras. The view model factory and the saved-state
            // handles that were already built keep the extras they were created with.
            setIntent(intent)
            onNewIntentHandled(intent)
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    override fun onPause() {
        try {
            logInfo(getLogTag() + "#onPause()", "activity")
            super.onPause()
            resumed = false
            onPaused()
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    @TargetApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // Both permission helpers receive every result, PermissionHelper2 first.
            PermissionHelper2.onRequestPermissionsResult(
                this,
                requestCode,
                permissions,
                grantResults
            )
            PermissionHelper.onRequestPermissionsResult(
                this,
                requestCode,
                permissions,
                grantResults
            )
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    override fun onRestart() {
        // This call sits outside the try block, so an exception thrown here propagates even in
        // non-debug builds.
        OrientationHelper.applyOrientation(this, false)
        try {
            logInfo(getLogTag() + "#onRestart()", "activity")
            super.onRestart()
            onRestarted()
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        try {
            logInfo(getLogTag() + "#onRestoreInstanceState()", "activity")
            super.onRestoreInstanceState(savedInstanceState)
            onRestoreState(savedInstanceState)
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    override fun onResume() {
        try {
            logInfo(getLogTag() + "#onResume()", "activity")
            super.onResume()
            resumed = true
            onResumed()
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            logInfo(getLogTag() + "#onSaveInstanceState()", "activity")
            super.onSaveInstanceState(outState)
            onSaveState(outState)
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    override fun onStart() {
        try {
            logInfo(getLogTag() + "#onStart()", "activity")
            super.onStart()
            onStarted()
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    override fun onStop() {
        try {
            logInfo(getLogTag() + "#onStop()", "activity")
            super.onStop()
            onStopped()
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        try {
            logInfo(getLogTag() + "#onSaveInstanceState2()", "activity")
            super.onSaveInstanceState(outState, outPersistentState)
            onSaveState(outState, outPersistentState)
        } catch (e: Throwable) {
            logErrorExceptionDefaultTag(e)
            if (DebugConfig.isDebug()) {
                throw e
            }
        }
    }
    
    /**
     * 退出
     */
    open fun exitActivity() {
        // Teardown runs in this order: detach from ActiveDelegates, mark the activity as exiting,
        // cancel any pending delayed dismiss and run the dismiss immediately, hide the keyboard,
        // and remove the activity from ActivityStack. An override that skips super leaves exiting
        // false, so onDestroy will call it again.
        logInfo(getLogTag() + "#onExit()", "activity")
        JumpTarget.ActiveDelegates.onDetach(this)
        exiting = true
        HandlerHelper.instance.removeCallbacks(dismissLoadingRunnable)
        // Runs on the calling thread, so the loading dialog is closed right away instead of after
        // the 200 ms delay.
        dismissLoadingRunnable?.run()
        KeyboardHelper.hideKeyboard(window.decorView)
        ActivityStack.remove(this)
    }
    
    override fun launchAsync(block: suspend CoroutineScope.() -> Unit): Job =
        JumpTarget.ActiveDelegates.launch(this, block)
    
    open fun isStatusBarEnabled(): Boolean {
        return true
    }
    
    open fun superOnBackPressed() {
        super.onBackPressed()
    }
    
    override fun getActiveFragmentManager(): FragmentManager {
        return supportFragmentManager
    }
    
    /**
     * Posted by onCreate when getExitDelay returns a positive value; it exits the whole app, not
     * just this activity.
     */
    class ExitRunnable : Runnable {
        override fun run() {
            (AppContext.instance).exitApp()
        }
    }
}
