package app.files;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.mobile.kadian.R;

import o5.j_2;
import o5.v;
import widget.CenterCropDrawable;

public final class ImageLoader {
    // 单例
    public static final ImageLoader INSTANCE = new ImageLoader();
    private ImageLoader() {}

    /**
     * The three option sets differ: this one calls d() and uses j_2 for WebpDrawable, the others
     * call k() and use v.
     */
    public static x5.f_2 defaultOptions = (x5.f_2)new x5.f_2()
            .b(((x5.f_2)((x5.f_2)((x5.f_2)new x5.f_2()
            .d()).W(
                    WebpDrawable.class, new d5.m(new j_2()))).l(e5.b_2.PREFER_RGB_565)).b0(z4.c_2.LOW).g(h5.j_2.a));

    public static x5.f_2 dontCacheOptions =(x5.f_2) new x5.f_2().b((
            (x5.f_2)((x5.f_2)((x5.f_2)((x5.f_2)new x5.f_2()
            .k()).W(WebpDrawable.class, new d5.m(new v()))).l(e5.b_2.PREFER_RGB_565)).b0(z4.c_2.LOW)).g(h5.j_2.a));
    /**
     * Same as dontCacheOptions except it omits PREFER_RGB_565.
     */
    public static x5.f_2 webpOptions =(x5.f_2)new x5.f_2().b((
            (x5.f_2)((x5.f_2)((x5.f_2)new x5.f_2()
            .k()).W(WebpDrawable.class, new d5.m(new v()))).b0(z4.c_2.LOW)).g(h5.j_2.a));

    public static final void loadResImage(String url, ImageView imageView, int placeholderResId, int errorResId) {
        k2.e_2 loader = k2.a_2.a(imageView.getContext());
        t2.g.a_2 builder = new t2.g.a_2(imageView.getContext()).d(url).u(imageView);
        builder.j(placeholderResId);
        builder.f(errorResId);
        loader.a(builder.a());
    }

    public static final void loadImage(Context context, Object model, ImageView imageView) {
        k2.e_2 loader = k2.a_2.a(imageView.getContext());
        t2.g.a_2 builder = new t2.g.a_2(imageView.getContext()).d(model).u(imageView);

        // Drawables come from the passed context's resources, while the loader and request use the
        // view's context.
        Object centerCropPlaceholder = new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load);
        // A separate instance for the error slot, built from the same resource.
        Object centerCropError = new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load);

        builder.k((Drawable) centerCropPlaceholder);
        builder.g((Drawable) centerCropError);
        builder.x(new w2.b_2());
        loader.a(builder.a());
    }

    /**
     * Width and height of 0 arrive here when loadResImageWithSizeDefault's size bits are set.
     */
    public static final void loadResImageWithSize(
            Object model, ImageView imageView,
            int placeholderResId, int errorResId,
            int width, int height
    ) {
        k2.e_2 loader = k2.a_2.a(imageView.getContext());
        t2.g.a_2 builder = new t2.g.a_2(imageView.getContext())
                .d(model)
                .u(imageView);

        builder.r(width, height);
        builder.j(placeholderResId);
        builder.f(errorResId);

        loader.a(builder.a());
    }

    public static final void loadRoundedImage(
            Context context,
            String imageUrl,
            ImageView imageView,
            float cornerRadiusDp,
            Drawable placeholder,
            Drawable errorImage
    ) {
        float cornerRadiusPx = ScreenUtils.b(cornerRadiusDp);


        // 创建加载请求
        k2.e_2 loader = k2.a_2.a(imageView.getContext());
        t2.g.a_2 builder = new t2.g.a_2(imageView.getContext()).d(imageUrl).u(imageView)
                .q(u2.h_2.FIT);
        builder.x(new ni.a_2(cornerRadiusPx)); // 圆角参数
        builder.k(placeholder);
        builder.g(errorImage);
        builder.c(true);
        loader.a(builder.a());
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
        k2.e_2 loader = k2.a_2.a(imageView.getContext());
        t2.g.a_2 builder = new t2.g.a_2(imageView.getContext())
                .d(imageUrl)
                .u(imageView);
        builder.r(w, h);
        builder.k(placeholder);
        builder.g(errorImage);
        loader.a(builder.a());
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
        k2.e_2 loader = k2.a_2.a(imageView.getContext());
        t2.g.a_2 builder = new t2.g.a_2(imageView.getContext())
                .d(imageUrl)
                .u(imageView);
        builder.k(placeholder);
        builder.g(errorImage);
        float pixelRadius = y4.p_2.a(radius);
        builder.x(new w2.d_2(pixelRadius));

        // 执行加载
        loader.a(builder.a());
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
        k2.e_2 loader = k2.a_2.a(imageView.getContext());
        t2.g.a_2 builder = new t2.g.a_2(imageView.getContext())
                .d(imageUrl) // 图片URL
                .u(imageView);
        builder.x(new w2.d_2(y4.p_2.a(cornerRadiusDp)));

        loader.a(builder.a());
    }

    /**
     * Instance method, so it is reached through INSTANCE rather than the class.
     */
    public final void preloadImage(Context context, String imageUrl) {
        // Built from the given context rather than a view, and no target view is set on this
        // request.
        t2.g request = new t2.g.a_2(context).d(imageUrl).i(t2.a_2.DISABLED).a();
        k2.a_2.a(context).a(request);
    }


    /**
     * Each mask bit is 1 shifted by a parameter's zero-based position: 8 replaces placeholder, 16
     * replaces errorImage, 24 both, with the loading drawable.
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
     * Drawables are passed through unchanged; use loadImageWithPlaceholdersDefault to substitute
     * the loading drawable.
     */
    public static final void loadImageWithPlaceholders(
            Context context,
            Object imageUrl,
            ImageView imageView,
            Drawable placeholder,
            Drawable errorImage
    ) {
        k2.e_2 loader = k2.a_2.a(imageView.getContext());
        t2.g.a_2 builder = new t2.g.a_2(imageView.getContext())
                .d(imageUrl) // 图片URL
                .u(imageView);

        builder.k(placeholder);
        builder.g(errorImage);
        loader.a(builder.a());
    }

    /**
     * Sets only a placeholder; no error drawable is supplied.
     */
    public static final void loadImageWithLoadingPlaceholder(Context context, Object imageUrl, ImageView imageView) {
        k2.e_2 loader = k2.a_2.a(imageView.getContext());
        t2.g.a_2 builder = new t2.g.a_2(imageView.getContext())
                .d(imageUrl)
                .u(imageView);

        builder.k(new CenterCropDrawable(context.getResources(), R.drawable.sr_ic_vec_load));
        loader.a(builder.a());
    }

    /**
     * Same bit rule: 8 and 16 cover the drawables; width and height have no bits and always pass
     * through.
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
     * Bits follow parameter positions here: 4 placeholder, 8 error, 0x10 sets width to 0, 0x20
     * sets height to 0.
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
     * Placeholder is the fifth parameter, so its bit is 16 and errorImage's is 32, not 8 and 16.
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
     * No placeholder, error drawable or size is set.
     */
    public static final void loadImageSimple(Object imageUrl, ImageView imageView) {
        k2.e_2 loader = k2.a_2.a(imageView.getContext());
        t2.g.a_2 builder = new t2.g.a_2(imageView.getContext())
                .d(imageUrl) // 图片URL
                .u(imageView);
        loader.a(builder.a());
    }

    /**
     * Same bits as loadRoundedImageDefault: 16 for placeholder, 32 for errorImage.
     */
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
}
