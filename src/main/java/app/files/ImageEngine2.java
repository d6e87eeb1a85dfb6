package app.files;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * The image engine of the PictureSelector album screens: loads the pictures with Glide. One
 * shared instance; the callers name its factory in four ways.
 */
public final class ImageEngine2 implements ImageEngine {

    private static final ImageEngine2 instance = new ImageEngine2();

    private ImageEngine2() {
    }

    public static ImageEngine2 create() {
        return instance;
    }

    public static ImageEngine2 createEngine() {
        return instance;
    }

    public static ImageEngine2 getEngine() {
        return instance;
    }

    public static ImageEngine2 createGlideEngine() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /** A preview at most maxWidth x maxHeight; a size of 0 or less keeps the original. */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        if (maxWidth > 0 && maxHeight > 0) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /** The album cover: a small, center-cropped thumbnail with rounded corners. */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8)).into(imageView);
    }

    /** A grid cell: a 200 x 200 center-cropped thumbnail. */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
