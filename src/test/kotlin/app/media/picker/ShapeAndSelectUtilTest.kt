package app.media.picker

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Shape specs ("colour-radius", "-" between parts, "$" between shapes) become drawables, in code and from XML. */
@RunWith(RobolectricTestRunner::class)
class ShapeAndSelectUtilTest {
    private val context = RuntimeEnvironment.getApplication()
    private val density get() = context.resources.displayMetrics.density

    @Test
    fun colourAndRadiusGiveARoundedRectangle() {
        val d = ShapeAndSelectUtil.createDrawable(context, "#f6f6f6-8") as GradientDrawable
        assertEquals(GradientDrawable.RECTANGLE, d.shape)
        assertEquals(0xFFF6F6F6.toInt(), d.color!!.defaultColor)
        assertEquals(8 * density, d.cornerRadius, 0.01f)
    }

    @Test
    fun fourRadiiAreLeftTopRightTopLeftBottomRightBottom() {
        val d = ShapeAndSelectUtil.createDrawable(context, "#FFCF40-0,0,0,7") as GradientDrawable
        assertEquals(0xFFFFCF40.toInt(), d.color!!.defaultColor)
        val r = 7 * density
        assertArrayEquals(floatArrayOf(0f, 0f, 0f, 0f, r, r, 0f, 0f), d.cornerRadii, 0.01f)
    }

    @Test
    fun strokedShapesAndShapeListsSplitTheirParts() {
        val stroked = ShapeAndSelectUtil.createDrawable(context, "3-#ff0000-2-4-#00ff00") as GradientDrawable
        assertEquals(0xFF00FF00.toInt(), stroked.color!!.defaultColor)
        assertEquals(4 * density, stroked.cornerRadius, 0.01f)
        val last = ShapeAndSelectUtil.createDrawable(context, "#fff$#000-4") as GradientDrawable
        assertEquals(0xFF000000.toInt(), last.color!!.defaultColor)
    }

    @Test
    fun inflaterFactoryAppliesLayoutShape() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        ShapeAndSelectUtil.installFactory(activity)
        val layoutShape = context.resources.getIdentifier("layout_shape", "attr", context.packageName)
        val attrs = Robolectric.buildAttributeSet().addAttribute(layoutShape, "#f6f6f6-8").build()
        val view: View = activity.layoutInflater.factory2!!.onCreateView(null, "TextView", activity, attrs)!!
        assertEquals(8 * density, (view.background as GradientDrawable).cornerRadius, 0.01f)
    }
}
