package request

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import coil.request.ImageRequest
import coil.transform.Transformation

/** Builds a Coil [ImageRequest] in the form coilPainter writes it. */
object LoadRequest {
    class ImageLoaderBuilder(context: Context) {
        private val builder = ImageRequest.Builder(context)

        fun data(data: Any?) = apply { builder.data(data) }
        fun placeholder(drawable: Drawable?) = apply { builder.placeholder(drawable) }
        fun placeholderRes(@DrawableRes id: Int) = apply { builder.placeholder(id) }
        fun errorRes(@DrawableRes id: Int) = apply { builder.error(id) }
        fun crossfade(enable: Boolean) = apply { builder.crossfade(enable) }

        /** Entries that are not Coil transformations are skipped. */
        fun transformations(list: List<Any?>) = apply { builder.transformations(list.filterIsInstance<Transformation>()) }

        /** The load follows the owner's lifecycle. */
        fun target(owner: LifecycleOwner) = apply { builder.lifecycle(owner) }
        fun build(): ImageRequest = builder.build()
    }
}
