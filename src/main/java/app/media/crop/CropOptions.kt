package app.media.crop

/** The aspect ratio of PictureSelectUtil's crop step. */
class CropOptions(private val aspectX: Int, private val aspectY: Int) {
    fun aspectX() = aspectX

    fun aspectY() = aspectY
}
