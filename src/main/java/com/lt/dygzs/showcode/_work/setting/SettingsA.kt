/*
 * Shows a settings screen as a Compose list of rows that open other screens, toggle a saved
 * preference, clear cached files and check for updates. When the view is set up, the cache total
 * is computed on a background executor and posted back to the main thread. There it updates a
 * Compose state that the clear-cache row reads as its subtitle. The switch and cache-size states
 * are private mutableStateOf fields behind getter and setter pairs, so changing them from click
 * handlers or callbacks recomposes the rows that read them. Every row's click goes through a
 * debounce modifier, and handler failures are logged, then rethrown only in debug builds.
 */
package com.lt.dygzs.showcode._work.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cache.DataReset
import com.lt.dygzs.showcode.base.activity.BaseComposeActivity
import app.settings.DebugConfig
import app.settings.ViewTypes
import app.core.AppContext.context as appContext
import app.core.MainThreadRunner.runOnMainThread
import dialog.LoadingDialog
import dialog.dismissLoadingDialog
import app.strings.LocalizedStrings
import app.view.compose.SettingsItem
import app.view.compose.TextStyles.Text14Gray
import app.view.compose.TitleView
import spacing.SpacerHelper
import app.ui2.AppLauncher
import app.ui2.AppUpdateUtil
import utils.BackgroundExecutor
import app.ui2.ImageFiles
import app.ui2.ImageFiles.formatFileSize
import app.ui2.SharedPrefs
import app.ui2.WebLauncher
import app.ui2.logWarnExceptionDefaultTag
import app.ui2.showToastText

/**
 * 设置 - 反馈 - 隐私政策 - 个性化推荐 - 关于我们 - 分享应用 - 清除缓存
 */
class SettingsA : BaseComposeActivity() {


    override fun initView(savedInstanceState: Bundle?) {
        // The base setup runs first. The cache size is then measured off the main thread, so
        // summing file sizes does not block the UI; until it finishes, the row shows the initial
        // "0B".
        super.initView(savedInstanceState)
        //计算cache的大小
        BackgroundExecutor.execute {
            // The sizes of all paths returned by DataReset.getFiles() are added up. A negative
            // total, for example -1, is clamped to 0 before formatting, so the subtitle never
            // shows a negative size.
            val size = DataReset.getFiles().sumOf { path -> ImageFiles.size(path) }.coerceAtLeast(0)
            runOnMainThread {
                // The background work can finish after the screen is gone, so state is only
                // written while the activity is still alive.
                if (isAlive()) {
                    //设置文字
                    setCacheSize(formatFileSize(size))
                }
            }
        }
    }

    /*************************************************************************/
    /*
    * 开关
    * */
    private val switchState: MutableState<Boolean> = mutableStateOf(
        SharedPrefs.getBoolean(ViewTypes.rememberPosition)
    )


    /**
     * 获取开关状态
     */
    fun isSwitchOn(): Boolean {
        // Reading the state's value during composition subscribes the subtitle of the
        // remember-position row to it, so toggling recomposes that row.
        return switchState.value
    }

    /**
     * 设置状态
     */
    fun setSwitchOn(value: Boolean) {
        // Only updates the in-memory state; persisting to SharedPrefs is done separately by the
        // click handler.
        switchState.value = value
    }

    //以下是声明一个缓存存储的字段
    private val cacheSize = mutableStateOf("0B")

    /**
     * 获取缓存大小
     */
    fun getCacheSize(): String {
        // Read inside ComposeContent, so each setCacheSize call refreshes the clear-cache row's
        // subtitle.
        return cacheSize.value
    }

    /**
     * 设置缓存大小
     */
    fun setCacheSize(value: String) {
        cacheSize.value = value
    }

    /**
     * 以下是Compose的内容
     */
    @Composable
    override fun ColumnScope.ComposeContent() {
        //内容
        TitleView(
            LocalizedStrings.setUp()
        )

        // weight(1f) makes this column take all height left in the outer ColumnScope after the
        // title. The footer text therefore stays below it, while the rows scroll inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f)
                .verticalScroll(state = rememberScrollState())
        ) {

            SpacerHelper.Space(9)

            //启动页面前对Intent的额外处理, 这里不做处理
            val consumeIntent: (Intent) -> Unit = {}

            //反馈
            SettingsItem(
                title = LocalizedStrings.feedback(),
                modifier = Modifier.debounceClick {
                    try {
                        val context = appContext()
                        // consumeIntent is an empty hook, so the intent reaches startActivity with
                        // only the flags added here.
                        Intent(context, FeedbackA::class.java).apply {
                            // appContext() may return a non-Activity context, and Android requires
                            // FLAG_ACTIVITY_NEW_TASK to start an activity from one.
                            if (context !is Activity) {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            consumeIntent(this)
                            // SINGLE_TOP reuses the target screen if it is already on top, rather
                            // than stacking a second copy.
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            context.startActivity(this)
                        }
                    }catch (e:Throwable){
                        e.logWarnExceptionDefaultTag()
                        // In release builds the error is only logged and the click does nothing.
                        // Debug builds crash so the failure is noticed.
                        if (DebugConfig.isDebug()) throw e
                    }
                }
            )
            //存储二维码到本地
            SettingsItem(
                title = LocalizedStrings.rememberQrCodeLocation(),
                subTitle = if (isSwitchOn()) LocalizedStrings.remember() else LocalizedStrings.notRemembering(),
                modifier = Modifier.debounceClick {
                    kotlin.runCatching {
                        // The state is flipped before saving, so the isSwitchOn() call on the next
                        // line already returns the new value. For example, true becomes false and
                        // false is stored.
                        setSwitchOn(!isSwitchOn())
                        //保存数据
                        SharedPrefs.setBoolean(ViewTypes.rememberPosition, isSwitchOn())
                    }.onFailure{
                        it.logWarnExceptionDefaultTag()
                        if (DebugConfig.isDebug()) throw it
                    }
                }
            )

            //隐私政策
            SettingsItem(
                title = LocalizedStrings.privacyPolicy(),
                modifier = Modifier.debounceClick {
                    kotlin.runCatching {
                        // This screen is passed as the activity, rather than the app-wide context
                        // used by the other rows.
                        WebLauncher.openPrivacyPolicy(
                            activity =  this@SettingsA
                        )
                    }.onFailure{
                        it.logWarnExceptionDefaultTag()
                        if (DebugConfig.isDebug()) throw it
                    }
                }
            )

            //个性化推荐
            SettingsItem(
                title = LocalizedStrings.personalizedRecommendation(),
                modifier = Modifier.debounceClick {
                    try {
                        val context = appContext()
                        Intent(
                            context,
                            RecommendSettingA::class.java
                        ).apply {
                            if (context !is Activity) {
                                // Same launch pattern as the feedback row, targeting
                                // RecommendSettingA.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            consumeIntent(this)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            context.startActivity(this)
                        }
                    }catch (e:Throwable){
                        e.logWarnExceptionDefaultTag()
                        if (DebugConfig.isDebug()) throw e
                    }
                }
            )
            //关于我们
            SettingsItem(
                title = LocalizedStrings.aboutUs(),
                modifier = Modifier.debounceClick {
                    try {
                        val context = appContext()
                        Intent(
                            context,
                            AboutMeA::class.java
                        ).apply {
                            if (context !is Activity) {
                                // Same launch pattern, targeting AboutMeA.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            consumeIntent(this)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                            context.startActivity(this)

                        }
                    }catch (e:Throwable){
                        e.logWarnExceptionDefaultTag()
                        if (DebugConfig.isDebug()) throw e
                    }
                }
            )

            //分享应用
            SettingsItem(
                title = LocalizedStrings.sharingApps(),
                modifier = Modifier.debounceClick {
                    try {
                        val context = appContext()
                        Intent(
                            context,
                            ShareAppA::class.java
                        ).apply {
                            if (context !is Activity) {
                                // Same launch pattern, targeting ShareAppA.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            consumeIntent(this)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                            context.startActivity(this)

                        }
                    }catch (e:Throwable){
                        e.logWarnExceptionDefaultTag()
                        if (DebugConfig.isDebug()) throw e
                    }
                }
            )

            SettingsItem(title = LocalizedStrings.clearCache(), subTitle = getCacheSize(), modifier = Modifier.debounceClick {
                kotlin.runCatching {
                    // The dialog is shown before the reset starts. It is dismissed only in the
                    // reset callback, and only if the activity is still alive.
                    LoadingDialog.show(this@SettingsA)
                    //清除缓存
                    DataReset.reset {
                        //删除完毕后回调
                        if (isAlive()) {
                            dismissLoadingDialog()
                            //完成之后设置大小为0
                            setCacheSize("0B")
                            showToastText(LocalizedStrings.clearCacheSuccess())
                        }

                    }

                }.onFailure {
                    it.logWarnExceptionDefaultTag()
                    if (DebugConfig.isDebug()) throw it
                }
            })

            //版本号
            SettingsItem(title = LocalizedStrings.versionNumber(), "v${AppLauncher.versionName}", modifier = Modifier.debounceClick {
                kotlin.runCatching {
                    AppUpdateUtil.checkUpdate(this@SettingsA, true)
                }.onFailure{
                    it.logWarnExceptionDefaultTag()
                    if (DebugConfig.isDebug()) throw it
                }
            })

        }

        // Fixed footer text, placed outside the scrolling column so it sits centered below the
        // list.
        Text14Gray(
            "豫ICP备2021030289号-3A",
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
        )


    }

}

/**
 * 防止重复点击: 距上次生效的点击不足 [time] 毫秒时忽略本次点击
 */
@Composable
private inline fun Modifier.debounceClick(time: Int = 500, crossinline onClick: () -> Unit): Modifier {
    // Each call site keeps its own remembered interaction source and click time, so every row is
    // debounced independently.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = LocalIndication.current
    // Starts at 0, so the first click always passes the time check.
    var lastClickTime by remember { mutableStateOf(0L) }
    return clickable(interactionSource = interactionSource, indication = indication, enabled = true) {
        val currentTimeMillis = System.currentTimeMillis()
        // A click runs only if at least time ms have passed since the last accepted click. With
        // time 500 and the last click at 1000, a click at 1300 is ignored because 800 < 1000, and
        // a click at 1500 runs because 1000 >= 1000.
        if (currentTimeMillis - time >= lastClickTime) {
            onClick()
            // The time is recorded only for accepted clicks, so ignored clicks do not extend the
            // waiting window.
            lastClickTime = currentTimeMillis
        }
    }
}
