/*
 * Base fragment that sends each Android lifecycle callback through a logged, exception-guarded
 * wrapper and then into an open hook for subclasses, such as onCreatePage, onViewReady or
 * onStartPage. It delegates its coroutine scope, job launching, liveness and detach callbacks to
 * JumpTarget.ActiveDelegates. The host activity is captured in onAttach, and the view is built in
 * onCreateView either by inflateView or from createContentView. The exited flag is armed in
 * onViewCreated, so exitFragment runs from the first of onDestroyView, onDestroy or onDetach that
 * arrives while the activity is not finishing. Pause and resume report page end and start to
 * MobclickAgent under thisName.
 */
package ui.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.extensions.toBaseActivity
import app.settings.DebugConfig
import app.ui2.LeakWatcher
import app.ui2.logErrorException
import app.ui2.logInfo
import com.lt.dygzs.showcode.base.active.JumpTarget
import com.lt.dygzs.showcode.base.active.JumpTarget.ActiveDelegates
import com.lt.dygzs.showcode.base.activity.BaseActivity
import com.umeng.analytics.MobclickAgent
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

/**
 * 请勿修改作为父类使用
 */
abstract class BaseFragment : Fragment(), JumpTarget {

    /**
     * Taken from the runtime class, so each subclass logs, reports analytics and is watched for
     * leaks under its own simple name.
     */
    override val thisName: String = javaClass.simpleName



    /**
     * Passed as the context argument to createContentView inside onCreateView.
     */
    lateinit var hostActivity: FragmentActivity
        protected set
    override fun getFragmentActivity(): FragmentActivity = hostActivity
    override fun getBaseActivity() = hostActivity.toBaseActivity()

    /**
     * Returns the child fragment manager, so fragments shown through this target are nested inside
     * this fragment rather than in the activity.
     */
    override fun getFragmentManager2(): FragmentManager = childFragmentManager
    /**
     * Returns null and shows nothing when the fragment has no activity or the host is not a
     * BaseActivity.
     */
    override fun showDialog(title: String): Dialog? = (activity as? BaseActivity)?.showLoadingDialog(title)
    lateinit var rootView: View
        protected set



    /**
     * Built at construction; onCreateView replaces it through createScope when it is no longer
     * active, so a view recreated after its earlier scope ended still gets a working scope.
     */
    override var scope: CoroutineScope = createScope()

    override val pendingJobs = LinkedList<() -> Unit>()

    /**
     * Hands the job to ActiveDelegates as a detach callback registered for this fragment.
     */
    override fun addPendingJob(j: () -> Unit) {
        ActiveDelegates.addDetachCallback(this, j)
    }


    /**
     * Starts true so no exit cleanup runs before a view exists; onViewCreated clears it and
     * exitFragment sets it again.
     */
    private var exited = true

    open fun onFragmentDestroy(){

    }

    /**
     * For example, after onDestroyView has run exitFragment, the following onDestroy and onDetach
     * both see exited as true and skip it; a null or finishing activity also skips it.
     */
    fun shouldSkipExit(): Boolean {
        return exited || (activity?.isFinishing ?: true)
    }

    override fun createScope() = ActiveDelegates.scopeOf(this)



    override fun launchAsync(block: suspend CoroutineScope.() -> Unit): Job {
        return ActiveDelegates.async(this, block)
    }


    override fun isActive() = ActiveDelegates.isAlive(this)


    open val exitChecks = LinkedList<() -> Boolean>()
    /**
     * Stops at the first check that returns true; with an empty list, or when every check returns
     * false, the answer comes from canExitActivity.
     */
    open fun canExit(activity: BaseActivity): Boolean {
        return exitChecks.any {
            it()
        } || canExitActivity(activity)
    }

    override fun wrapJob(j: () -> Unit): () -> Unit {
        return ActiveDelegates.registerDetachCallback(this, j)
    }

    override fun hideLoading() {
        (activity as? BaseActivity)?.run {
            dismissLoadingDelayed()
        }
    }

    override fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job {
        return ActiveDelegates.launch(this, block)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Every lifecycle override here uses this guard: the failure is logged, rethrown only when
        // DebugConfig.isDebug is set, and otherwise swallowed so the callback returns normally.
        runCatching {
            logInfo("$thisName#onActivityCreated()","fragment")
            super.onActivityCreated(savedInstanceState)
            onActivityReady(savedInstanceState)
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }

    }

    override fun onAttach(context: Context) {
        runCatching {
            logInfo("$thisName#onAttach()","fragment")
            super.onAttach(context)
            // hostActivity is only assigned here. Calling getFragmentActivity or getBaseActivity
            // before onAttach throws.
            this.hostActivity = requireActivity()
            // Runs after hostActivity is assigned, so the hook may call getFragmentActivity.
            onAttachContext(context)
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        runCatching {

            logInfo("$thisName#onCreate()","fragment")
            super.onCreate(savedInstanceState)
            onCreatePage(savedInstanceState)
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        runCatching {
            if (!scope.isActive) {
                scope = createScope()
            }
            logInfo("$thisName#onCreateView()","fragment")
            // The return inside the inline runCatching leaves onCreateView directly, so the final
            // return null is reached only after a caught failure; a non-null view from inflateView
            // is used as-is and rootView is not assigned.
            return inflateView(inflater, container, savedInstanceState) ?: run {
                val contentView = createContentView(hostActivity, inflater, container, savedInstanceState)

                // An Int is inflated as a layout resource without attaching it to container, a
                // View is used directly, and any other value throws, which in non-debug builds
                // makes onCreateView return null.
                val view = when (contentView) {
                    is Int -> {
                        inflater.inflate(contentView, container, false)
                    }

                    is View -> {
                        contentView
                    }

                    else -> {
                        throw RuntimeException("Fragment没有View,如果不需要View请考虑直接继承Fragment")
                    }
                }
                rootView = view

                rootView

            }
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }
        return null
    }



    override fun onDestroy() {
        runCatching {
            logInfo("$thisName#onDestroy()","fragment")
            super.onDestroy()
            onFragmentDestroy()
            // When the host activity is finishing, shouldSkipExit is true and exitFragment is not
            // called from here.
            if (!shouldSkipExit()) {
                exitFragment()
            }
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }

    }

    override fun onDestroyView() {
        runCatching {
            logInfo("$thisName#onDestroyView()","fragment")
            super.onDestroyView()
            onDestroyViewPage()
            // Of the three teardown callbacks this one comes first, so it is where exitFragment
            // normally runs, including when only the view is torn down.
            if (!shouldSkipExit()) {
                exitFragment()
            }
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }

    }

    override fun onDetach() {
        runCatching {

            logInfo("$thisName#onDetach()","fragment")
            super.onDetach()
            onDetachPage()
            if (!shouldSkipExit()) {
                exitFragment()
            }
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }

    }

    override fun onPause() {
        runCatching {

            logInfo("$thisName#onPause()","fragment")
            super.onPause()
            // Page end is reported after super.onPause and before the subclass hook, mirroring the
            // start reported in onResume.
            MobclickAgent.onPageEnd(thisName)
            onPausePage()
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }

    }

    override fun onResume() {
        runCatching {

            logInfo("$thisName#onResume()","fragment")
            super.onResume()
            MobclickAgent.onPageStart(thisName)
            onResumePage()
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        runCatching {
            logInfo("$thisName#onSaveInstanceState()","fragment")
            super.onSaveInstanceState(outState)
            onSaveState(outState)
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }

    }

    override fun onStart() {
        runCatching {

            logInfo("$thisName#onStart()","fragment")
            super.onStart()
            onStartPage()
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }

    }

    override fun onStop() {
        runCatching {
            logInfo("$thisName#onStop()","fragment")
            super.onStop()
            onStopPage()
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        runCatching {
            logInfo("$thisName#onViewCreated()","fragment")
            // Cleared before super and onViewReady run, so exit cleanup stays armed even if either
            // of them throws.
            exited = false
            super.onViewCreated(view, savedInstanceState)
            onViewReady(view, savedInstanceState)
        }.onFailure {
            logErrorException(it)
            if (DebugConfig.isDebug){
                throw it
            }
        }

    }

    /**
     * Sets exited first so later destroy and detach callbacks see shouldSkipExit() as true and
     * skip this cleanup.
     */
    open fun exitFragment() {
        exited = true
        logInfo("$thisName#onExit()","fragment")
        // ActiveDelegates is told of the detach before the fragment is handed to LeakWatcher under
        // thisName.
        ActiveDelegates.onDetach(this)

        LeakWatcher.watch(this, thisName)

    }


    /**
     * Called from onCreateView only when inflateView returns null. It must return a layout
     * resource Int or a View, and it receives hostActivity as the context.
     */
    abstract fun createContentView(context: Context,inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?):Any
    /**
     * Called from onViewCreated after exited is cleared and super has run.
     */
    abstract fun onViewReady(view: View, savedInstanceState: Bundle?)





    open fun onSaveState(outState: Bundle) {

    }

    open fun onActivityReady(savedInstanceState: Bundle?){

    }




    open fun onAttachContext(context: Context) {

    }

    /**
     * Fallback for canExit when no exit check returns true.
     */
    open fun canExitActivity(activity: BaseActivity): Boolean = false










    open fun onStartPage() {}

    open fun onStopPage() {}






    open fun onCreatePage(savedInstanceState: Bundle?) {}

    open fun onDestroyViewPage(){}

    open fun onDetachPage() {}

    open fun onResumePage() {}




    /**
     * Returning a non-null view bypasses createContentView and leaves rootView unassigned.
     */
    open fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):View?{
        return null
    }


    open fun onPausePage() {}

}
