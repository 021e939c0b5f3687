/*
 * Opens links either in an outside app through a system chooser or in the in-app WebViewActivity.
 * The user agreement and privacy policy pages are built on AddressSelector's base URL.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.settings.AddressSelector
import app.strings.LocalizedStrings
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.activity.WebViewActivity
import com.lt.dygzs.showcode.base.activity.BaseActivity

object WebLauncher {
    fun openUrl(context: Context, url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        // When no app can handle the VIEW intent, a toast says no browser is installed and nothing
        // is started.
        if (intent.resolveActivity(context.packageManager) != null) {
            intent.resolveActivity(context.packageManager)
            val openLinkChooser =
                Intent.createChooser(intent, context.getString(R.string.openLinkChooser))
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                openLinkChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(openLinkChooser)
        } else {
            showToastText(context.getString(R.string.noWebExplorerInstall))
        }
    }

    fun openUserAgreement(activity: BaseActivity) {
        // The page URL is the base URL builder's string followed by a fixed help path and query
        // parameters.
        openWebView(
            activity,
            LocalizedStrings.userAgreement(),
            AddressSelector.getBaseUrlBuilder().toString() + "help/user_agreement?appName=show_code&language=zh"
        )
    }

    fun openPrivacyPolicy(activity: BaseActivity) {
        openWebView(
            activity,
            LocalizedStrings.privacyPolicy(),
            AddressSelector.getBaseUrlBuilder().toString() + "help/privacy_agreement?appName=show_code&language=zh"
        )
    }

    /**
     * Passes title and url as string extras, turning null into an empty string.
     * FLAG_ACTIVITY_NEW_TASK ends up set for every context, Activity or not.
     */
    fun openWebView(context: Context, title: String?, url: String?) {
        val intent = Intent(context, WebViewActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra("title", title ?: "")
        intent.putExtra("url", url ?: "")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
