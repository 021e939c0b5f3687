/*
 * Turns compact string attributes (layout_shape and layout_select) into backgrounds, state lists,
 * ripples, frame animations, tinted images and text color lists while views are inflated.
 * installFactory puts ShapeAndSelectFactory on an activity's LayoutInflater. For each tag, the
 * factory creates the view through AppCompat or by name, builds a base drawable from layout_shape
 * with createDrawable, and then layers states onto it from layout_select with
 * createBackgroundDrawable. Colors are hex literals or color resource names, sizes are dp scaled
 * by display density, and state digits 0 to 4 pick selected, checked, focused, pressed and
 * disabled. Debug builds throw on malformed input, while release builds log factory failures and
 * keep the view's old background.
 */
package app.media.picker

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppContext
import app.settings.DebugConfig
import app.ui2.logWarnDefaultTag
import app.ui2.logWarnExceptionDefaultTag
import com.lt.dygzs.showcode.R
import app.media.picker.BitmapUtils
import com.lt.dygzs.showcode.view.MyImageView
import com.lt.dygzs.showcode.view.PreviewConstraintLayout
import com.lt.dygzs.showcode.view.PreviewImageView
import com.lt.dygzs.showcode.view.PreviewLinearLayout
import com.lt.dygzs.showcode.view.PreviewTextView
import com.lt.dygzs.showcode.view.PreviewView

/**
 * 通过layout_shape和layout_select属性在代码中生成shape和selector背景
 */
internal object ShapeAndSelectUtil {
    /**
     * Returns the object itself, giving callers an instance-style accessor to the same singleton.
     */
    val instance get() = this

    //注意,设置shape时的顺序和状态值不要搞错了
    private val stateAll = intArrayOf(
        -android.R.attr.state_selected, -android.R.attr.state_checked,
        -android.R.attr.state_focused, -android.R.attr.state_pressed,
        android.R.attr.state_enabled
    )
    /**
     * These single-state specs serve as StateListDrawable keys and as lookups in
     * createTextColorList. stateAll, declared just before them, matches only an enabled view that
     * is none of selected, checked, focused or pressed. It is the normal-state entry and never
     * overlaps these specs.
     */
    private val stateSelected = intArrayOf(android.R.attr.state_selected)
    private val stateChecked = intArrayOf(android.R.attr.state_checked)
    private val stateFocused = intArrayOf(android.R.attr.state_focused)
    private val statePressed = intArrayOf(android.R.attr.state_pressed)
    /**
     * A negative attribute means the state must be absent, so this spec matches a disabled view.
     */
    private val stateDisabled = intArrayOf(-android.R.attr.state_enabled)
    /**
     * This order must line up with the color array built in createTextColorList: normal, selected,
     * checked, focused, pressed, disabled. ColorStateList uses the first spec that matches.
     * Because stateAll excludes every other state, listing it first does not shadow them.
     */
    private val stateSpecs = arrayOf<IntArray>(
        stateAll,
        stateSelected,
        stateChecked,
        stateFocused,
        statePressed,
        stateDisabled
    )

    /**
     * Looks up a resource by name in the app's own package. getIdentifier returns 0 when no such
     * name exists, and callers pass that 0 straight into their resource loads.
     */
    private fun getResourceId(context: Context, name: String, dirName: String): Int =
        context.resources.getIdentifier(name, dirName, context.packageName)

    /**
     * Parses a dp number and scales it by screen density, e.g. "4" on a 2.0-density screen gives
     * 8f px. Debug builds throw on text that is not a number. Release builds treat it as 0, so a
     * bad size becomes no stroke or no corner without any error.
     */
    private fun dpToPx(res: Resources, dpString: String): Float {
        val originValue = dpString.toFloatOrNull() ?: if (DebugConfig.isDebug()) {
            throw RuntimeException("传入的字符串无法转换为数字:$dpString")
        } else {
            0f
        }
        return originValue * res.displayMetrics.density
    }

    /**
     * Maps the state digit used in layout_select to its spec: 0 selected, 1 checked, 2 focused, 3
     * pressed, 4 disabled. Any other text throws, which the factory logs in release.
     */
    private fun stateFromIndex(state: String): IntArray = when (state) {
        "0" -> stateSelected
        "1" -> stateChecked
        "2" -> stateFocused
        "3" -> statePressed
        "4" -> stateDisabled
        else -> throw RuntimeException("select属性没有写明对应状态:$state")
    }

    /**
     * A single value gives every corner the same radius. Four comma-separated values are read as
     * top-left, top-right, bottom-left, bottom-right and then reordered into the clockwise order
     * setCornerRadii expects. For example, "1,2,3,4" yields top-left 1, top-right 2, bottom-right
     * 4, bottom-left 3, each times density. Fewer than four values throws an index error.
     */
    private fun applyCorners(
        resources: Resources,
        s: String,
        drawable: GradientDrawable
    ) {
        if (s.contains(',')) {
            val split = s.split(',')
            val leftTop = dpToPx(resources, split[0])
            val rightTop = dpToPx(resources, split[1])
            val rightBottom = dpToPx(resources, split[3])
            val leftBottom = dpToPx(resources, split[2])
            // setCornerRadii takes 8 values: an x/y radius pair per corner,
            // clockwise from the top-left corner
            val radii = floatArrayOf(
                leftTop, leftTop,
                rightTop, rightTop,
                rightBottom, rightBottom,
                leftBottom, leftBottom
            )
            drawable.cornerRadii = radii
        } else {
            drawable.cornerRadius = dpToPx(resources, s)
        }
    }

    /**
     * Uses the single-argument Resources.getDrawable, so no theme is applied to the loaded image.
     */
    private fun loadDrawable(res: Resources, id: Int): Drawable {
        val drawable = res.getDrawable(id)
        return drawable
    }

    /**
     * Text starting with '#' is a hex literal, and short forms are widened by doubling each digit.
     * So "#f0a" becomes "#ff00aa", and "#8f0a" becomes "#88ff00aa" with the first pair as alpha.
     * Lengths other than 4, 5, 7 or 9 throw. Any other text is treated as a color resource name,
     * found with getResourceId and read without a theme. Debug builds also require that resource
     * to be referenced through a layout_color attribute.
     */
    private fun resolveColor(context: Context, color: String, attrs: AttributeSet?): Int {
        return if (color.startsWith('#')) {
            val finalColor = when (color.length) {
                4 -> {
                    val charArray = color.toCharArray()
                    val second = charArray[1]
                    val thire = charArray[2]
                    val four = charArray[3]
                    "#" + second.toString() + second + thire + thire + four + four
                }
                7 -> color
                5 -> {
                    val charArray = color.toCharArray()
                    val second = charArray[1]
                    val thire = charArray[2]
                    val four = charArray[3]
                    val five = charArray[4]
                    "#" + second + second + thire + thire + four + four + five + five//升级透明通道
                }
                9 -> color//已经存在透明通道
                else -> throw RuntimeException("颜色值错误,位数不对:$color")
            }
            // Color.parseColor reads seven characters as opaque RRGGBB and nine as AARRGGBB.
            Color.parseColor(finalColor)
        } else {
            val id = getResourceId(context, color, "color")
            if (DebugConfig.isDebug()) {
                checkColorAttrs(id, attrs)
            }
            context.resources.getColorValue(id)
        }
    }

    private fun Resources.getColorValue(id: Int): Int {
        return getColor(id)
    }

    /**
     * This is a debug-only guard: a color fetched by name must also be the value of one of
     * layout_color1 to layout_color5 on the same element. Compiled layouts report a resource
     * reference as "@" followed by its numeric id, which is why the id is formatted that way
     * before comparing. When attrs is null, as with createDrawable's default, nothing is checked.
     */
    private fun checkColorAttrs(id: Int, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val resName = "@$id"
        //id没有通过layout_color1~5中的任何一个属性引用时抛出异常
        if (resName != attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_color1")
            && resName != attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_color2")
            && resName != attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_color3")
            && resName != attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_color4")
            && resName != attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_color5")
        ) {
            // The message includes the resource's full name, looked up through the application
            // context, so the offending color can be located.
            throw RuntimeException("发现使用color资源,但未使用layout_colorx来引用,混淆后可能会出现问题:" + AppContext.context.resources.getResourceName(id))
        }
    }

    /**
     * Adds stateBackground under the given state digit. An existing StateListDrawable is extended
     * in place, and since a state list uses its first matching entry, a new state loses to any
     * earlier entry that also matches. Any other background becomes the normal-state entry of a
     * new list. With no background at all, the new list has no normal entry, and the view shows
     * nothing outside the chosen state.
     */
    private fun addStateDrawable(
        background: Drawable?,
        state: String,
        stateBackground: Drawable?
    ): StateListDrawable {
        return if (background is StateListDrawable) {
            background.addState(stateFromIndex(state), stateBackground)
            background
        } else {
            StateListDrawable().also { s ->
                if (background != null) {
                    s.addState(stateAll, background)
                }
                s.addState(stateFromIndex(state), stateBackground)
            }
        }
    }

    /**
     * A plain color gives a solid fill. A comma list is a gradient: its last item is an angle and
     * every earlier item is a color. For example, "#f00,#00f,90" resolves two colors and uses
     * RIGHT_LEFT. Only multiples of 45 from 0 to 315 are accepted, and a non-numeric or other
     * angle throws.
     */
    private fun createGradientDrawable(
        context: Context,
        shape: String,
        attrs: AttributeSet?
    ): GradientDrawable {
        return if (shape.contains(',')) {
            val list = shape.split(*charArrayOf(','))
            val orientation = list[list.size - 1].toIntOrNull()
                ?: throw RuntimeException("shape设置渐变色时最后一位需要设置角度:$shape")
            GradientDrawable(
                when (orientation) {
                    0 -> GradientDrawable.Orientation.TOP_BOTTOM
                    45 -> GradientDrawable.Orientation.TR_BL
                    90 -> GradientDrawable.Orientation.RIGHT_LEFT
                    135 -> GradientDrawable.Orientation.BR_TL
                    180 -> GradientDrawable.Orientation.BOTTOM_TOP
                    225 -> GradientDrawable.Orientation.BL_TR
                    270 -> GradientDrawable.Orientation.LEFT_RIGHT
                    315 -> GradientDrawable.Orientation.TL_BR
                    else -> throw RuntimeException("shape设置渐变色时角度有误:$shape")
                },
                IntArray(list.size - 1) { i ->
                    resolveColor(context, list[i], attrs)
                }
            )
        } else {
            GradientDrawable().apply {
                setColor(resolveColor(context, shape, attrs))
            }
        }
    }

    /**
     * Builds a full ColorStateList over stateSpecs so that only one state changes. The normal
     * entry keeps the current text color and the chosen state gets the new color. Every other
     * state keeps what the old list returned for it, falling back to the current color. Repeated
     * calls therefore accumulate: a pressed color set first survives a later selected color,
     * because the pressed spec still matches in the old list.
     */
    private fun createTextColorList(
        context: Context,
        tv: TextView,
        textColor: String,
        state: String,
        attrs: AttributeSet?
    ): ColorStateList {
        val oldColors = tv.textColors
        // currentTextColor is the color for the view's present state. It is used as the new normal
        // color and as the fallback when the old list has no match for a state.
        val oldDefaultColor = tv.currentTextColor
        val newColor = resolveColor(context, textColor, attrs)
        return ColorStateList(
            stateSpecs,
            intArrayOf(
                oldDefaultColor,
                if (state == "0") newColor else oldColors.getColorForState(
                    stateSelected,
                    oldDefaultColor
                ),
                if (state == "1") newColor else oldColors.getColorForState(
                    stateChecked,
                    oldDefaultColor
                ),
                if (state == "2") newColor else oldColors.getColorForState(
                    stateFocused,
                    oldDefaultColor
                ),
                if (state == "3") newColor else oldColors.getColorForState(
                    statePressed,
                    oldDefaultColor
                ),
                if (state == "4") newColor else oldColors.getColorForState(
                    stateDisabled,
                    oldDefaultColor
                )
            )
        )
    }

    /**
     * Works like checkColorAttrs but against layout_img1 to layout_img5. It guards every mipmap or
     * drawable looked up by name in debug builds.
     */
    private fun checkImageAttrs(id: Int, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val resName = "@$id"
        //id没有通过layout_img1~5中的任何一个属性引用时抛出异常
        if (resName != attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_img1")
            && resName != attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_img2")
            && resName != attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_img3")
            && resName != attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_img4")
            && resName != attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_img5")
        ) {
            throw RuntimeException("发现使用图片资源,但未使用layout_imgx来引用,混淆后可能会出现问题:" + AppContext.context.resources.getResourceName(id))
        }
    }

    /**
     * Applies the same two attributes while the view is shown in the layout editor preview. It
     * runs only when isInEditMode is true, the build is debug and attrs are present. The shape is
     * applied first so that select can add states on top of it, and the TypedArray is recycled
     * after both values are used.
     */
    fun applyEditModeBackground(view: View, context: Context, attrs: AttributeSet?) {
        if (!view.isInEditMode) {
            return
        }
        if (!DebugConfig.isDebug()) {
            return
        }
        if (attrs == null) {
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.shapeAndSelectUtil)
        val mBackground = typedArray.getString(R.styleable.shapeAndSelectUtil_layout_shape)
        if (mBackground != null) {
            view.background = createDrawable(context, mBackground, attrs)
        }
        val mBackgroundTemp =
            typedArray.getString(R.styleable.shapeAndSelectUtil_layout_select)
        if (mBackgroundTemp != null) {
            view.background =
                createBackgroundDrawable(context, view, view.background, mBackgroundTemp, attrs)
        }
        typedArray.recycle()
    }


    /**
     * 给activity的LayoutInflater设置Factory2,用来处理layout_shape和layout_select属性
     */
    fun installFactory(activity: Activity) {
        // LayoutInflater accepts only one factory, and setFactory2 throws if one is already set.
        // This must therefore run before anything else installs a factory on the activity's
        // inflater; for an AppCompatActivity that means before super.onCreate.
        activity.layoutInflater.factory2 = ShapeAndSelectFactory(activity)
    }

    /**
     * Every inflated tag passes through the four-argument onCreateView. createCompatView makes the
     * view, and applyShapeAndSelect reads layout_shape and layout_select from the raw attributes
     * and replaces the background. Returning null hands creation back to LayoutInflater's default
     * path.
     */
    private class ShapeAndSelectFactory(val activity: Activity) : LayoutInflater.Factory2 {
        /**
         * Used only for activities that are not AppCompatActivity, since those lack their own
         * delegate. It is created on first use without synchronization, which assumes inflation
         * happens on a single thread.
         */
        private val delegate: AppCompatDelegate by lazy(LazyThreadSafetyMode.NONE) {
            AppCompatDelegate.create(activity, null)
        }

        /**
         * A non-empty shape replaces the base with a freshly built drawable. Otherwise the view's
         * existing background, for example from android:background, is the base. A non-empty
         * select then layers states, tints or a ripple onto that base. The background is assigned
         * only after both steps succeed. On failure, release builds just log and keep the old
         * background, while debug builds rethrow.
         */
        private fun setShapeAndSelect(
            view: View, noEmptyShape: Boolean?, shape: String?, noEmptySelect: Boolean?,
            select: String?,
            attrs: AttributeSet?
        ) {
            try {
                var drawable: Drawable? = if (noEmptyShape == true) {
                    // noEmptyShape is true only when shape is non-null, so the !! cannot fail
                    // here; the same holds for select below.
                    createDrawable(activity, shape!!, attrs)
                } else {
                    view.background
                }
                if (noEmptySelect == true) {
                    drawable =
                        createBackgroundDrawable(
                            activity,
                            view,
                            drawable,
                            select!!,
                            attrs
                        )
                }
                view.background = drawable
            } catch (e: Throwable) {
                logWarnExceptionDefaultTag(e)
                if (DebugConfig.isDebug()) {
                    throw e
                }
                logWarnDefaultTag(
                    "ShapeAndSelectLayoutInflaterFactory2.setShapeAndSelect 142 : ${activity::class.java.name}$e"
                )
            }
        }

        /**
         * Builds known tags directly, including unqualified framework names such as View and
         * LinearLayout. Debug builds throw for any other name so that it gets added here. Release
         * builds instead call the (Context, AttributeSet) constructor through reflection.
         */
        private fun createViewByName(
            name: String,
            context: Context,
            attrs: AttributeSet
        ): View {
            return when (name) {
                "com.lt.dygzs.showcode.view.PreviewConstraintLayout" -> PreviewConstraintLayout(context, attrs)
                "androidx.constraintlayout.widget.ConstraintLayout" -> ConstraintLayout(
                    context,
                    attrs
                )
                "com.lt.dygzs.showcode.view.PreviewView" -> PreviewView(context, attrs)
                "com.lt.dygzs.showcode.view.PreviewLinearLayout" -> PreviewLinearLayout(context, attrs)
                // Android 基本布局
                "RelativeLayout" -> RelativeLayout(context, attrs)
                "com.lt.dygzs.showcode.view.PreviewTextView" -> PreviewTextView(context, attrs)
                "View" -> View(context, attrs)
                "LinearLayout" -> LinearLayout(context, attrs)
                "FrameLayout" -> FrameLayout(context, attrs)
                "com.lt.dygzs.showcode.view.PreviewImageView" -> PreviewImageView(context, attrs)
                else -> {
                    if (DebugConfig.isDebug()) {
                        throw RuntimeException("""ShapeAndSelectLayoutInflaterFactory2.createViewGroup 139 : $name  !!!!!!!!!!!!添加上去可以提高性能减少反射带来的消耗""")
                    } else {
                        // Names without a dot are looked up under android.widget. A class that
                        // cannot be found or built throws here, and applyShapeAndSelect catches it
                        // and returns null so the inflater creates the view itself.
                        Class.forName(
                            if (name.contains('.')) name else
                                "android.widget.$name"
                        ).getConstructor(Context::class.java, AttributeSet::class.java)
                            .newInstance(context, attrs) as View
                    }
                }
            }
        }

        /**
         * ImageView tags become MyImageView. Every other tag goes to an AppCompat delegate: the
         * activity's own when it is an AppCompatActivity, otherwise the lazily created one. The
         * delegate can return null for tags it does not build, which sends applyShapeAndSelect
         * down its own creation path.
         */
        fun createCompatView(parent: View?, name: String?, context: Context, attrs: AttributeSet) =
            if (name == "ImageView"
                || name == "androidx.appcompat.widget.AppCompatImageView"
            ) MyImageView(context, attrs) else
                if (activity is AppCompatActivity) {
                    activity.delegate.createView(parent, name, context, attrs)
                } else {
                    delegate.createView(parent, name, context, attrs)
                }

        override fun onCreateView(
            parent: View?,
            name: String,
            context: Context,
            attrs: AttributeSet
        ): View? {
            val compatView = createCompatView(parent, name, context, attrs)
            return applyShapeAndSelect(name, context, attrs, compatView)
        }

        /**
         * Returning null lets LayoutInflater create the view by its normal path for this overload.
         */
        override fun onCreateView(
            name: String,
            context: Context,
            attrs: AttributeSet
        ): View? {
            return null
        }

        /**
         * When no view has been created yet, one is built here only if either attribute is
         * non-empty. Otherwise null is returned so default inflation proceeds. Errors on that path
         * are logged, rethrown in debug, and also end in null. A view that already exists just
         * gets the attributes applied and is returned as is.
         */
        fun applyShapeAndSelect(
            name: String,
            context: Context,
            attrs: AttributeSet,
            compatView: View?
        ): View? {
            if (compatView == null) {
                try {
                    //我们直接创建一个新对象,由于系统并没有处理这个属性所以需要我们处理这个属性
                    val shape = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_shape")
                    val select = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_select")
                    // The value is null when the attribute is absent and false when it is present
                    // but empty; only true triggers processing.
                    val noEmptyShape = shape?.isNotEmpty()
                    val noEmptySelect = select?.isNotEmpty()
                    if (noEmptyShape == true || noEmptySelect == true) {
                        //还原策略:创建对应的控件和系统处理流程后应用自定义属性
                        val it = createViewByName(name, context, attrs)
                        //因为自定义是在系统解析完对应属性后处理的,所以XML中设置的属性可能被覆盖
                        setShapeAndSelect(it, noEmptyShape, shape, noEmptySelect, select, attrs)
                        return it
                    }
                } catch (e: Throwable) {
                    logWarnExceptionDefaultTag(e)
                    if (DebugConfig.isDebug()) {
                        throw e
                    }
                }
                return null
            }
            val shape =
                attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_shape")
            val select =
                attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_select")
            val noEmptyShape = shape?.isNotEmpty()
            val noEmptySelect = select?.isNotEmpty()
            if (noEmptyShape == true || noEmptySelect == true) {
                setShapeAndSelect(compatView, noEmptyShape, shape, noEmptySelect, select, attrs)
            }
            return compatView
        }
    }


    /**
     * Splits one shape string on '-'. A leading digit from 0 to 5 picks a special form. Otherwise
     * one part is a filled oval and two parts are a filled rectangle with corners. For example,
     * "3-#000-1-4-#fff" is a rectangle with a 1dp black stroke, 4dp corners and white fill.
     * "#f00-8" is a red rectangle with 8dp corners, and "#f00" is a red oval. Any other part count
     * throws.
     */
    fun createDrawable(context: Context, data: String, attrs: AttributeSet? = null): Drawable {
        // The segments are built in order, so each one is parsed and checked. The drawable of the
        // last segment is returned.
        if (data.contains('$')) {
            var temp: Drawable? = null
            data.split('$').forEach {
                temp = createDrawable(context, it, attrs)
            }
            return temp
                ?: throw RuntimeException("shape生成多个shape时出错,具体请参考注释")
        }
        // The forms are 0 color-width (oval stroke), 1 color-width-corners, 2 color-width-fill and
        // 3 color-width-corners-fill. A fill may be a comma gradient, since commas are not split
        // here. Stroke widths are truncated to whole pixels, so 1dp at density 1.5 gives 1px.
        val list = data.split('-')
        when (list[0]) {
            //0: 圆形描边
            "0" -> {
                return GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setStroke(
                        dpToPx(context.resources, list[2]).toInt(),
                        resolveColor(context, list[1], attrs)
                    )
                }
            }
            //1: 矩形描边,带圆角
            "1" -> {
                return GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(
                        dpToPx(context.resources, list[2]).toInt(),
                        resolveColor(context, list[1], attrs)
                    )
                    applyCorners(
                        context.resources,
                        list[3],
                        this
                    )
                }
            }
            //2: 圆形填充并描边
            "2" -> {
                // The fill is list[3] here but list[4] in form 3, because form 3 places its
                // corners at index 3.
                return createGradientDrawable(context, list[3], attrs).apply {
                    shape = GradientDrawable.OVAL
                    setStroke(
                        dpToPx(context.resources, list[2]).toInt(),
                        resolveColor(context, list[1], attrs)
                    )
                }
            }
            //3: 矩形填充并描边,带圆角
            "3" -> {
                return createGradientDrawable(context, list[4], attrs).apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(
                        dpToPx(context.resources, list[2]).toInt(),
                        resolveColor(context, list[1], attrs)
                    )
                    applyCorners(
                        context.resources,
                        list[3],
                        this
                    )
                }
            }
            //4: mipmap图片组成的帧动画
            "4" -> {
                // Builds a frame animation from mipmap names. With exactly two parts, each comma
                // item carries its own name (item[0]) and duration (item[1]). With a third part,
                // that part is a single duration in milliseconds applied to every frame. A
                // non-numeric duration throws NumberFormatException.
                return AnimationDrawable().apply {
                    val resources = list[1]
                    val r = context.resources
                    if (list.size == 2) {
                        resources.split(',').forEach {
                            val item = it.split(*charArrayOf())
                            val imageResName = item[0]
                            val time = item[1]
                            val id = getResourceId(context, imageResName, "mipmap")
                            if (DebugConfig.isDebug()) {
                                checkImageAttrs(id, attrs)
                            }
                            addFrame(loadDrawable(r, id), time.toInt())
                        }
                    } else {
                        val time = list[2].toInt()
                        resources.split(',').forEach {
                            val imageResName = it
                            val id = getResourceId(context, imageResName, "mipmap")
                            if (DebugConfig.isDebug()) {
                                checkImageAttrs(id, attrs)
                            }
                            addFrame(loadDrawable(r, id), time)
                        }
                    }
                }
            }
            //5: drawable图片组成的帧动画
            "5" -> {
                // Same as form 4, except the names are resolved as drawable resources instead of
                // mipmaps.
                return AnimationDrawable().apply {
                    val resources = list[1]
                    val r = context.resources
                    if (list.size == 2) {
                        resources.split(',').forEach {
                            val item = it.split(*charArrayOf())
                            val imageResName = item[0]
                            val time = item[1]
                            val id = getResourceId(context, imageResName, "drawable")
                            if (DebugConfig.isDebug()) {
                                checkImageAttrs(id, attrs)
                            }
                            addFrame(loadDrawable(r, id), time.toInt())
                        }
                    } else {
                        val time = list[2].toInt()
                        resources.split(',').forEach {
                            val imageResName = it
                            val id = getResourceId(context, imageResName, "drawable")
                            if (DebugConfig.isDebug()) {
                                checkImageAttrs(id, attrs)
                            }
                            addFrame(loadDrawable(r, id), time)
                        }
                    }
                }
            }
        }
        // Reached only when the first part is not one of the form digits handled above.
        when (list.size) {
            //纯色圆形
            1 -> {
                return createGradientDrawable(context, data, attrs).apply {
                    shape = GradientDrawable.OVAL
                }
            }
            //纯色圆角矩形
            2 -> {
                return createGradientDrawable(context, list[0], attrs).apply {
                    shape = GradientDrawable.RECTANGLE
                    applyCorners(context.resources, list[1], this)
                }
            }
            else -> {
                throw RuntimeException("shape找不到对应的形状,具体请参考注释")
            }
        }
    }

    /**
     * 在原有背景上加入对应状态的背景,或修改图片和字体颜色
     */
    fun createBackgroundDrawable(
        context: Context,
        view: View,
        background: Drawable?,
        data: String,
        attrs: AttributeSet?
    ): Drawable? {
        // result carries the drawable through each step. It starts as the incoming background and
        // is returned unchanged by steps that only alter the view's image or text color.
        var result = background
        // Each segment is applied to the result of the previous one, so states from later segments
        // are appended after earlier ones and lose to them when both match.
        if (data.contains('$')) {
            data.split(*charArrayOf()).forEach {
                result = createBackgroundDrawable(context, view, result, it, attrs)
            }
            return result
        }
        // list[0] holds the operation, with its type in params[0] and its values from params[1]
        // onward. list[1] is the state digit passed to stateFromIndex.
        val list = data.split(*charArrayOf())
        val params = list[0].split(*charArrayOf())
        val type = params[0]
        when (type) {
            //给ImageView的图片着色,作为对应状态的图片
            "" -> {
                // Only an ImageView is changed here; for other views the step does nothing. In
                // every case the background is returned untouched.
                when (view) {
                    is ImageView -> {
                        val colorStr = params[1]
                        val color = resolveColor(context, colorStr, attrs)
                        val myView = view
                        var srcDrawable: Drawable? = myView.drawable
                        val srcBitmapDrawable = srcDrawable as? BitmapDrawable
                        if (srcBitmapDrawable != null) {
                            //复制bitmap,着色时不影响原图
                            val bitmap = srcBitmapDrawable.bitmap
                            srcDrawable = BitmapDrawable(
                                context.resources,
                                bitmap.copy(bitmap.config, bitmap.isMutable)
                            )
                        }
                        // If tinting yields null, the image is left as it was and the background
                        // passes through.
                        val newDrawable = BitmapUtils.tintDrawable(
                            srcDrawable,
                            color,
                            PorterDuff.Mode.SRC_IN
                        ) ?: return result
                        // The current image becomes the normal-state entry and the tinted copy
                        // becomes the entry for the chosen state.
                        myView.setImageDrawable(
                            addStateDrawable(
                                myView.drawable,
                                list[1],
                                newDrawable
                            )
                        )
                    }
                }
                return result
            }
            //给背景着色作为对应状态的背景,无法着色时使用纯色
            "" -> {
                // Bitmap backgrounds are copied before tinting so the untinted original remains
                // the normal-state entry. When tinting yields null, a plain ColorDrawable of the
                // color is used instead.
                val color = resolveColor(context, params[1], attrs)
                var srcDrawable = result
                if (background is BitmapDrawable) {
                    val bitmap = background.bitmap
                    srcDrawable = BitmapDrawable(
                        context.resources,
                        bitmap.copy(bitmap.config, bitmap.isMutable)
                    )
                }
                val tinted = BitmapUtils.tintDrawable(srcDrawable, color, PorterDuff.Mode.SRC_IN)
                val newDrawable = tinted ?: ColorDrawable(color)
                return addStateDrawable(background, list[1], newDrawable)
            }
            //设置TextView对应状态的字体颜色
            "" -> {
                // Only a TextView gets the new color list; other views are left alone, and the
                // background passes through unchanged.
                when (view) {
                    is TextView -> {
                        val myView = view
                        myView.setTextColor(
                            createTextColorList(
                                context,
                                myView,
                                params[1],
                                list[1],
                                attrs
                            )
                        )
                    }
                }
                return result
            }
            //水波纹点击效果
            "" -> {
                // The press color comes from params[2] when three parameters are given and is gray
                // otherwise. The same color is listed under the normal and pressed specs.
                val pressColor = if (params.size == 3) {
                    resolveColor(context, params[2], attrs)
                } else {
                    Color.GRAY//放个默认值,至少好判断
                }
                val colors = intArrayOf(pressColor, pressColor)
                val colorList = ColorStateList(
                    arrayOf(
                        stateAll,
                        statePressed
                    ), colors
                )
                // A params[1] of "0" keeps the current background as the ripple's content; any
                // other value gives a ripple without content. On Android N and later, a
                // rectangular GradientDrawable background is mutated so that using it as the mask
                // does not change drawables sharing its state. Otherwise the current background is
                // the mask. When the background is null, the ripple has no layers and is
                // unbounded.
                return RippleDrawable(
                    colorList,
                    if (params[1] == "0") result else null,
                    //矩形的GradientDrawable先mutate再作为mask
                    if (background is GradientDrawable
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        && background.shape == GradientDrawable.RECTANGLE
                    ) {
                        background.mutate()
                    } else {
                        result
                    }
                )
            }
            //drawable资源作为对应状态的背景
            "" -> {
                // Loads a drawable resource by name and adds it under the chosen state, with the
                // debug image-reference check applied first.
                val id =
                    getResourceId(
                        context,
                        params[1],
                        "drawable"
                    )
                if (DebugConfig.isDebug()) {
                    checkImageAttrs(id, attrs)
                }
                return addStateDrawable(
                    result,
                    list[1],
                    loadDrawable(context.resources, id)
                )
            }
            //mipmap资源作为对应状态的背景
            "" -> {
                // Same as the drawable case, but the name is resolved as a mipmap resource.
                val id =
                    getResourceId(
                        context,
                        params[1],
                        "mipmap"
                    )
                if (DebugConfig.isDebug()) {
                    checkImageAttrs(id, attrs)
                }
                return addStateDrawable(
                    result,
                    list[1],
                    loadDrawable(context.resources, id)
                )
            }
        }
        // Any other type treats list[0] as a full createDrawable shape string. A fresh drawable is
        // built from it and added to the current background under the state in list[1].
        return addStateDrawable(
            result,
            list[1],
            createDrawable(context, list[0], attrs)
        )
    }
}
