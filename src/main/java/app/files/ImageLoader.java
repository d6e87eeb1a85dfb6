/*
 * Wraps Coil so that a caller loads any model into an ImageView in one call. Each loader builds an
 * ImageRequest aimed at the view, adds any placeholder, error image, size or corner
 * transformation, and enqueues it on the Coil ImageLoader for the view's context; the call returns
 * before the image arrives. The *Default methods take a bitmask in which a set bit replaces the
 * matching argument with the sr_ic_vec_load drawable or zero before delegating, and the short
 * overloads call them with fixed masks. Three Glide RequestOptions sets are also kept as static
 * fields for callers.
 */
package app.files;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.mobile.kadian.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import widget.CenterCropDrawable;

public final class ImageLoader {
    // 单例
    public static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * INSTANCE is the only instance, and it is needed to reach preloadImage, the one non-static
     * method.
     */
    private ImageLoader() {}

    /**
     * The three option sets differ: this one calls centerCrop() and uses CenterCrop for WebpDrawable, the others
     * call fitCenter() and use FitCenter.
     */
    public static com.bumptech.glide.request.RequestOptions defaultOptions = new com.bumptech.glide.request.RequestOptions()
            .apply(new com.bumptech.glide.request.RequestOptions()
            .centerCrop().optionalTransform(
                    WebpDrawable.class, new com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(new CenterCrop())).format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).priority(com.bumptech.glide.Priority.LOW).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL));

    /**
     * Identical to webpOptions except that it prefers RGB_565 decoding; like every set here it
     * caches with DiskCacheStrategy.ALL.
     */
    public static com.bumptech.glide.request.RequestOptions dontCacheOptions = new com.bumptech.glide.request.RequestOptions().apply(
            new com.bumptech.glide.request.RequestOptions()
            .fitCenter().optionalTransform(WebpDrawable.class, new com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(new FitCenter())).format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).priority(com.bumptech.glide.Priority.LOW).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL));
    /**
     * No format() call, so Glide's default decode format applies.
     */
    public static com.bumptech.glide.request.RequestOptions webpOptions = new com.bumptech.glide.request.RequestOptions().apply(
            new com.bumptech.glide.request.RequestOptions()
            .fitCenter().optionalTransform(WebpDrawable.class, new com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(new FitCenter())).priority(com.bumptech.glide.Priority.LOW).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL));

    /**
     * The URL string gets resource-ID placeholder and error images; enqueue only schedules the
     * load, and Coil later sets the result on the view.
     */
    public static final void loadResImage(String url, ImageView imageView, int placeholderResId, int errorResId) {
        coil.ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext()).data(url).target(imageView);
        builder.placeholder(placeholderResId);
        builder.error(errorResId);
        loader.enqueue(builder.build());
    }

    /**
     * Circle-cropped load whose placeholder and error are separate CenterCropDrawable instances of
     * the loading vector, built from the passed context's resources, while the loader and request
     * use the view's context.
     */
    public static final void loadImage(Context context, Object model, ImageView imageView) {
        coil.ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext()).data(model).target(imageView);

        Object centerCropPlaceholder = new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load);
        Object centerCropError = new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load);

        builder.placeholder((Drawable) centerCropPlaceholder);
        builder.error((Drawable) centerCropError);
        builder.transformations(new coil.transform.CircleCropTransformation());
        loader.enqueue(builder.build());
    }

    /**
     * The size is applied only when both dimensions are non-zero, e.g. width 200 with height 0
     * sets no size and leaves sizing to Coil's default for the target.
     */
    public static final void loadResImageWithSize(
            Object model, ImageView imageView,
            int placeholderResId, int errorResId,
            int width, int height
    ) {
        coil.ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext())
                .data(model)
                .target(imageView);

        if (width != 0 && height != 0) {
            builder.size(width, height);
        }
        builder.placeholder(placeholderResId);
        builder.error(errorResId);

        loader.enqueue(builder.build());
    }

    public static final void loadRoundedImage(
            Context context,
            String imageUrl,
            ImageView imageView,
            float cornerRadiusDp,
            Drawable placeholder,
            Drawable errorImage
    ) {
        // RoundedCornersTransformation takes pixels, so the dp radius is converted first.
        float cornerRadiusPx = ScreenUtils.dp2px(cornerRadiusDp);


        // 创建加载请求
        coil.ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
        // FIT scaling plus crossfade, so the loaded image fades in over the placeholder.
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext()).data(imageUrl).target(imageView)
                .scale(coil.size.Scale.FIT);
        builder.transformations(new coil.transform.RoundedCornersTransformation(cornerRadiusPx)); // 圆角参数
        builder.placeholder(placeholder);
        builder.error(errorImage);
        builder.crossfade(true);
        loader.enqueue(builder.build());
    }

    public static final void loadImageWithSize(
            Context context,
            String imageUrl,
            ImageView imageView,
            Drawable placeholder,
            Drawable errorImage,
            int w,
            int h
    ) {
        coil.ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext())
                .data(imageUrl)
                .target(imageView);
        // Unlike loadResImageWithSize, the size is set unconditionally, whatever w and h are.
        builder.size(w, h);
        builder.placeholder(placeholder);
        builder.error(errorImage);
        loader.enqueue(builder.build());
    }

    /**
     * 加载图片并裁剪成圆角图片
     *
     * @param imageView 目标ImageView
     * @param imageUrl 图片地址
     * @param radius 圆角半径
     */
    public static final void loadImageWithRadius(
            Context context,
            Object imageUrl,
            ImageView imageView,
            float radius,
            Drawable placeholder,
            Drawable errorImage
    ) {
        // 设置加载配置
        coil.ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext())
                .data(imageUrl)
                .target(imageView);
        builder.placeholder(placeholder);
        builder.error(errorImage);
        // SizeUtils.dp2px scales by screen density and returns whole pixels, e.g. 8 dp at density
        // 3 gives 24.
        float pixelRadius = com.blankj.utilcode.util.SizeUtils.dp2px(radius);
        builder.transformations(new coil.transform.RoundedCornersTransformation(pixelRadius));

        // 执行加载
        loader.enqueue(builder.build());
    }



    public static final void loadImageWithTransform(
            Context context,
            Object imageUrl,
            ImageView imageView,
            float radiusDp,
            float cornerRadiusDp,
            Integer borderColor,
            boolean isCircle,
            boolean isRound
    ) {
        // 只按cornerRadiusDp加圆角，其余参数不使用
        coil.ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext())
                .data(imageUrl) // 图片URL
                .target(imageView);
        // Only the corner radius reaches the request; no placeholder or error image is set here.
        builder.transformations(new coil.transform.RoundedCornersTransformation(com.blankj.utilcode.util.SizeUtils.dp2px(cornerRadiusDp)));

        loader.enqueue(builder.build());
    }

    /**
     * Builds a request with no target, so nothing is displayed. Memory caching is disabled for
     * this request, so the image is neither read from nor stored in the memory cache. The given
     * context supplies both the builder and the loader.
     */
    public final void preloadImage(Context context, String imageUrl) {
        coil.request.ImageRequest request = new coil.request.ImageRequest.Builder(context).data(imageUrl).memoryCachePolicy(coil.request.CachePolicy.DISABLED).build();
        coil.Coil.imageLoader(context).enqueue(request);
    }


    /**
     * Each mask bit equals 1 shifted left by the argument's zero-based position: placeholder is
     * fourth (8) and errorImage fifth (16). With 24 both are replaced by fresh loading drawables;
     * with 8 only the placeholder is, and the error image passes through as given. last is never
     * read.
     */
    public static void loadImageWithPlaceholdersDefault(Context context, Object imageUrl, ImageView imageView, Drawable placeholder, Drawable errorImage, int mask, Object last) {
        if ((mask & 8) != 0) {
            placeholder = (Drawable) (new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load));
        }

        if ((mask & 16) != 0) {
            errorImage = (Drawable) (new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load));
        }

        loadImageWithPlaceholders(context, imageUrl, imageView, placeholder, errorImage);
    }

    /**
     * Both drawables are passed on exactly as given; the three-argument overload arrives here with
     * both already replaced.
     */
    public static final void loadImageWithPlaceholders(
            Context context,
            Object imageUrl,
            ImageView imageView,
            Drawable placeholder,
            Drawable errorImage
    ) {
        coil.ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext())
                .data(imageUrl) // 图片URL
                .target(imageView);

        builder.placeholder(placeholder);
        builder.error(errorImage);
        loader.enqueue(builder.build());
    }

    /**
     * Sets only a placeholder, so a failed load leaves no error image.
     */
    public static final void loadImageWithLoadingPlaceholder(Context context, Object imageUrl, ImageView imageView) {
        coil.ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext())
                .data(imageUrl)
                .target(imageView);

        builder.placeholder(new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load));
        loader.enqueue(builder.build());
    }

    /**
     * Same bits 8 and 16 as loadImageWithPlaceholdersDefault; width and height are never defaulted
     * here.
     */
    public static void loadImageWithSizeDefault(Context context, String imageUrl, ImageView imageView, Drawable placeholder, Drawable errorImage, int width, int height, int mask, Object last) {
        if ((mask & 8) != 0) {
            placeholder = (Drawable) (new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load));
        }

        if ((mask & 16) != 0) {
            errorImage = (Drawable) (new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load));
        }

        loadImageWithSize(context, imageUrl, imageView, placeholder, errorImage, width, height);
    }

    /**
     * Bits 4 and 8 set the placeholder and error IDs to the loading drawable; 0x10 and 0x20 zero
     * width and height, and a zero in either makes loadResImageWithSize skip sizing altogether.
     */
    public static void loadResImageWithSizeDefault(Object imageUrl, ImageView imageView, int placeholderResId, int errorResId, int width, int height, int mask, Object last) {
        if ((mask & 4) != 0) {
            placeholderResId = R.drawable.sr_ic_vec_load;
        }

        if ((mask & 8) != 0) {
            errorResId = R.drawable.sr_ic_vec_load;
        }

        if ((mask & 0x10) != 0) {
            width = 0;
        }

        if ((mask & 0x20) != 0) {
            height = 0;
        }

        loadResImageWithSize(imageUrl, imageView, placeholderResId, errorResId, width, height);
    }

    /**
     * Bits 16 and 32, because cornerRadiusDp takes the fourth position and pushes placeholder and
     * error to the fifth and sixth.
     */
    public static void loadRoundedImageDefault(Context context, String imageUrl, ImageView imageView, float cornerRadiusDp, Drawable placeholder, Drawable errorImage, int mask, Object last) {
        if ((mask & 16) != 0) {
            placeholder = (Drawable) (new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load));
        }

       if ((mask & 32) != 0) {
            errorImage = (Drawable) (new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load));
       }

        loadRoundedImage(context, imageUrl, imageView, cornerRadiusDp, placeholder, errorImage);
    }

    /**
     * No placeholder, error image, size or transformation is set.
     */
    public static final void loadImageSimple(Object imageUrl, ImageView imageView) {
        coil.ImageLoader loader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext())
                .data(imageUrl) // 图片URL
                .target(imageView);
        loader.enqueue(builder.build());
    }

    public static void loadImageWithRadiusDefault(
            Context context,
            Object imageUrl,
            ImageView imageView,
            float radius,
            Drawable placeholder,
            Drawable errorImage,
            int mask,
            Object last
    ) {
        if ((mask & 16) != 0) {
            placeholder = (Drawable) (new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load));
        }

        if ((mask & 32) != 0) {
            errorImage = (Drawable) (new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load));
        }
        loadImageWithRadius(context, imageUrl, imageView, radius, placeholder, errorImage);
    }

    // Call forms of the Kotlin default arguments that callers leave out: the loading drawable
    // stands in for the omitted placeholder and error image.

    public static void loadImageWithPlaceholders(Context context, Object imageUrl, ImageView imageView) {
        // 24 = 8 + 16, so both placeholder and error become the loading drawable.
        loadImageWithPlaceholdersDefault(context, imageUrl, imageView, null, null, 24, null);
    }

    public static void loadImageWithRadius(Context context, Object imageUrl, ImageView imageView, float radius) {
        // 48 = 16 + 32, replacing both drawables.
        loadImageWithRadiusDefault(context, imageUrl, imageView, radius, null, null, 48, null);
    }

    public static void loadRoundedImage(Context context, String imageUrl, ImageView imageView, float cornerRadiusDp) {
        loadRoundedImageDefault(context, imageUrl, imageView, cornerRadiusDp, null, null, 48, null);
    }

    public static void loadResImageWithSize(Object imageUrl, ImageView imageView, int width, int height) {
        // 12 = 4 + 8 overwrites the two zero resource IDs with the loading drawable; the width and
        // height bits stay clear, so the given size is kept.
        loadResImageWithSizeDefault(imageUrl, imageView, 0, 0, width, height, 12, null);
    }

    public static void loadImageWithSize(Context context, String imageUrl, ImageView imageView, int width, int height) {
        // 24 replaces both drawables; the size passes through unchanged.
        loadImageWithSizeDefault(context, imageUrl, imageView, null, null, width, height, 24, null);
    }

    /** The loading drawable as placeholder only, as loadImageWithLoadingPlaceholder. */
    public static void loadImageWithPlaceholder(Context context, Object imageUrl, ImageView imageView) {
        loadImageWithLoadingPlaceholder(context, imageUrl, imageView);
    }

    /** Rounded corners of radius dp, with the loading drawable for placeholder and error. */
    public static void loadRoundImage(Context context, Object imageUrl, ImageView imageView, float radius) {
        loadImageWithRadius(context, imageUrl, imageView, radius);
    }

    /** Plain load, as loadImageSimple. */
    public static void displayImage(Object imageUrl, ImageView imageView) {
        loadImageSimple(imageUrl, imageView);
    }
}
