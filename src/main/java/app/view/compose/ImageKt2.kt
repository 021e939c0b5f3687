/*
 * Builds Compose image painters: a plain drawable-resource image, and a Coil painter assembled
 * from loosely typed inputs. The painter turns a radius string into crop or corner transformations
 * and picks a placeholder by its runtime type, shaping a colour placeholder to match the radius.
 * It targets the receiving JumpTarget before the request is remembered.
 */
package app.view.compose

import request.LoadRequest
import coil.transform.CircleCropTransformation
import transform.ContextTransform
import coil.transform.RoundedCornersTransformation
import app.core.AppContext
import app.extensions.dpToPx
import app.extensions.parseColor
import app.media.picker.ShapeAndSelectUtil
import coil.compose.rememberImagePainter
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import com.lt.dygzs.showcode.R
import com.lt.dygzs.showcode.base.active.JumpTarget
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import java.io.File

@Composable
fun ResourcesImage(@DrawableRes id: Int, modifier: Modifier=Modifier) =
    Image(painterResource(id), contentDescription = "",modifier=modifier)


/**
 * radius accepts "true" for a circle crop, "a,b,c,d" for four separate corners, any other number
 * for one radius on all corners, and an empty string for no rounding.
 */
@Composable
fun JumpTarget.coilPainter(
    data: Any?,
    load: Boolean = true,
    radius: String = "",
    errorDrawable: Int = R.drawable.illustration_error,
    inside: Boolean = false,
    placeholder: Any? = "#f6f6f6",
): Painter {
    var data = data
    // A path (a string with a slash and no scheme) is loaded as a File; an address stays a string.
    if (data is String && data.contains("/") && !data.contains("://")) data = File(data)
    val imageLoader = LocalImageLoader.current
    val loader = LoadRequest.ImageLoaderBuilder(LocalContext.current).data(data)
    val transforms: MutableList<Any?> = ArrayList()
    if (inside) {
        transforms.add(ContextTransform(AppContext.get()))
    }
    if (radius == "true") {
        transforms.add(CircleCropTransformation())
    } else {
        if (radius.contains(",")) {
            // Each part is read as dp and converted to pixels, so "4,4,0,0" rounds only the top
            // corners, because Coil takes the values as top-left, top-right, bottom-left,
            // bottom-right.
            val list = radius.split(",").map { it.toFloat().dpToPx() }
            transforms.add(RoundedCornersTransformation(list[0], list[1], list[2], list[3]))
        } else if (radius.isNotEmpty()) transforms.add(RoundedCornersTransformation(radius.toFloat()))
    }
    if (placeholder is String && placeholder.isNotEmpty()) {
        // A colour string gives a flat ColorDrawable with no radius, or a ShapeAndSelectUtil
        // drawable built from the colour alone for a circle or from "colour-radius", such as
        // "#f6f6f6-8", for corners. Null, an empty string or another type sets no placeholder.
        val drawable = if (radius.isEmpty())
            ColorDrawable(parseColor(placeholder))
        else if (radius == "true")
            ShapeAndSelectUtil.createDrawable(AppContext.get(), placeholder)
        else ShapeAndSelectUtil.createDrawable(
            AppContext.get(), "$placeholder-$radius"
        )
        loader.placeholder(drawable)
    } else if (placeholder is Int) {
        loader.placeholderRes(placeholder)
    } else if (placeholder is Drawable) {
        loader.placeholder(placeholder)
    }
    loader.crossfade(true)
    loader.errorRes(errorDrawable)
    if (load && radius.isEmpty()) transforms.add(RoundedCornersTransformation(0f))
    loader.transformations(transforms)
    loader.target(this)
    return rememberImagePainter(
        loader.build(), imageLoader,
        ImagePainter.ExecuteCallback.Default
    )
}
