/*
 * Supplies drawables for img sources found by Html.fromHtml. Sources starting with http: or https:
 * are fetched as bitmaps through Glide. The LevelListDrawable returned for them stays empty until
 * the bitmap arrives; it then gets the bitmap as level 1 and takes its size, and the TextView's
 * text is set again so it redraws. Any other source is opened as an app asset and decoded at once,
 * and a failure prints the exception and returns null.
 */
package html;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.widget.TextView;

import com.mobile.kadian.App;

import java.io.InputStream;

import app.files.TemplateHelper;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

public class HtmlImageGetter implements Html.ImageGetter {

    TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    /**
     * Returns the placeholder synchronously; Html puts this same instance into its image span, so
     * filling it in later changes what the span draws.
     */
    public Drawable loadImage(String url){
        LevelListDrawable levelListDrawable = new LevelListDrawable();
        com.bumptech.glide.Glide.with(App.instance).asBitmap().load(TemplateHelper.INSTANCE.passThrough(url))
                .into(new Target() {

                    @Override
                    public com.bumptech.glide.request.Request getRequest() {
                        return null;
                    }

                    @Override
                    public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                        showBitmap((Bitmap) resource, transition);
                    }

                    @Override
                    public void setRequest(com.bumptech.glide.request.Request request) {

                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {

                    }

                    @Override
                    public void onLoadFailed(Drawable drawable) {

                    }

                    @Override
                    public void getSize(SizeReadyCallback callback) {

                    }

                    @Override
                    public void onLoadStarted(Drawable drawable) {

                    }

                    @Override
                    public void removeCallback(SizeReadyCallback callback) {

                    }

                    public void showBitmap(Bitmap bitrmap, com.bumptech.glide.request.transition.Transition transition) {
                        Drawable drawable = null;
                        if (bitrmap != null) {
                            drawable = new BitmapDrawable(bitrmap);
                            // A level range of 1 to 1 together with setLevel(1) selects the
                            // bitmap, and the bounds match the bitmap's pixel size, for example
                            // 300 by 200.
                            levelListDrawable.addLevel(1, 1, drawable);
                            levelListDrawable.setBounds(0, 0, bitrmap.getWidth(), bitrmap.getHeight());
                            levelListDrawable.setLevel(1);
                            textView.invalidate();
                            // Setting the current text again makes the TextView lay out its spans
                            // anew, so the line grows from the placeholder's empty bounds to the
                            // image's height.
                            textView.setText(textView.getText());
                        }
                    }

                    @Override
                    public void onDestroy() {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });

        return levelListDrawable;
    }

    @Override
    public Drawable getDrawable(String source) {
        try {
            //图片加载
            if (source.startsWith("http:") || source.startsWith("https:")){
                return loadImage(source);
            }

            // Any source that is not a URL is taken as an asset path, for example
            // "images/logo.png" opened from the assets folder.
            InputStream is = App.instance.getResources().getAssets().open(source);
            //显示图片
            TypedValue typedValue = new TypedValue();
            typedValue.density = TypedValue.DENSITY_DEFAULT;
            Drawable drawable = Drawable.createFromResourceStream(null, typedValue, is, "src");
            // Without bounds the drawable has zero size and draws nothing inside the span.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        } catch (Exception e) {
            System.out.println(e);
            return null;
        }
    }
}
