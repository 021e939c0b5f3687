/*
 * Provides three separate image helpers. One tints a copy made from a drawable's constant state.
 * One rotates a bitmap with a Matrix and recycles the source it replaced. One reads an image
 * file's EXIF orientation tag and turns it into degrees. The degrees from readPictureDegree are
 * the kind of angle rotateBitmap accepts, but nothing here calls one from the other.
 */
package app.media.picker

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import app.ui2.logWarn
import java.io.IOException

object BitmapUtils {
    /** Returns a tinted copy of the drawable, or null if it cannot be copied. */
    fun tintDrawable(drawable: Drawable?, color: Int, mode: PorterDuff.Mode): Drawable? {
        var drawable = drawable
        // A null drawable, or one whose constantState is null, cannot be copied this way, so both
        // cases fall through to return null.
        if (drawable != null) {
            val state = drawable.constantState
            if (state != null) {
                drawable = state.newDrawable()
                if (drawable != null) {
                    drawable.colorFilter = PorterDuffColorFilter(color, mode)
                    return drawable
                }
            }
        }
        return null
    }

    /** Rotates the bitmap; the source is recycled when a new bitmap was created. */
    fun rotateBitmap(angle: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        var rotated: Bitmap? = null
        try {
            // The filter flag smooths pixels while rotating. An OutOfMemoryError is swallowed and
            // leaves rotated null, so the caller gets the original bitmap back unrotated.
            rotated = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        } catch (e: OutOfMemoryError) {
        }

        return if (rotated != null) {
            // createBitmap may hand back the source instance itself. Recycling is skipped in that
            // case, otherwise the returned bitmap would already be recycled.
            if (bitmap != rotated) {
                bitmap.recycle()
            }
            rotated
        } else bitmap
    }

    /** Reads the rotation in degrees from the image's EXIF orientation. */
    fun readPictureDegree(path: String): Int {
        // Stays 0 when reading the file throws IOException, which is only logged.
        var degree = 0
        try {
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Only the three plain rotation tags map to an angle. For example,
            // ORIENTATION_ROTATE_90 gives 90, while mirrored, transposed or missing tags give 0.
            degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (error: IOException) {
            "ImageCompress.readPictureDegree 310 : $error".logWarn()
        }

        return degree
    }
}
