/*
 * Keeps the saved QR code images, the pager selection and the screen brightness state for the
 * screen that shows them. The constructor decodes the list from JSON in SharedPrefs and may
 * restore the last viewed index. addImage, editImage and deleteImage change the list from
 * AddImageA results or a confirm dialog, then rewrite the whole JSON through saveImages.
 * Brightness is set by hand with setBrightness or ramped up by startAutoLight, and each manual
 * change or toggle cancels that ramp first.
 */
package app.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.SavedStateHandle
import app.anim.Easing
import app.anim.animateValue
import app.extensions.getJson
import app.extensions.isNullValue
import app.extensions.jumpForResult
import app.extensions.nullSafeSize
import app.pager.PagerConfig
import app.settings.DebugConfig
import app.settings.NumberUtil
import app.settings.ViewTypes
import app.strings.LocalizedStrings
import app.ui2.BrightnessHelper
import app.ui2.SharedPrefs
import app.ui2.logWarnExceptionDefaultTag
import app.ui2.showConfirmDialog
import app.ui2.showToastText
import com.lt.dygzs.showcode._work.home.MainActivity
import com.lt.dygzs.showcode._work.image.AddImageA
import com.lt.dygzs.showcode.base.activity.BaseActivity
import com.lt.dygzs.showcode.model.ImageBean
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer
import viewmodel.BaseViewModel

/** 二维码图片列表 ViewModel：管理图片数据和亮度设置。 */
class ImageListViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {

    /** 图片列表 */
    val images = mutableStateListOf<ImageBean>()

    /** 图片列表 */
    val imageList: List<ImageBean> = images

    /** 轮播、分页专用 */
    val selection = PagerConfig()
    val pageOffsetFlow = selection.flow()

    /** 自动亮度状态 */
    private val autoLightState =
        mutableState(SharedPrefs.getBoolean(ViewTypes.autoBrightness, true))

    /** 是否自动亮度 */
    val isAutoLight get() = autoLightState.value

    /** 当前屏幕亮度 0~255 之间 */
    val brightness = mutableState(BrightnessHelper.getScreenBrightness().toFloat())

    /**
     * Holds the ramp launched by startAutoLight so that cancelAutoLight can stop it.
     */
    private var autoLightJob: Job? = null

    init {
        val imagesPrefKey = ViewTypes.imageListJson
        // Both the prefs file name and the key come from ViewTypes.imageListJson through
        // NumberUtil.
        val imagesJson = SharedPrefs.getPrefs(NumberUtil.toCycledText(imagesPrefKey))
            .getString(NumberUtil.toText(imagesPrefKey), "")
        // An empty value, or one that isNullValue accepts, yields no list; otherwise the string is
        // decoded as List<ImageBean> using the serializers module from getJson.
        val list: List<ImageBean>? = imagesJson.takeUnless { isNullValue(it) }?.takeUnless {
            it.isNullOrEmpty()
        }?.let {
            try {
                val json = getJson()
                json.decodeFromString(json.serializersModule.serializer<List<ImageBean>>(), it)
            } catch (e: Throwable) {
                logWarnExceptionDefaultTag(e)
                // Decode failures are logged, rethrown in debug builds and otherwise treated as no
                // images.
                if (DebugConfig.isDebug()) throw e
                null
            }
        }
        images.addAll(list ?: emptyList())
        // 启动应用恢复显示之前查看的二维码
        if (SharedPrefs.getBoolean(ViewTypes.rememberPosition)) {
            val loadIndex = SharedPrefs.getInt(ViewTypes.lastPosition)
            // The stored position is used only if it fits the decoded list: with 3 images a stored
            // 2 is restored, while 3 or -1 is ignored.
            if (loadIndex in 0 until nullSafeSize(list)) {
                selection.setInitialIndex(loadIndex)
            }
        }
    }

    // region ----- 亮度相关 -----
    fun cancelAutoLight() {
        autoLightJob?.cancel()
        autoLightJob = null
    }

    /**
     * Called without an argument it flips the current setting; the choice is persisted at once,
     * and only enabling shows a notice.
     */
    fun setAutoLight(autoLight: Boolean = !isAutoLight): Unit {
        cancelAutoLight()
        autoLightState.value = autoLight
        SharedPrefs.setBoolean(ViewTypes.autoBrightness, autoLight)
        if (autoLight) {
            showToastText(LocalizedStrings.brightnessNextLaunchNotice())
        }
    }

    fun setBrightness(brightness: Int) {
        cancelAutoLight()
        this.brightness.value = brightness.toFloat()
    }
    // endregion

    // region --- 从外界改变状态的方法 ---
    private fun saveImages() {
        // The whole list is serialized on every change inside launchTask and written with commit,
        // which writes synchronously.
        launchTask {
            val imagesPrefKey = ViewTypes.imageListJson
            SharedPrefs.getPrefs(
                NumberUtil.toCycledText(imagesPrefKey)
            ).edit().putString(
                NumberUtil.toText(imagesPrefKey), try {
                    val json = getJson()
                    json.encodeToString(json.serializersModule.serializer<List<ImageBean>>(), images)
                } catch (e: Throwable) {
                    logWarnExceptionDefaultTag(e)
                    if (DebugConfig.isDebug()) throw e
                    null
                }
            ).commit()
        }
    }

    /** 添加二维码 */
    fun addImage(mainActivity: MainActivity) {
        mainActivity.jumpForResult(AddImageA::class.java) { data ->
            val name = data?.getStringExtra("name") ?: ""
            val fileName = data?.getStringExtra("fileName") ?: ""
            images.add(ImageBean(name, fileName))
            // Size is read after the add, so size - 1 is the new item: with 2 images the new one
            // lands at index 2 and is selected after saving.
            val size = images.size
            saveImages()
            selection.select(size - 1)
        }
    }

    /** 删除二维码 */
    fun deleteImage(baseActivity: BaseActivity) {
        // 当前显示的位置
        val editIndex = selection.current()
        // The index is captured before the dialog opens, and the confirm callback removes the item
        // at that captured position.
        baseActivity.showConfirmDialog(
            content = LocalizedStrings.confirmDeleteQrCode()
        ) {
            images.removeAt(editIndex)
            saveImages()
            // The stored last position is clamped to the new last index: deleting with 3 images
            // while the pager reports 2 stores min(2, 1) = 1. Emptying the list stores -1, which
            // the startup range check rejects.
            SharedPrefs.setInt(ViewTypes.lastPosition, min(selection.current(), imageList.size - 1))
        }
    }

    /** 编辑二维码 */
    fun editImage(mainActivity: MainActivity) {
        // 当前显示的位置
        val editIndex = selection.current()
        // The extras builder and the result callback both use this captured index, so the entry is
        // replaced in place rather than appended.
        mainActivity.jumpForResult(
            AddImageA::class.java, {
                val item = images[editIndex]
                putExtra("isEdit", true)
                putExtra("name", item.name)
                putExtra("fileName", item.fileName)
            }) { data ->
            val name = data?.getStringExtra("name") ?: ""
            val fileName = data?.getStringExtra("fileName") ?: ""
            images[editIndex] = ImageBean(name, fileName)
            saveImages()
        }
    }
    // endregion

    /** 开启自动调整亮度 */
    private var autoLightStart = false
    fun startAutoLight(coroutineScope: CoroutineScope): Unit {
        // The animation starts at most once per instance; a call while there are no images leaves it to a later call.
        if (autoLightStart) return
        // autoLightStart is set only when the job is actually launched, and it is never reset, not
        // even by cancelAutoLight.
        if (isAutoLight && images.isNotEmpty()) {
            autoLightStart = true
            autoLightJob = coroutineScope.launch {
                // After a 500 ms delay the brightness is animated from its current value to 255,
                // the top of its range, with 1500 and a default Easing passed to animateValue.
                delay(500)
                brightness.animateValue(255f, 1500, Easing())
            }
        }
    }
}
