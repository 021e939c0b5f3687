/*
 * Two Glide bitmap transformations. Glide matches cached results by equals, hashCode and
 * updateDiskCacheKey, so each class keeps those three in step.
 */
package imagetransform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Centre-crops the bitmap to the requested size. */
class CropTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)

    /**
     * The key is the class name alone, so every CropTransformation counts as the same
     * transformation.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) =
        messageDigest.update(javaClass.name.toByteArray())

    override fun equals(other: Any?) = other is CropTransformation

    override fun hashCode() = javaClass.name.hashCode()
}

/** Rounds the bitmap's corners with the given radius in pixels. */
class CornerTransformation(private val radius: Int) : BitmapTransformation() {
    /**
     * Uses only radius; outWidth and outHeight are ignored.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    /**
     * Radius is part of the key, the equality and the hash, so radius 8 and radius 12 cache apart.
     * With radius 8 the hash is the class-name hash times 31, plus 8.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) =
        messageDigest.update("${javaClass.name}$radius".toByteArray())

    override fun equals(other: Any?) = other is CornerTransformation && other.radius == radius

    override fun hashCode() = javaClass.name.hashCode() * 31 + radius
}
