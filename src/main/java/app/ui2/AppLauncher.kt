/*
 * Builds intents that open a package's launcher activity and uses one to restart the current app.
 * findLauncherActivity picks the activity name, createLaunchIntent wraps it in a MAIN/LAUNCHER
 * intent, and restartApp starts that intent and can then end the process.
 */
package app.ui2

import android.content.ComponentName
import android.content.Intent
import android.os.Process
import app.core.AppContext

object AppLauncher {

    private var state = -1

    public val versionName: String
        get() = "1.0.8"

    public val versionCode: Int
        get() = 1000008

    /**
     * Returns null when findLauncherActivity gives an empty name, which means the package has no
     * launcher activity to open.
     */
    fun createLaunchIntent(packageName: String, isNewTask: Boolean): Intent? {
        val cls = findLauncherActivity(packageName)
        if (cls.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.component = ComponentName(packageName, cls)
            // addFlags returns the same Intent, so both branches return it and only the NEW_TASK
            // flag differs.
            return if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                intent
            }
        }
        return null
    }

    fun restartApp(killProcess: Boolean) {
        val packageName = AppContext.instance().packageName
        val launchIntent: Intent? =
            createLaunchIntent(packageName, true)
        if (launchIntent == null) {
            logWarn("Didn't exist launcher activity.")
            return
        }
        // CLEAR_TASK combined with NEW_TASK makes the started activity the root of a fresh task,
        // dropping any activities already in it.
        launchIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        AppContext.instance().startActivity(launchIntent)
        if (killProcess) {
            // The process is killed only after startActivity has sent the request, so the launch
            // is not lost.
            Process.killProcess(Process.myPid());
            System.exit(0)
            throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }

    /**
     * Gives an empty string rather than null when no launcher activity matches, which is what
     * createLaunchIntent tests for.
     */
    fun findLauncherActivity(pkg: String): String {
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setPackage(pkg)
        val pm = AppContext.instance().packageManager
        val infos = pm.queryIntentActivities(intent, 0)
        val count = infos.size
        if (count == 0) {
            return ""
        }
        for (i in 0 until count) {
            val info = infos[i]
            // Prefers an activity whose process name equals the package name; if none matches, the
            // first result is used.
            if (info.activityInfo.processName == pkg) {
                return info.activityInfo.name
            }
        }
        // Return first activity
        return infos[0].activityInfo.name
    }
}
