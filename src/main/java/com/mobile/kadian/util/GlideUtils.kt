/*
 * Loads images into ImageViews through Coil. Each load method builds an ImageRequest aimed at the
 * view, using the view's context for both the request and Coil's shared loader, and sets
 * placeholder, error, size or transformations from its arguments. It then enqueues the request, so
 * the image arrives later on its own. The three Glide RequestOptions are built once, on first use
 * of the object. prefetchImage only warms the disk cache ahead of a later load of the same URL,
 * and imgSetNull undoes a load from either library.
 */
package com.mobile.kadian.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.transform.RoundedCornersTransformation
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.mobile.kadian.R
import widget.CenterCropDrawable

/**
 * Holds Glide request options, but every load method below builds a Coil request; imgSetNull
 * clears through both.
 */
object GlideUtils {

    /**
     * All three are assigned in init, which runs on first access to the object, so reading them
     * never hits an uninitialized lateinit. Being public vars, callers may still replace them.
     */
    lateinit var optionsRound:RequestOptions
    lateinit var optionsMe:RequestOptions
    lateinit var optionsHighMe:RequestOptions

    init {
        // The WebpDrawable transform repeats the center crop for animated WebP, which the bitmap
        // transform alone does not cover. PREFER_RGB_565 uses 2 bytes per pixel instead of 4 but
        // drops alpha, and DiskCacheStrategy.ALL caches both the source and the transformed
        // result.
        optionsRound =
                RequestOptions().centerCrop()
                        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(CenterCrop()))
                        .format(DecodeFormat.PREFER_RGB_565)
                        .priority(Priority.LOW)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)


        // Same as optionsRound except fit-center, so the whole image shows inside the view with no
        // cropping.
        optionsMe =
                RequestOptions().fitCenter()
                        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(FitCenter()))
                        .format(DecodeFormat.PREFER_RGB_565)
                        .priority(Priority.LOW)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

        // Differs from optionsMe only in leaving out RGB_565, so Glide decodes at its default
        // format and keeps full color and alpha.
        optionsHighMe =
                RequestOptions().fitCenter()
                        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(FitCenter()))
                        .priority(Priority.LOW)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    /**
     * 使用Coil预加载图片到缓存
     * 用于提前加载即将显示的图片
     * @param context 上下文（用于ImageLoader和Builder）
     * @param url 图片URL
     */
    fun prefetchImage(context: Context, url: String) {
        // With no target set, the request only fills the caches and its decoded result is thrown
        // away.
        val request = coil.request.ImageRequest.Builder(context)
            .data(url)
            .memoryCachePolicy(coil.request.CachePolicy.DISABLED) // 不加载到内存，只缓存到磁盘
            .build()
        // enqueue returns at once; the returned Disposable is dropped, so this prefetch cannot be
        // cancelled from here.
        coil.Coil.imageLoader(context).enqueue(request)
    }

    @JvmStatic
    fun loadCircle(context: Context, resource: Any?, imageView: ImageView) {
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        // Coil cancels any earlier request still running on the same view, so a quickly rebound
        // view ends up showing only the last image asked for.
        val request = coil.request.ImageRequest.Builder(imageView.context)
            .data(resource)
            .target(imageView)
            .apply {
                // Placeholder and error each get their own CenterCropDrawable of the template
                // image, built on each call from the context argument's resources.
                placeholder(CenterCropDrawable(context.resources, R.mipmap.ic_place_holder_template))
                error(CenterCropDrawable(context.resources, R.mipmap.ic_place_holder_template))
                // CircleCropTransformation crops to the largest centered circle, so a 200×100
                // image becomes a 100×100 circle.
                transformations(coil.transform.CircleCropTransformation())
            }
            .build()
        imageLoader.enqueue(request)
    }

    @JvmStatic
    fun loadNormal(
        context: Context,
        resourceId: Any?,
        imageView: ImageView
    ) {
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        val request = coil.request.ImageRequest.Builder(imageView.context)
            .data(resourceId)
            .target(imageView)
            .apply {
                // Unlike loadCircle, only a placeholder is set: there is no error drawable and no
                // transformation.
                placeholder(CenterCropDrawable(context.resources, R.mipmap.ic_place_holder_template))
            }
            .build()
        imageLoader.enqueue(request)
    }

    @JvmStatic
    fun loadNormalM(
        context: Context?,
        url: Any?,
        imageView: ImageView,
        thumbnail:Float = 1.0F,
        corner: Float = 0F,
        placeholder: Int? = null,
        isNoAnim:Boolean = false,
        isCircleCrop:Boolean = false,
        skipMemoryCache: Boolean = false,
    ) {
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        // corner is in dp, so corner 8 on a density-3 screen gives a 24 px radius on every corner.
        // The default of 0 still adds a RoundedCornersTransformation, just with radius 0.
        val request = coil.request.ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                // A circle crop takes the place of the rounded corners.
                if (isCircleCrop) transformations(coil.transform.CircleCropTransformation())
                else transformations(RoundedCornersTransformation(SizeUtils.dp2px(corner).toFloat()))
                // placeholder is a drawable resource id; a null id leaves the placeholder unset.
                placeholder?.let { this.placeholder(it) }
                // Skipping the memory cache makes a changed file at the same path load afresh.
                if (skipMemoryCache) memoryCachePolicy(coil.request.CachePolicy.DISABLED)
            }
            .build()
        imageLoader.enqueue(request)
    }


    @JvmStatic
    fun imgSetNull(vararg imageViews:ImageView?){
        // filterNotNull lets callers pass views that may be null. Each remaining view is cleared
        // in Glide and disposed in Coil, so no pending request from either library can still write
        // into it.
        imageViews.filterNotNull().forEach {
            Glide.with(it.context).clear(it)
            coil.util.CoilUtils.dispose(it)
            // Set last so an image already delivered is removed too, not only requests still in
            // flight.
            it.setImageDrawable(null)
        }
    }

    @JvmStatic
    fun loadHighQualityCommon(
        context: Context,
        url: String?,
        imageView: ImageView,
        placeholder:Drawable? = CenterCropDrawable(context.resources, R.mipmap.ic_place_holder_template),
        errorHolder: Drawable? = CenterCropDrawable(context.resources, R.mipmap.ic_place_holder_template)
    ) {
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        val request = coil.request.ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                // The default drawables are built on each call from the context argument, and an
                // explicit null sets no drawable for that slot. No size or transformation is set,
                // so Coil sizes the image from the view.
                placeholder(placeholder)
                error(errorHolder)
            }
            .build()
        imageLoader.enqueue(request)
    }

    @JvmStatic
    fun loadRounderCorner(
        context: Context,
        url: Any?,
        imageView: ImageView,
        angle:Float,
        placeholder:Drawable? = CenterCropDrawable(context.resources, R.mipmap.ic_place_holder_template),
        errorHolder: Drawable? = CenterCropDrawable(context.resources, R.mipmap.ic_place_holder_template)
    ) {
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        val request = coil.request.ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                placeholder(placeholder)
                error(errorHolder)
                // angle is in dp and is turned into pixels on each call; the single-radius
                // RoundedCornersTransformation rounds all four corners alike.
                transformations(RoundedCornersTransformation(SizeUtils.dp2px(angle).toFloat()))
            }
            .build()
        imageLoader.enqueue(request)
    }

    @JvmStatic
    fun loadCommon(
        url: String?,
        imageView: ImageView,
        placeholder:Int = R.mipmap.ic_place_holder_template,
        errorHolder: Int = R.mipmap.ic_place_holder_template
    ) {
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        val request = coil.request.ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                // Here placeholder and error are resource ids, not drawables, so Coil resolves
                // them itself with the request's context. Both default to the template image.
                placeholder(placeholder)
                error(errorHolder)
            }
            .build()
        imageLoader.enqueue(request)
    }

    @JvmStatic
    fun loadCommonOverSize(
        url: Any?,
        imageView: ImageView,
        placeholder:Int = R.mipmap.ic_place_holder_template,
        errorHolder: Int = R.mipmap.ic_place_holder_template,
        width: Int = 0,
        height: Int = 0
    ) {
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        // With width 1080 and height 0 the size check fails and the view's size is used; only when
        // both are positive, such as 1080 by 1920, does the explicit size apply.
        val request = coil.request.ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                // An explicit size, in pixels, replaces the one Coil would take from the view; without
                // one (width and height 0) Coil takes the view's size.
                if (width > 0 && height > 0) size(width, height)
                placeholder(placeholder)
                error(errorHolder)
            }
            .build()
        imageLoader.enqueue(request)
    }

    @JvmStatic
    fun loadCommon(
        context: Context,
        url: Any?,
        imageView: ImageView,
        placeholder:Drawable? = CenterCropDrawable(context.resources, R.mipmap.ic_place_holder_template),
        errorHolder: Drawable? = CenterCropDrawable(context.resources, R.mipmap.ic_place_holder_template)
    ) {
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        // Same as loadHighQualityCommon except that url is Any?, so a File, Uri or resource id
        // also works. A String url passed without width and height lands here, because the other
        // context overload gives those two no defaults.
        val request = coil.request.ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                placeholder(placeholder)
                error(errorHolder)
            }
            .build()
        imageLoader.enqueue(request)
    }

    @JvmStatic
    fun loadCommon(
        context: Context,
        url: String?,
        imageView: ImageView,
        placeholder:Drawable? = CenterCropDrawable(context.resources, R.mipmap.ic_place_holder_template),
        errorHolder: Drawable? = CenterCropDrawable(context.resources, R.mipmap.ic_place_holder_template),
        width: Int,
        height: Int
    ) {
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        val request = coil.request.ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                // The size is applied unconditionally, unlike in loadCommonOverSize. Coil's pixel
                // dimensions must be greater than 0, so width or height of 0 or less throws when
                // the size is built. Being declared after defaulted parameters, width and height
                // must be passed by name from Kotlin unless every earlier argument is given.
                size(width, height)
                placeholder(placeholder)
                error(errorHolder)
            }
            .build()
        imageLoader.enqueue(request)
    }
}
