/*
 * Backs a feedback screen by holding the picked image paths, the message text and the contact
 * text, then sending them together. Picking goes through a photo selector that handles permissions
 * and is capped by the slots still free. Submitting runs as one task that shows a loading dialog,
 * uploads each image, encodes the returned URLs as JSON and posts the feedback. It then uploads
 * the log file, shows a success toast and finishes the activity.
 */
package work.setting

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.SavedStateHandle
import app.core.AppContext
import app.extensions.getNetBean
import app.extensions.isSuccessful
import app.extensions.json
import app.extensions.uploadPhoto
import app.media.picker.selectPhotoForRequestByPermissionsCameraAndSd
import app.settings.DebugConfig
import app.strings.LocalizedStrings
import app.ui2.LogFileUtil
import app.ui2.cancelScope
import app.ui2.dismissCurrentDialog
import app.ui2.logErrorException
import app.ui2.logException
import app.ui2.showMessageDialog
import app.ui2.showToastText
import app.user.UserStore
import com.lt.dygzs.showcode.app.App
import com.lt.dygzs.showcode.base.activity.BaseActivity
import kotlinx.serialization.encodeToString
import kotlinx.coroutines.flow.MutableStateFlow
import viewmodel.BaseViewModel
import java.util.concurrent.CancellationException

class FeedbackViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {
    val images = mutableStateListOf<String>()
    val maxImages = 4

    val contentFlow = MutableStateFlow("")
    val contact = MutableStateFlow("")


    /** 在当前页面显示/关闭加载弹窗 */
    private fun showLoading() = showMessageDialog(null)

    private fun hideLoading() = dismissCurrentDialog()

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    fun removeImage(index: Int) {
        images.removeAt(index)
    }

    /**
     * The picker asks only for the free slots: with 3 of 4 images already chosen it allows 1 more,
     * and the chosen paths are appended in order.
     */
    fun pickImages(activity: BaseActivity) = activity.run {
        // 使用封装好的权限选择层
        selectPhotoForRequestByPermissionsCameraAndSd(
            maxSelectNum = maxImages - images.size, // 剩余可选数量
            isCircle = false   // 不是圆形
        ) { images.addAll(it) }
    }

    fun submit(activity: BaseActivity) = activity.run {


        launchTask {
            this@FeedbackViewModel.showLoading()
            val urlListStr = try {
                // Uploads run one after another, so the URL list keeps the order of images; an
                // empty list encodes as [].
                val urlList = images.map {
                    uploadPhoto(it)
                }
                try {
                    json.encodeToString(urlList)
                } catch (e: Throwable) {
                    logErrorException(e)
                    // In release builds an encoding failure sends an empty photos string instead
                    // of stopping the submit; debug builds rethrow it.
                    if (DebugConfig.isDebug()) {
                        throw e
                    }
                    ""
                }
            } catch (e: Throwable) {
                // Coroutine cancellation is passed on unchanged after the dialog is closed, so it
                // is not reported as an upload failure.
                if (e is CancellationException) {
                    this@FeedbackViewModel.hideLoading()
                    throw e
                }
                logErrorException(e)
                //上传图片错误
                if (DebugConfig.isDebug()) {
                    throw e
                }
                showToastText(LocalizedStrings.imageUploadFailed())
                this@FeedbackViewModel.hideLoading()
                cancelScope()
            }

            try {
                val api = AppContext.api
                // The message is prefixed with the package id, so the text hi becomes _<id>_:hi;
                // with no signed-in user the id sent is 0.
                val call = api.feedback_commentFeedback(
                    content = "_" + App.packageId() + "_:" + contentFlow.value,
                    user_id = UserStore.user?.id ?: 0,
                    contact = contact.value,
                    photosJson = urlListStr
                )
                // A null response body or an unsuccessful result falls through to cancelScope.
                call.getNetBean()?.takeIf { it.isSuccessful() } ?: cancelScope()
            } catch (e: Throwable) {
                // The dialog is closed before a request error is rethrown, so the error does not
                // leave the loading dialog on screen.
                this@FeedbackViewModel.hideLoading()
                throw e
            }

            // Uploading the log is best effort: a failure here is only logged, and the flow still
            // reaches the success toast.
            try {
                LogFileUtil.uploadLog()
            } catch (e: Throwable) {
                logException(e)
            }

            this@FeedbackViewModel.hideLoading()
            showToastText(LocalizedStrings.feedbackSuccess())
            finish()
        }
    }
}
