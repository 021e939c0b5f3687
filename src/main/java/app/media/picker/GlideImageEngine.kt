/*
 * Implements the picture selector's ImageEngine on top of Glide. Every method first checks the
 * context with ActivityCompatHelper.assertValidRequest and returns silently when it fails.
 * Otherwise it starts a Glide request bound to that context. Full images load at the target's size
 * or at a caller-given size, grid cells at a fixed 200x200 center crop, and album covers as small
 * transformed bitmaps. The pause and resume methods act on all requests Glide tracks for the same
 * context.
 */
package app.media.picker

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import imagetransform.CornerTransformation
import imagetransform.CropTransformation

object GlideImageEngine : ImageEngine{
    /**
     * Loads a network picture or a local picture into ImageView
     */
    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {

        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // No size override here, so Glide sizes the load from the ImageView itself.
        Glide.with(context!!)
            .load(url)

            .into(imageView!!)
    }
    override fun loadImage(context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int) {

        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // maxWidth and maxHeight replace the view's size as the decode target, so the bitmap is
        // sized to those bounds, not to the view.
        Glide.with(context!!).load(url).override(maxWidth, maxHeight)
            .into(imageView!!)
    }

    /**
     * To load a picture in ImageView, it is cropped to fit the imageView
     */
    override fun loadGridImage(context: Context?, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Grid cells always request 200x200 whatever the view size, then centerCrop fills that
        // square.
        Glide.with(context!!)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }
    override fun pauseRequests(context: Context?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Pausing and resuming go through the same Glide.with(context) manager that the loads
        // above used, so they affect those loads.
        Glide.with(context!!).pauseRequests()
    }

    override fun resumeRequests(context: Context?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context!!).resumeRequests()
    }


    /**
     * Load the album cover picture
     * @param url        Resource to load
     */
    override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // sizeMultiplier scales the 180x180 override, so the cover is requested at about 90x90.
        // CropTransformation then CornerTransformation(8) run in that order on the bitmap.
        Glide.with(context!!)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CropTransformation(), CornerTransformation(8))
            .into(imageView)
    }

}
