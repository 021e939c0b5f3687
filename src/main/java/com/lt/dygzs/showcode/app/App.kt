/*
 * Sets up process-wide state: the static instance, the connectivity receiver and the third-party
 * SDKs, which start only once privacy consent is saved. It also owns one long-lived coroutine
 * scope, and an exit flag that exitApp raises before it closes every activity.
 */
package com.lt.dygzs.showcode.app

import ad.AdManager
import android.app.Application
import app.activity.ActivityStack
import app.config.ChannelInfo
import app.settings.DebugConfig
import app.settings.ViewTypes
import app.ui2.SharedPrefs
import app.user.CoroutineLogHandler
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.receiver.NetworkChangedReceiver
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class App : Application() {

    private var exitPending = false

    /**
     * SupervisorJob keeps one failed child from cancelling the rest. Nothing in App cancels this
     * scope, and scope() and appScope() both return it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineLogHandler())

    override fun onCreate() {
        // Set before anything else so that code reached from onCreate can already read instance.
        instance = this
        super.onCreate()
        NetworkChangedReceiver.instance().register(this)
        // SDKs start only after the privacy consent (pref 5); PrivacyDialog starts them on Agree.
        if (SharedPrefs.getBoolean(ViewTypes.privacyAgreed)) initSdks()
    }

    fun initSdks() {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", DebugConfig.isDebug)
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelInfo.channel)
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelInfo.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        AdManager.initSdk()
    }

    fun scope(): CoroutineScope = scope

    fun appScope(): CoroutineScope = scope

    fun exitApp() {
        // Raised before finishAll so that activities closing now see isExitPending() as true; App
        // never clears it.
        exitPending = true
        ActivityStack.finishAll()
    }

    fun isExitPending(): Boolean = exitPending

    companion object {
        /**
         * Reading this, or appName or packageId, before onCreate has run throws.
         */
        lateinit var instance: App
            private set

        val appName: String get() = instance.getString(R.string.app_name)

        fun appName(): String = appName

        fun packageId(): String = instance.packageName
    }
}
