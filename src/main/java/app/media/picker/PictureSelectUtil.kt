/*
 * Lets an activity pick images from the picture selector gallery and get back a list of path
 * strings. selectPhotoWithPermission checks the storage or media-images permission and shows a
 * rationale dialog first when it is missing. Either way it ends in openGallery2, which requests
 * the permissions and, once granted, configures PictureSelector with GlideImageEngine and the
 * shared selector style. The chosen media flow into PickResultListener. It resolves each path,
 * optionally crops each one through cropImage and UCrop, optionally saves each to the album, then
 * calls back on the main thread. cropImage turns a UCrop activity result into a plain callback.
 */
package app.media.picker

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import androidx.annotation.IntRange
import app.extensions.dpToPxInt
import app.extensions.ensureDirectoryPath
import app.extensions.getColorRes
import app.extensions.getResString
import app.extensions.jumpForResult
import app.extensions.lazyNONE
import app.extensions.resolveContentUri
import app.media.crop.CropOptions
import app.settings.CacheDirectory
import app.strings.LocalizedStrings
import app.ui2.PermissionCallbackBase
import app.ui2.PermissionHelper
import app.ui2.permissionName
import app.ui2.showConfirmDialog
import app.ui2.withMain
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.app.App
import com.lt.dygzs.showcode.base.activity.BaseActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * PictureStyleFactory is the initializer handed to lazyNONE. selectorStyle reads styleLazy.value,
 * and openGallery2 passes that value to every gallery it opens.
 */
private val styleLazy = lazyNONE(PictureStyleFactory)

private val selectorStyle: PictureSelectorStyle get() = styleLazy.value

/**
 * The generic T keeps the concrete activity type, so the callback receives the same activity
 * instance it was registered with.
 */
class PickResultListener<T : BaseActivity>(
    private val activity: T,
    private val crop: Boolean,
    private val saveToAlbum: Boolean,
    private val cropOptions: CropOptions?,
    private val callback: (T, List<kotlin.String>) -> Unit,
) : OnResultCallbackListener<LocalMedia> {
    /**
     * Cancelling the gallery never reaches the callback.
     */
    override fun onCancel() = Unit

    override fun onResult(list: ArrayList<LocalMedia>?) {
        // A null or empty result list also ends here without calling the callback.
        if (list.isNullOrEmpty()) {
            return
        }
        // 转为路径后按需裁剪、保存到相册，再在主线程回调
        activity.launchInLifecycle {
            // The callback gets strings produced by resolveContentUri from each LocalMedia path,
            // not the LocalMedia objects.
            var results = list.map { media -> media.path.resolveContentUri() }
            if (crop) {
                // Crops run one at a time. suspendCoroutine pauses the map until cropImage's
                // callback resumes it with the cropped path, so picking 3 images opens the crop
                // screen 3 times in turn. Without cropOptions the aspect ratio falls back to 2:3.
                results = results.map { path ->
                    suspendCoroutine { continuation ->
                        activity.cropImage(
                            File(path),
                            cropOptions?.aspectX() ?: 2,
                            cropOptions?.aspectY() ?: 3
                        ) {
                            continuation.resume(it)
                        }
                    }
                }
            }
            if (saveToAlbum) {
                // Saving does not change the list. Each path is saved to the album for its side
                // effect, and the same path goes into results.
                results = results.map { path ->
                    AlbumSaver.saveToAlbum(activity, path)
                    path
                }
            }
            // withMain makes the callback run on the main thread, whatever thread the lifecycle
            // block ran on.
            withMain { callback(activity, results) }
        }
    }
}

private fun <T : BaseActivity> openGallery2(
    activity: T,
    displayCamera: Boolean,
    maxCount: Int,
    crop: Boolean,
    saveToAlbum: Boolean,
    cropOptions: CropOptions?,
    callback: (T, List<kotlin.String>) -> Unit,
) {
    // Always requests the image-read permission: media images on API 33 and up, read storage below
    // that. The camera permission is added only when displayCamera is true.
    PermissionHelper.requestPermissions(
        activity,
        object : PermissionCallbackBase<T>() {
            override fun onGranted(target: T) {
                // 确保缓存目录存在
                ensureDirectoryPath(CacheDirectory.cachePath)
                // The gallery is created from activity, while the result listener receives target,
                // the activity PermissionHelper passed to onGranted.
                PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage()) //全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()，如果只想要视频就这样写.ofVideo()
                    .setImageEngine(GlideImageEngine) //图片加载框架
                    .setFilterMaxFileSize(1024L) //过滤文件大小
                    .isGif(false)// 不显示gif
                    .isFilterSizeDuration(true) //开启大小和时长过滤
                    .setRecordVideoMaxSecond(60) //录视频最大60秒
                    .isDirectReturnSingle(false)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //竖屏
                    .isSelectZoomAnim(true) // 图片列表点击 缩放效果
                    .setSelectorUIStyle(selectorStyle) //相册主题
                    .isWithSelectVideoImage(true) //视频图片同时选择
                    .setMaxSelectNum(maxCount)
                    .setMinSelectNum(1) // 最少选择数
                    .setMaxVideoSelectNum(maxCount) // 视频最多选择数
                    .setMinVideoSelectNum(1) //视频最小选择数
                    .isMaxSelectEnabledMask(true) // 选择数到了时是否开启蒙层
                    .setImageSpanCount(4) //每行显示4个
                    .isEmptyResultReturn(false) //未选择时不返回结果
                    .setSelectionMode(
                        if (maxCount == 1) {
                            // For example, maxCount 1 gives single selection and 9 gives multiple.
                            // maxCount also caps the video count above.
                            SelectModeConfig.SINGLE
                        } else {
                            SelectModeConfig.MULTIPLE
                        }
                    ) //单选or 多选
                    .isPreviewImage(true) //是否可以预览图片
                    .isPreviewVideo(true) //是否可预览视频
                    .isPreviewAudio(true) //是否可预览音频
                    .isPreviewFullScreenMode(true) //预览全屏 or 跟随图片的尺寸显示
                    .isCameraForegroundService(true) //拍照时开启一个前台 Service 服务
                    .isVideoPauseResumePlay(true) //视频暂停后重新播放
                    .isOpenClickSound(false) //开启或关闭相机点击声音  true or false
                    .isAutomaticTitleRecyclerTop(true) //点击返回键或预览刷新图片列表时是否还原列表位置
                    .isAutoVideoPlay(true) //预览自动播放
                    .isDisplayCamera(displayCamera)
                    .forResult(
                        PickResultListener(
                            target, crop, saveToAlbum, cropOptions, callback
                        )
                    )
            }

            override fun onDenied(permission: Any) {
                // A plain denial only shows the denial message, and the pick callback is not
                // called.
                PermissionHelper.run { showPermissionDenied(permission) }
            }

            override fun onPermanentlyDenied(permission: Any) {
                // The permission's display name fills the %s in the settings hint.
                PermissionHelper.showSettingsDialog(
                    activity,
                    "在设置-应用-${App.appName()}-权限中开启%s权限，以正常使用该功能".format(
                        permissionName(permission)
                    )
                )

                PermissionHelper.setCallbackTargets(this, activity::class.java)
            }
        },
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.mediaImagesPermission
        } else {
            PermissionHelper.readStoragePermission
        },
        if (displayCamera) PermissionHelper.cameraPermission else "",
    )
}

/**
 * 相册选择
 * @receiver 作用域和数据回传域
 * @param maxCount 最大选择数量
 * @param callback 选择图片的回调
 */
fun <T : BaseActivity> T.selectPhotoWithPermission(
    @IntRange(from = 0, to = Long.MAX_VALUE) maxCount: Int,
    crop: Boolean = false,
    cropOptions: CropOptions? = null,
    saveToAlbum: Boolean = true,
    displayCamera: Boolean = true,
    callback: (T, List<kotlin.String>) -> Unit,
) {
    // 是否有读取外部存储的权限（相册）
    val readStoragePermission = PermissionHelper.isGranted(
        this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // This check only decides whether to show the rationale dialog first. The permission
            // request itself still happens inside openGallery2.
            PermissionHelper.mediaImagesPermission
        } else {
            PermissionHelper.readStoragePermission
        }
    )

    // 已拥有相册权限
    if (readStoragePermission) {
        // Already granted, so the gallery path starts without the dialog.
        openGallery2(this, displayCamera, maxCount, crop, saveToAlbum, cropOptions, callback)
    } else {
        // 未拥有相册权限，申请权限
        showConfirmDialog(
            LocalizedStrings.storagePermissionReason(),
            LocalizedStrings.permissionApplication(),
            LocalizedStrings.grant(),
        ) {
            // Runs only when the user confirms the dialog. Dismissing it ends the flow without a
            // callback.
            openGallery2(this, displayCamera, maxCount, crop, saveToAlbum, cropOptions, callback)
        }
    }

}

/** [selectPhotoWithPermission] under the name FeedbackViewModel calls; no crop, so no circular one. */
fun BaseActivity.selectPhotoForRequestByPermissionsCameraAndSd(maxSelectNum: Int, @Suppress("UNUSED_PARAMETER") isCircle: Boolean, callback: (List<kotlin.String>) -> Unit) =
    selectPhotoWithPermission(maxSelectNum) { _, paths -> callback(paths) }

/**
 * 裁剪图片
 * @receiver 启动裁剪页面的Activity
 * @param file 输入图片
 * @param aspectX 裁剪比例宽
 * @param aspectY 裁剪比例高
 * @param outputX 输出图片宽度
 * @param outputY 输出图片高度
 */
fun <T : BaseActivity> T.cropImage(
    file: File,
    aspectX: Int,
    aspectY: Int,
    outputX: Int? = null,
    outputY: Int? = null,
    callback: T.(kotlin.String) -> Unit
) {
    // Each crop writes a new timestamp-named PNG in the cache directory, which ensureDirectoryPath
    // creates first if needed.
    val cacheImage = File(
        ensureDirectoryPath(CacheDirectory.cachePath),
        "${System.currentTimeMillis()}crop.png"
    )
    val uri = Uri.fromFile(file)
    val destinationUri = Uri.fromFile(cacheImage)
    val options = UCrop.of(uri, destinationUri).withAspectRatio(aspectX.toFloat(), aspectY.toFloat())
    // The maximum result size is applied only when both outputX and outputY are given. Passing
    // just one of them is ignored.
    if (outputX != null && outputY != null) options.withMaxResultSize(outputX, outputY)
    val intent = options.getIntent(this)
    // A null result, or a result without an output URI, returns without calling the callback.
    // Otherwise the output path goes through resolveContentUri before it is delivered.
    jumpForResult(
        intent = intent,
        jumpCallback = { result ->
            result ?: return@jumpForResult
            val path = UCrop.getOutput(result)?.path ?: return@jumpForResult
            callback(this, path.resolveContentUri())
        })
}

/**
 * An object implementing the function type, so it can be passed straight to lazyNONE as the
 * initializer.
 */
private object PictureStyleFactory : (() -> PictureSelectorStyle) {
    /**
     * Builds a new PictureSelectorStyle on each call. The main, title bar and bottom bar styles
     * are configured separately and attached together at the end.
     */
    override fun invoke(): PictureSelectorStyle {
        val selectorStyle = PictureSelectorStyle()
        //选择主题 适用于 PictureSelectionModel#setSelectorUIStyle(PictureSelectorStyle)
        val selectionStyle = SelectMainStyle()
        // 是否使用数字选择样式
        selectionStyle.isSelectNumberStyle = true
        // 预览界面是否使用数字选择样式
        selectionStyle.isPreviewSelectNumberStyle = false
        // 预览界面是否显示已选图片列表
        selectionStyle.isPreviewDisplaySelectGallery = true
        // 选择图片样式0/9
        selectionStyle.selectBackground = R.drawable.picture_red_oval
        // 预览界面图片选中样式
        selectionStyle.previewSelectBackground = R.drawable.picture_selector
        // Unselected items use the grey circle background. Their text is made transparent, so the
        // label set on the next lines does not show.
        selectionStyle.selectNormalBackgroundResources =
            R.drawable.shape_circle_grey
        selectionStyle.setSelectNormalTextColor(getColorRes(R.color.transparent))
        selectionStyle.setSelectNormalText(getResString(R.string.no))
        selectionStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.picture_preview_gallery_bg)
        // The preview gallery's item size is converted from 52 dp to pixels, as are the margins
        // below.
        selectionStyle.setAdapterPreviewGalleryItemSize(
            52.dpToPxInt()
        )
        selectionStyle.setPreviewSelectText(getResString(R.string.ps_select))
        selectionStyle.setPreviewSelectTextSize(14)
        selectionStyle.setPreviewSelectTextColor(getColorRes(R.color.white))
        selectionStyle.setPreviewSelectMarginRight(6.dpToPxInt())
        selectionStyle.setSelectBackgroundResources(R.drawable.checkbox_num_selector)
        selectionStyle.selectText = getResString(R.string.sel)
        selectionStyle.selectTextColor = getColorRes(R.color.white)
        selectionStyle.mainListBackgroundColor = getColorRes(R.color.black)
        // Layout flags: the complete button sits relative to the top, the preview select control
        // relative to the bottom, and adapter items leave out edge spacing.
        selectionStyle.isCompleteSelectRelativeTop = true
        selectionStyle.isPreviewSelectRelativeBottom = true
        selectionStyle.isAdapterItemIncludeEdge = false

        //标题
        val titleBarStyle = TitleBarStyle()
        // 是否隐藏标题栏右侧关闭按钮
        titleBarStyle.isHideCancelButton = true
        // 相册标题是否居左
        titleBarStyle.isAlbumTitleRelativeLeft = true

        // The title bar shows a background behind the album title and a down arrow to its right.
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.picture_album_bg_default)

        titleBarStyle.titleDrawableRightResource = R.drawable.ic_orange_arrow_down
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.picture_wechat_back)

        //底部导航
        val bottomNavBarStyle = BottomNavBarStyle()
        // The bottom bar in preview uses a half-grey background with white preview and select
        // texts.
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(getColorRes(R.color.ps_color_half_grey))
        bottomNavBarStyle.setBottomPreviewNormalText(getResString(R.string.ps_preview))
        bottomNavBarStyle.setBottomPreviewNormalTextColor(getColorRes(R.color.ps_color_white))
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16)
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.setBottomPreviewSelectText(getResString(R.string.ps_done_front_num))
        bottomNavBarStyle.setBottomPreviewSelectTextColor(getColorRes(R.color.white))

        // The sub-styles are attached only after they are fully configured, and the finished style
        // is returned.
        selectorStyle.titleBarStyle = titleBarStyle
        selectorStyle.bottomBarStyle = bottomNavBarStyle
        selectorStyle.selectMainStyle = selectionStyle
        return selectorStyle
    }
}
