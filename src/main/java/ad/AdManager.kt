/*
 * Shows a single banner ad from the TTAdSdk inside Compose and sets that SDK up with device
 * identifiers and an approximate location. `AdWithBanner` creates the ad loader from the current
 * activity and loads one express banner into a `FrameLayout` hosted by `AndroidView`. It draws its
 * own close strip over the ad and destroys the loaded ads when the composable leaves composition.
 * `initSdk` builds the SDK configuration before `TTAdSdk.init` and `start`. The location it hands
 * over starts as the cached value and is replaced when a network lookup returns.
 */
package ad

import app.activity.ActivityStack
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTLocation
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.lt.dygzs.showcode.app.App
import com.lt.dygzs.showcode.model.LocationBean
import app.core.AppContext
import app.ui2.logInfo
import device.DeviceIds
import app.extensions.ThrottledClickTask
import app.extensions.dpToPxInt
import app.extensions.getJson
import app.extensions.isNullValue
import app.extensions.runCatchingInLaunch
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import app.settings.DebugConfig
import app.settings.ViewTypes
import settings.preferencesKey
import settings.preferencesName
import app.strings.LocalizedStrings
import app.ui2.BuryingPointUtil
import app.ui2.SharedPrefs
import app.ui2.logErrorExceptionDefaultTag

object AdManager {

    /**
     * Set to true by both the success and the fail callback of `TTAdSdk.start`, so it marks that
     * start has finished, not that it succeeded.
     */
    private var initDone = false

    /**
     * Calls `onClose` when the load fails, when rendering fails, or when the user taps the close
     * strip, so the caller can remove the banner.
     */
    @Composable
    fun AdWithBanner(
        widthDp: Int,
        heightDp: Int,
        modifier: Modifier,
        onClose: () -> Unit
    ) {
        // Created once per composition. It is null when no activity is current, and then only an
        // empty `Spacer` with the caller's modifier is shown.
        val adNative = remember {
            ActivityStack.currentActivity?.run {
                TTAdSdk.getAdManager().createAdNative(this)
            }
        }
        // Holds the loaded ads so the dispose block can reach them; stays null until
        // `onNativeExpressAdLoad` runs.
        val expressAds = remember { mutableStateOf<List<TTNativeExpressAd>?>(null) }
        // Keyed on the remembered state holder, which never changes, so `onDispose` runs only when
        // the composable leaves composition and destroys every ad loaded by then.
        DisposableEffect(expressAds) {
            onDispose {
                expressAds.value?.forEach {
                    it.destroy()
                }
            }
        }
        if (adNative == null) {
            Spacer(modifier = modifier)
        } else {
            Box(
                modifier = modifier.height(heightDp.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The factory runs when the view is created, so one banner request is made per
                // view. The slot asks for one ad with image size in pixels converted from the dp
                // arguments, and turns off the SDK close button because the strip below replaces
                // it.
                AndroidView(
                    factory = { context ->
                        val adSlot = AdSlot.Builder()
                            .setCodeId(DebugConfig.instance.label) //广告位id
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setImageAcceptedSize(
                                widthDp.dpToPxInt(AppContext.context),
                                heightDp.dpToPxInt(AppContext.context)
                            )
                            .setMediationAdSlot(
                                MediationAdSlot.Builder()
                                    .setAllowShowCloseBtn(false).build()
                            )
                            .build()
                        val layout = FrameLayout(context)

                        adNative.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                            // A failed load reports through `onClose` instead of leaving an empty
                            // area.
                            override fun onError(code: Int, msg: String?) {
                                logInfo("AdWithBanner.onError 56 : $code $msg")
                                onClose()
                            }

                            // Stores the list before wiring each ad so the dispose block can
                            // destroy these ads even if rendering never finishes.
                            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                                logInfo("AdWithBanner.onNativeExpressAdLoad 63 : $ads")
                                expressAds.value = ads

                                // 设置3s轮播一次
                                ads.forEach {
                                    it.setSlideIntervalTime(3000)
                                    // Clicks and impressions are logged and reported through
                                    // `BuryingPointUtil`. A render failure also goes through
                                    // `onClose`.
                                    it.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                                        override fun onAdClicked(view: View?, type: Int) {
                                            logInfo("AdWithBanner.onAdClicked 70 : $view $type")
                                            BuryingPointUtil.reportPoint("banner广告点击")
                                        }

                                        override fun onAdShow(view: View?, type: Int) {
                                            logInfo("AdWithBanner.onAdShow 75 : $view $type")
                                            BuryingPointUtil.reportPoint("banner广告曝光")
                                        }

                                        override fun onRenderFail(
                                            view: View?,
                                            msg: String?,
                                            code: Int
                                        ) {
                                            logInfo("AdWithBanner.onRenderFail 80 : $view $msg $code")
                                            onClose()
                                        }

                                        override fun onRenderSuccess(
                                            view: View?,
                                            width: Float,
                                            height: Float
                                        ) {
                                            logInfo("AdWithBanner.onRenderSuccess 89 : $view, $width, $height")
                                        }
                                    })
                                    // Each ad's view fills the `FrameLayout` that the factory
                                    // returns, so the `AndroidView` size bounds it.
                                    val expressAdView = it.getExpressAdView()
                                    logInfo("AdWithBanner.onNativeExpressAdLoad 107 : $expressAdView")
                                    layout.addView(
                                        expressAdView,
                                        FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT,
                                            FrameLayout.LayoutParams.MATCH_PARENT
                                        )
                                    )

                                    // Called after the interaction listener is attached, so the
                                    // render callbacks above are in place when rendering reports.
                                    it.render()
                                }
                            }
                        })
                        layout
                    },
                    modifier = Modifier.size(widthDp.dp, heightDp.dp)
                )
                //自定义关闭
                val interactionSource = remember { MutableInteractionSource() }
                // Kept across recompositions with `remember` and passed to `ThrottledClickTask`
                // together with 500 and `onClose` as its timing state.
                val lastClickTime = remember { mutableStateOf(0L) }
                // Declared after the `AndroidView`, so this 80 dp full-height strip at the top end
                // sits above the ad and takes taps there. `indication = null` removes the press
                // ripple.
                Box(
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource, indication = null,
                            onClick = ThrottledClickTask(500, lastClickTime, onClose)
                        )
                        .width(80.dp)
                        .fillMaxHeight()
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = LocalizedStrings.close(),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(start = 0.dp, top = 2.dp, end = 6.dp, bottom = 0.dp)
                    )
                }
            }
        }
    }

    /**
     * Sets up the location value, starts the background location lookup, then calls `init` before
     * `start`. The device IDs are read once here and captured by the controller.
     */
    fun initSdk() {
        val oaid = DeviceIds.oaid
        val imei = DeviceIds.imei
        val viewType = ViewTypes.instance.locationCache
        // Read by getTTLocation on every call. It starts with the cached location and is replaced
        // once the network result arrives, so the SDK sees whichever value is current.
        var location: TTLocation? = SharedPrefs.getPreferences(preferencesName(viewType))
            .getString(preferencesKey(viewType), "").run {
                // A stored value that is empty or a null marker gives no location. A decode
                // failure is logged and rethrown in debug builds, and otherwise also gives null.
                if (isNullValue() || isEmpty()) {
                    null
                } else {
                    try {
                        getJson().decodeFromString<LocationBean.LocationCache>(this)
                    } catch (e: Throwable) {
                        logErrorExceptionDefaultTag(e)
                        if (DebugConfig.isDebug) {
                            throw e
                        }
                        null
                    }
                }
            }?.run {
                // The cached coordinates are wrapped as the SDK's location type.
                TTLocation(x, y)
            }
        // Runs alongside SDK init and may finish after start(). The controller reads
        // location lazily, so a late result still reaches later SDK calls.
        GlobalScope.launch {
            // A missing response or a missing point returns early, which keeps the cached location
            // unchanged.
            val locationBean = AppContext.apiService.getLocation().runCatchingInLaunch()
            val point = locationBean?.content?.point
            if (point == null) {
                return@launch
            }
            // Unparsable coordinates become 0.0. `nextDouble(0.4)` is in [0, 0.4), so subtracting
            // 0.2 shifts each axis by [-0.2, 0.2); for example, 30.5 becomes a value between 30.3
            // and 30.7.
            val x = (point.x?.toDoubleOrNull() ?: 0.0) + Random.Default.nextDouble(0.4) - 0.2
            val y = (point.y?.toDoubleOrNull() ?: 0.0) + Random.Default.nextDouble(0.4) - 0.2
            // Reassigning the captured variable changes what `getTTLocation` returns on its next
            // call.
            location = TTLocation(x, y)
            // Saves the shifted coordinates under the same preference name and key that `initSdk`
            // reads, so the next start begins with them. `commit` writes synchronously on the
            // coroutine's background thread.
            ViewTypes.instance.locationCache.let {
                val cache = LocationBean.LocationCache(x, y)
                val editor = SharedPrefs.getPreferences(preferencesName(it)).edit()
                val key = preferencesKey(it)
                val json = try {
                    getJson().encodeToString(cache)
                } catch (e: Throwable) {
                    logErrorExceptionDefaultTag(e)
                    if (DebugConfig.isDebug) {
                        throw e
                    }
                    null
                }
                editor.putString(key, json).commit()
            }
        }


        // Turns on mediation, `TextureView` video, multi-process support and HTTPS for mediation.
        // SDK debug output follows `DebugConfig.isDebug`.
        val ttAdConfig = TTAdConfig.Builder() //必填的参数
            .appId("YOUR_PANGLE_APP_ID")
            //可选参数
            //获取媒介列表广告
            .useMediation(true)
            .useTextureView(true) // 使用TextureView控件播放视频
            .appName(App.appName)
            .titleBarTheme(1) //落地页主题
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .debug(DebugConfig.isDebug)
            .directDownloadNetworkType(4, 1, 2, 3, 5, 6)
            .supportMultiProcess(true) //是否支持多进程，true支持
            .themeStatus(0) //夜间模式
            //MediationConfig
            .setMediationConfig(
                MediationConfig.Builder()
                    .setHttps(true)
                    .build()
            )
            .customController(object : TTCustomController() {

                // Together with `isCanUseLocation`, this tells the SDK not to read phone state or
                // location itself. The values are supplied by the getters below.
                override fun isCanUsePhoneState(): Boolean {
                    return false
                }

                override fun getDevImei(): String? {
                    return imei
                }

                override fun getDevOaid(): String? {
                    return oaid
                }

                // Returns the current captured value, which may still be null when neither the
                // cache nor the lookup has produced a point.
                override fun getTTLocation(): LocationProvider? {
                    return location
                }

                override fun isCanUseLocation(): Boolean {
                    return false
                }

            })
            .build()

        // `init` must come before `start`. Ad loading in `AdWithBanner` uses
        // `TTAdSdk.getAdManager()`, so it is meant to happen after this setup.
        TTAdSdk.init(AppContext.context, ttAdConfig)
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                logInfo("App.initChuanShanJia.success 184 : ${TTAdSdk.isInitSuccess()}")
                initDone = true
            }

            override fun fail(code: Int, msg: String?) {
                logInfo("App.initChuanShanJia.fail 188 : $code,$msg")
                initDone = true
            }

        })
    }

}
