package transform

import android.content.Context
import android.graphics.Bitmap
import coil.bitmap.BitmapPool
import coil.size.Size
import coil.transform.Transformation

/** Scales a bitmap down so that it fits inside the screen of [context]; smaller ones stay as they are. */
class ContextTransform(private val context: Context) : Transformation {
    override fun key() = "ContextTransform"

    override suspend fun transform(pool: BitmapPool, input: Bitmap, size: Size): Bitmap {
        val metrics = context.resources.displayMetrics
        val scale = minOf(metrics.widthPixels.toFloat() / input.width, metrics.heightPixels.toFloat() / input.height)
        if (scale >= 1f) return input
        return Bitmap.createScaledBitmap(
            input, (input.width * scale).toInt().coerceAtLeast(1), (input.height * scale).toInt().coerceAtLeast(1), true
        )
    }
}
