package app.settings

/** 偏好设置的键 */
object PreferenceKeys {
    /** 当前显示的二维码位置, 与 ImageListViewModel 恢复时读取的同一个键 */
    val currentImageIndex = ViewTypes.viewTypeTwelfth
}
