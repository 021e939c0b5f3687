/*
 * Shows a full-screen consent dialog with tappable privacy policy and user agreement titles, and
 * suspends the caller until the user accepts. showPrivacyDialog first checks the stored
 * privacyAgreed flag. Inside suspendCoroutine it builds the dialog through DialogHelper, inflates
 * its layout in onInit, attaches one ClickableSpan per title and wires the two buttons. Accepting
 * dismisses the dialog, stores the flag, initializes SDKs through AppContext and resumes the
 * caller. Declining exits the app through ActivityStack, and the caller is resumed only from the
 * accept handler.
 */
package app.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import app.activity.ActivityStack
import app.core.AppContext
import app.extensions.getColorRes
import app.extensions.inflateBinding
import app.strings.LocalizedStrings
import app.ui2.DialogHelper
import app.ui2.SharedPrefs
import app.ui2.WebLauncher
import app.settings.ViewTypes
import app.util.DebouncedClickListener
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.app.App
import com.lt.dygzs.showcode.base.activity.BaseActivity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ui.binding.ConstraintTextBinding

/** 隐私政策与用户协议对话框：用户同意后才继续执行。 */
object PrivacyDialog {
    /**
     * Suspends until the user accepts. If acceptance is already stored under privacyAgreed, it
     * returns at once without showing anything.
     */
    suspend fun showPrivacyDialog(activity: BaseActivity): Unit {
        val isAgree = SharedPrefs.getBoolean(ViewTypes.privacyAgreed)
        if (isAgree) return
        return suspendCoroutine { continuation->
            if (!activity.isFinishing) {
                // binding is assigned only inside onInit, so the code after createBaseDialog
                // depends on onInit having run before that call returns.
                lateinit var binding: ConstraintTextBinding
                val dialog = DialogHelper.createBaseDialog(
                    activity = activity, position = DialogHelper.Position.FullScreen,
                    onInit = { window ->
                        val root = window.decorView as ViewGroup
                        binding = ConstraintTextBinding::class.java.inflateBinding(
                            root, window.layoutInflater
                        )
                        window.setContentView(binding.root, binding.root.layoutParams)
                    }
                )
                if (dialog != null) {
                    // With cancel disabled, the back key cannot close the dialog, so the two
                    // buttons are the only way out.
                    dialog.setCancelable(false)
                    val protocolTitle = LocalizedStrings.privacyPolicyTitle()
                    val userAgreementTitle = LocalizedStrings.userAgreementTitle()
                    // The welcome template is filled with the app name and both titles in that
                    // order, so each title appears as plain text within the result.
                    val protocolText = String.format(
                        LocalizedStrings.welcomeMessage(), App.appName,
                        protocolTitle, userAgreementTitle
                    )
                    // 指定富文本
                    val protocolTextLength = protocolTitle.length;
                    // Each span covers the first occurrence of its title, from its index to index
                    // plus length: a title starting at 10 with 4 characters gets a span from 10
                    // until 14.
                    val protocolTitleIndex = protocolText.indexOf(protocolTitle)
                    val userAgreementTitleIndex = protocolText.indexOf(userAgreementTitle)
                    // 隐私政策点击事件
                    val protocolTitleEndIndex = protocolTitleIndex + protocolTextLength
                    val protocolTitleColor = getColorRes(R.color.color_2B89F1)
                    val protocolTitleSpannableString = SpannableString(protocolText).apply {
                        setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                WebLauncher.openPrivacyPolicy(activity)
                            }

                            // Each span draws in the link color and drops the default underline.
                            override fun updateDrawState(textPaint: TextPaint) {
                                textPaint.color = protocolTitleColor
                                textPaint.isUnderlineText = false
                            }
                        }, protocolTitleIndex, protocolTitleEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    // 用户协议点击事件
                    val userTextEndIndex = userAgreementTitleIndex + userAgreementTitle.length
                    val userAgreementTitleColor = getColorRes(R.color.color_2B89F1)
                    // The second span is added to the same SpannableString, so both titles are
                    // clickable within one text.
                    protocolTitleSpannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            WebLauncher.openUserAgreement(activity)
                        }

                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.color = userAgreementTitleColor
                            textPaint.isUnderlineText = false
                        }
                    }, userAgreementTitleIndex, userTextEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.summaryText.setText(protocolTitleSpannableString);
                    // LinkMovementMethod is what delivers taps to the ClickableSpans; the
                    // transparent highlight color set next hides the tap highlight.
                    binding.summaryText.movementMethod = LinkMovementMethod.getInstance();
                    binding.summaryText.highlightColor = getColorRes(R.color.transparent);
                    binding.tvDNo.apply {
                        setOnClickListener(object : DebouncedClickListener(500) {
                            override fun onClick(v: View) {
                                // Declining never resumes the caller; it exits the app instead.
                                ActivityStack.exitApp(activity)
                            }
                        })
                    }
                    binding.tvDOk.apply {
                        setOnClickListener(object : DebouncedClickListener(500) {
                            override fun onClick(v: View) {
                                // The flag is stored before resuming, so any later call returns at
                                // the early check without showing the dialog, and SDK
                                // initialization happens only after agreement.
                                DialogHelper.dismissDialog(dialog)
                                SharedPrefs.setBoolean(ViewTypes.privacyAgreed, true)
                                AppContext.getInstance().initSdks()
                                continuation.resume(Unit)
                            }
                        })
                    }
                }
            }
        }
    }
}
