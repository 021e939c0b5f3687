/*
 * Renders an about screen with the app logo, the app name, a horizontal row of other apps loaded
 * from the server, and links to the user agreement and privacy policy. initView starts the fetch
 * and fills the observable apps list, and ComposeContent shows the app row only once that list is
 * non-empty. The clickCount field is the only state shared between handlers: logo clicks raise it,
 * and the long-press handler on the app name reads it. Each clickable element keeps its own
 * remembered last-click timestamp, so debouncing one element never blocks another.
 */
package com.lt.dygzs.showcode._work.setting

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.app.App
import com.lt.dygzs.showcode.base.activity.BaseComposeActivity
import com.lt.dygzs.showcode.model.AppsInfoBean
import spacing.spacerHeight
import app.settings.AddressSelector
import app.settings.DebugConfig
import app.extensions.getWithDialog
import app.extensions.longClick
import app.core.AppContext.instance as appInstance
import app.core.AppContext.httpApi as httpFunctions
import kotlinx.coroutines.launch
import app.strings.LocalizedStrings
import theme.remarkColor
import theme.textColor
import theme.titleColor as titleTextColor
import app.ui2.LogFileUtil
import app.ui2.WebLauncher
import app.ui2.logException
import app.ui2.logInfo
import app.ui2.showConfirmDialog
import app.view.compose.ResourcesImage
import app.view.compose.TextStyles.Text14Gray
import app.view.compose.TextStyles.Text14Light
import app.view.compose.TextStyles.Text16Gray
import app.view.compose.TitleView

class AboutMeA : BaseComposeActivity() {

    /**
     * Being a snapshot state list, each clear or addAll is observed by composition, so the row and
     * AnimatedVisibility update without extra signalling.
     */
    private val apps = mutableStateListOf<AppsInfoBean>()

    @Composable
    private fun AppItem(bean: AppsInfoBean) {
        // Each remembered value is scoped to this item's place in composition, so every app tile
        // debounces on its own.
        val interactionSource = remember { MutableInteractionSource() }
        val indication = LocalIndication.current
        // Starting at 0 means the first click always passes, since the current epoch time minus
        // 500 is far above 0.
        var lastClickTime by remember { mutableStateOf(0L) }
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.width(70.dp).clickable(
                interactionSource = interactionSource,
                indication = indication
            ) {
                // Clicks within 500 ms of the last handled one are ignored
                val currentTimeMillis = System.currentTimeMillis()
                // Worked example: if the last handled click was at 10_000 ms, a click at 10_300
                // gives 9_800 < 10_000 and is dropped, while one at 10_500 gives 10_000 >= 10_000
                // and is handled, so the boundary counts as allowed.
                if (currentTimeMillis - 500 >= lastClickTime) {
                    try {
                        // The browser opens only after the user confirms; a null apkUrl makes the
                        // callback return early and open nothing.
                        showConfirmDialog("\u662f\u5426\u6253\u5f00\u5916\u90e8\u6d4f\u89c8\u5668") { _ ->
                            WebLauncher.openUrl(this@AboutMeA, bean.apkUrl ?: return@showConfirmDialog)
                        }
                    } catch (e: Throwable) {
                        logException(e)
                        // Errors are only rethrown in debug mode
                        if (DebugConfig.isDebug()) {
                            throw e
                        }
                    }
                    // Reached only when no exception escapes; in debug mode a rethrow skips this
                    // update, so the timestamp stays unchanged.
                    lastClickTime = currentTimeMillis
                }
            }
        ) {
            Image(
                painter = rememberImagePainter(bean.imageUrl),
                contentDescription = bean.appName,
                modifier = Modifier.size(60.dp).align(Alignment.CenterHorizontally)
            )
            spacerHeight(10)
            // Null names or descriptions render as empty text, and the line limits keep tiles of
            // equal height in the row.
            Text(bean.appName ?: "", color = textColor, fontSize = 13.sp, maxLines = 1)
            spacerHeight(4)
            Text(
                bean.appContent ?: "",
                color = remarkColor,
                fontSize = 11.sp,
                maxLines = 2
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The fetched result replaces the list inside the block passed to launchInLifecycle.
        launchInLifecycle {
            val list =
                httpFunctions().getAllApps().getWithDialog()
            // Clearing first means a repeated load replaces the entries instead of appending
            // duplicates.
            apps.clear()
            apps.addAll(list)
        }
    }

    @Composable
    override fun ColumnScope.ComposeContent() {
        TitleView(LocalizedStrings.aboutUs())
        spacerHeight(95)
        // With indication set to null, logo taps show no visual press feedback.
        val logoInteractionSource = remember { MutableInteractionSource() }
        var logoLastClickTime by remember { mutableStateOf(0L) }
        ResourcesImage(
            R.drawable.ic_logo,
            modifier = Modifier.size(84.dp).align(Alignment.CenterHorizontally).clickable(
                interactionSource = logoInteractionSource,
                indication = null
            ) {
                // Clicks within 500 ms of the last handled one are ignored
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - 500 >= logoLastClickTime) {
                    try {
                        // Counted on every handled click in both modes; once it passes 2, the
                        // long-press toggle on the app name no longer fires for this activity
                        // instance.
                        clickCount++
                        if (DebugConfig.isDebug()) {
                            AddressSelector.showAddressDialog(this@AboutMeA)
                        } else {
                            // The upload is launched on the scope returned by the app instance's
                            // appScope, not one owned by this activity.
                            appInstance().appScope().launch {
                                LogFileUtil.uploadLog()
                            }
                        }
                    } catch (e: Throwable) {
                        logException(e)
                        if (DebugConfig.isDebug()) {
                            throw e
                        }
                    }
                    logoLastClickTime = currentTimeMillis
                }
            })
        spacerHeight(20)
        // weight(1f) takes the leftover vertical space of the column, pushing the app row and the
        // links toward the bottom.
        Text(App.appName(), modifier = Modifier
            .weight(1f)
            .align(Alignment.CenterHorizontally)
            .longClick {
                // A long press after exactly two logo clicks toggles the debug flag
                if (clickCount == 2) {
                    // Flips the stored flag, so a second qualifying long press switches it back.
                    DebugConfig.setDebugFlag(!DebugConfig.getDebugFlag())
                }
                // Logged on every long press, whether or not the flag was toggled.
                logInfo("AboutMeA.ContentCompose 64 : 长按了应用名")
            }, color = titleTextColor, fontSize = 18.sp)
        // Hidden until initView fills the list, then animated in; if the fetch returns an empty
        // list it stays hidden.
        AnimatedVisibility(apps.isNotEmpty()) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    Text16Gray(
                        LocalizedStrings.moreApplications(),
                        modifier = Modifier.padding(start = 15.dp)
                    )
                    spacerHeight(15)
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 15.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Lazy layouts require distinct keys, so each bean needs a distinct
                        // appEnglishName; a null name maps to the empty string as its key.
                        items(apps.size, key = {
                            apps[it].appEnglishName ?: ""
                        }) {
                            AppItem(apps[it])
                        }
                    }

                })
        }
        spacerHeight(30)
        // The two links sit side by side, separated by the relatedTo text, and centred
        // horizontally in the column.
        Row(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
                val firstInteractionSource = remember { MutableInteractionSource() }
                val firstIndication = LocalIndication.current
                var firstLastClickTime by remember { mutableStateOf(0L) }
                Text14Gray(LocalizedStrings.userAgreementTitle(), modifier = Modifier.clickable(
                    interactionSource = firstInteractionSource,
                    indication = firstIndication
                ) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Same 500 ms rule as the other handlers, but with a timestamp used only by
                    // the user agreement link.
                    if (currentTimeMillis - 500 >= firstLastClickTime) {
                        try {
                            WebLauncher.openUserAgreement(this@AboutMeA)
                        } catch (e: Throwable) {
                            logException(e)
                            if (DebugConfig.isDebug()) {
                                throw e
                            }
                        }
                        firstLastClickTime = currentTimeMillis
                    }
                })
                Text14Light(LocalizedStrings.relatedTo())
                val secondInteractionSource = remember { MutableInteractionSource() }
                val secondIndication = LocalIndication.current
                var secondLastClickTime by remember { mutableStateOf(0L) }
                Text14Gray(LocalizedStrings.privacyPolicyTitle(), modifier = Modifier.clickable(
                    interactionSource = secondInteractionSource,
                    indication = secondIndication
                ) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Uses its own timestamp, so a recent tap on the user agreement link does not
                    // block this one.
                    if (currentTimeMillis - 500 >= secondLastClickTime) {
                        try {
                            WebLauncher.openPrivacyPolicy(this@AboutMeA)
                        } catch (e: Throwable) {
                            logException(e)
                            if (DebugConfig.isDebug()) {
                                throw e
                            }
                        }
                        secondLastClickTime = currentTimeMillis
                    }
                })
            })
        spacerHeight(30)
    }

    /**
     * A plain var rather than Compose state, so changing it never triggers recomposition; it is
     * read only when a long press fires.
     */
    var clickCount = 0
}
