/*
 * Crossfades from a start painter to an end painter over durationMillis, with time counted from
 * the first draw. Compose's alpha and color filter are kept in snapshot state and applied to both
 * painters. Each unfinished frame writes the pass state that the draw just read, so Compose draws
 * again. Once the fade completes, the start painter is dropped and only the end painter is drawn.
 */
package app.ui.graphics

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

import coil.size.Scale
import coil.decode.DecodeUtils
import androidx.core.math.MathUtils

@Stable
private class CrossfadePainter(
    private var startPainter: Painter?,
    private val endPainter: Painter?,
     private val scale: Scale,
    private val durationMillis: Int,
    private val fadeStart: Boolean,
) : Painter() {
    private var isDone = false
    /**
     * Read and then written inside onDraw. Each write invalidates the draw that read it, which
     * keeps the animation producing frames.
     */
    private val pass = mutableStateOf(0)
    /**
     * The value -1 means the clock has not started yet, so the fade starts at the first draw
     * rather than at construction.
     */
    private var startTime = -1L

    private fun setPass(pass:Int) {
        this.pass.value=pass
    }
    private fun getPass():Int {
        return this.pass.value
    }

    /**
     * Skips null painters and non-positive alpha. Otherwise it centers the scaled painter with
     * equal insets; for example, a 200x100 canvas with a 100x100 image gives dx 50 and dy 0. The
     * second inset undoes the first.
     */
    private fun DrawScope.drawPainterWithAlpha(painter: Painter?, alpha: Float) {
        if (painter != null && !(alpha <= 0.0f)) {
            val srcSize = size
            val scaledSize = scaleSize(painter.intrinsicSize, srcSize)
            if (srcSize != Size.Unspecified && !srcSize.isEmpty()) {
                val dx = (srcSize.width - scaledSize.width) / 2f
                val dy = (srcSize.height - scaledSize.height) / 2f
                drawContext.transform.inset(dx, dy, dx, dy)
                with(painter) { draw(scaledSize, alpha, colorFilter) }
                drawContext.transform.inset(-dx, -dy, -dx, -dy)
            } else {
                with(painter) { draw(scaledSize, alpha, colorFilter) }
            }
        }
    }

    private val alphaState: MutableState<Float> = mutableStateOf(1.0f)

    private fun getAlpha(): Float {
        return alphaState.value
    }

    private fun setAlpha(f: Float) {
        alphaState.value = f
    }

    private
    val colorFilterState = mutableStateOf<ColorFilter?>(null)
    private fun initColorFilterState(colorFilter: ColorFilter?) {
        colorFilterState.value = colorFilter
    }
    private
    val colorFilter:ColorFilter? get() {
        return colorFilterState.value
    }
     /**
      * A missing painter counts as zero size. If either painter's size is Unspecified, the result
      * is Unspecified.
      */
     @JvmName("maxIntrinsicSize")
     private fun getIntrinsicSize(): Size {
        val psize = startPainter?.intrinsicSize ?: Size.Zero
        val nsize = endPainter?.intrinsicSize ?: Size.Zero
        return if (psize != Size.Unspecified && nsize != Size.Unspecified) {
            val width = maxOf(psize.width, nsize.width)
            val height = maxOf(psize.height, nsize.height)
            Size(width, height)
        } else {
            Size.Unspecified
        }
    }

    /**
     * Applies Coil's multiplier to both axes, which keeps the aspect ratio. With Scale.FIT, a
     * 100x50 source fitted into 200x200 gives multiplier 2 and a size of 200x100.
     */
    private fun scaleSize(srcSize: Size, dstSize: Size): Size {
        if (srcSize != Size.Unspecified && !srcSize.isEmpty() && dstSize != Size.Unspecified && !dstSize.isEmpty()) {
            val multiplier:Float=DecodeUtils.computeSizeMultiplier(srcSize.width, srcSize.height, dstSize.width, dstSize.height, scale)
            return Size(srcSize.width*multiplier, multiplier*srcSize.height)
        }
        return dstSize
    }

    /**
     * Returning true tells Compose that this painter applies alpha itself.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        setAlpha(alpha)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        initColorFilterState(colorFilter)
        return true
    }

    override val intrinsicSize: Size get() = getIntrinsicSize()
    /**
     * Example with durationMillis 300 and alpha 1: at 150ms the end painter draws at 0.5, and the
     * start painter draws at 0.5 if fadeStart is set, otherwise at 1.0. From 300ms on, isDone is
     * set.
     */
    override fun DrawScope.onDraw() {
        if (isDone) {
            drawPainterWithAlpha(endPainter, getAlpha())
            return
        }

        val currentTime = SystemClock.uptimeMillis()

        // 如果是第一次绘制，记录动画开始时间
        if (startTime == -1L) {
            startTime = currentTime
        }

        // 计算经过的时间
        val elapsedTime = currentTime - startTime
        // 计算渐变百分比
        val fraction = elapsedTime.toFloat() / durationMillis
        // 确保渐变百分比在 0 到 1 之间
        val progress = MathUtils.clamp(fraction, 0f, 1f)
        // 计算结束图像当前帧的透明度
        val nextAlpha = progress * getAlpha()
        // 如果 fadeStart 为 true，则调整起始图像的透明度
        val startAlpha = if (fadeStart) getAlpha() - nextAlpha else getAlpha()

        // 判断动画是否完成
        isDone = fraction >= 1f

        // The start painter is drawn first so that the end painter is layered on top of it.
        drawPainterWithAlpha(startPainter, startAlpha)
        drawPainterWithAlpha(endPainter, nextAlpha)

        if (isDone) {
            // 动画完成，释放起始图像
            startPainter = null
        } else {
            // 如果动画未完成，请求重绘
            val pass=this@CrossfadePainter.getPass()
            setPass(pass+1)
        }
    }
}
