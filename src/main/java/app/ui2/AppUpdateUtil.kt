/*
 * Checks the server for a newer app version and, if one applies, shows a dialog that can't be
 * cancelled, with an update button and a dismiss button. A single call passes a privacy check,
 * starts an async task, waits for the network, fetches the version on the IO dispatcher, filters
 * it, then builds the dialog and wires both buttons. Dismissing stores the offered versionCode so
 * later automatic checks skip it. Update hands the version data and the dialog to
 * UpdateDownloader.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup
import app.extensions.BindingInflater
import app.extensions.getSilently
import app.extensions.getWithDialog
import app.extensions.hide
import app.settings.ViewTypes
import com.lt.dygzs.showcode.base.activity.BaseActivity
import app.core.AppContext
import app.util.DebouncedClickListener
import ui.binding.LoadingStatusBinding
import update.UpdateDownloader

object AppUpdateUtil {
    /**
     * 检查更新
     * @param isManual 否是手动触发(手动触发加载动画及没有更新提示)
     */
    fun <T : BaseActivity> checkUpdate(
        activity: T, isManual: Boolean = false
    ) {
        // Nothing runs until the privacy flag is set, so no network request is made before the
        // user agrees.
        if (!SharedPrefs.getBoolean(ViewTypes.privacyAgreed)) {
            return
        }
        activity.launchAsync {
            awaitNetwork()
            val call = withIO { AppContext.httpFunctions.updateApp_getNewVersion() }
            // Manual checks fetch through getWithDialog; a null result shows the "already latest"
            // toast and stops. Automatic checks use getSilently with no user-facing message.
            val bean = if (isManual) {
                getWithDialog(call) ?: run {
                    showToastText("已是最新版本了")
                    return@launchAsync
                }
            } else {
                call.getSilently()
            }
            // Only a versionCode strictly above the installed one, with systemType 0, counts as an
            // update; for example, server 12 against installed 12 stops here.
            if (bean.versionCode <= AppLauncher.versionCode || bean.systemType != 0) {
                if (isManual) {
                    showToastText("已是最新版本了")
                }
                return@launchAsync
            }
            // Automatic checks skip any version at or below the last dismissed one: if 15 was
            // dismissed, 15 is suppressed and 16 is shown. Manual checks ignore this record.
            if (!isManual && SharedPrefs.getInt(ViewTypes.dismissedUpdateVersion) >= bean.versionCode) {
                return@launchAsync
            }
            if (activity.isFinishing) {
                return@launchAsync
            }
            // The binding is assigned inside the creation lambda, and the reads below only happen
            // after the null check on the dialog.
            lateinit var binding: LoadingStatusBinding
            val dialog = DialogHelper.createBaseDialog(
                activity, DialogHelper.Position.MatchWidthWrapHeight
            ) {
                binding = BindingInflater.inflate(
                    LoadingStatusBinding::class.java,
                    it.decorView as ViewGroup,
                    it.layoutInflater
                )
                it.setContentView(binding.root, binding.root.layoutParams)
            }
            dialog ?: return@launchAsync
            dialog.setCancelable(false)
            binding.tvTitle.text = "发现新版本V${bean.version}"
            binding.tvContent.text = bean.content
            // The size label is set only when the version has a file; otherwise the button keeps
            // its layout text.
            bean.file?.apply {
                binding.tvUpdate.text = "立即更新(${ImageFiles.formatSize(fileSize)})"
            }
            // A forced update hides dismiss, and the dialog is not cancelable, so update is the
            // only button left.
            if (bean.isForceUpdate == 1) {
                binding.tvDismiss.hide()
            }
            binding.tvDismiss.setOnClickListener(object : DebouncedClickListener(500) {
                override fun onSingleClick(v: View) {
                    SharedPrefs.setInt(ViewTypes.dismissedUpdateVersion, bean.versionCode)
                    DialogHelper.dismissDialog(dialog)
                }
            })
            binding.tvUpdate.setOnClickListener(object : DebouncedClickListener(500) {
                override fun onSingleClick(v: View) {
                    UpdateDownloader.start(activity, bean, dialog)
                }
            })
        }

    }
}
