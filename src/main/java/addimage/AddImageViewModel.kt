/*
 * Keeps the name and the chosen image path of the add/edit screen in saved state, and lets the
 * user pick one photo for the path. submit checks that both are set. It copies the image under a
 * new timestamped name unless the path already equals getImageFile of its own name. It then
 * returns name and fileName as the activity result and finishes.
 */
package addimage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import app.media.picker.selectPhotoWithPermission
import app.strings.LocalizedStrings
import app.ui2.logWarnExceptionDefaultTag
import app.ui2.showToastText
import com.lt.dygzs.showcode.base.activity.BaseActivity
import utils.getImageFile
import viewmodel.BaseViewModel
import java.io.File

/** 添加/修改二维码 ViewModel: 名称、选中的图片, 保存后把 name 和 fileName 回传 */
class AddImageViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {

    private val name = mutableState("")

    /** 选中图片的路径, 空表示还没选 */
    private val imagePath = mutableState("")

    fun getName(): String = name.value

    fun setName(name: String) {
        this.name.value = name
    }

    fun getImagePath(): String = imagePath.value

    fun setImagePath(path: String) {
        imagePath.value = path
    }

    /** 从相册选一张图片 */
    fun pickImage(activity: BaseActivity) {
        // Only the first returned path is kept; an empty result leaves the earlier choice
        // unchanged.
        activity.selectPhotoWithPermission(1, saveToAlbum = false) { _, paths ->
            paths.firstOrNull()?.let { setImagePath(it) }
        }
    }

    /** 把图片复制到二维码图片目录, 并回传 name 和 fileName */
    fun submit(activity: BaseActivity) {
        val name = getName()
        if (name.isEmpty()) {
            showToastText(LocalizedStrings.enterName())
            return
        }
        if (getImagePath().isEmpty()) {
            showToastText(LocalizedStrings.selectQrCodeHint())
            return
        }
        val source = File(getImagePath())
        // 修改时没有重新选图, 图片已在目录中, 沿用原文件
        val fileName = if (getImageFile(source.name).absolutePath == source.absolutePath) {
            source.name
        } else {
            "${System.currentTimeMillis()}_${source.name}"
        }
        // A copy happens only for a new name; overwrite true replaces an existing file. For
        // example, /x/a.png picked at millis 123 is saved as 123_a.png.
        try {
            if (fileName != source.name) {
                source.copyTo(getImageFile(fileName), true)
            }
        } catch (e: Throwable) {
            // Any failure returns before setResult, so the caller gets no result and the screen
            // stays open.
            logWarnExceptionDefaultTag(e)
            showToastText(LocalizedStrings.imageSaveFailed())
            return
        }
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra("name", name).putExtra("fileName", fileName)
        )
        activity.finish()
    }
}
