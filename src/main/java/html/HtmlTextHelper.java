/*
 * Renders an HTML string into a TextView with image support and the custom "myfont" tag. It then
 * swaps every standard link span for a LinkSpan, so a tap opens WebActivity with the link passed
 * under "extra_param_key" and sharing turned off. setHtmlText installs LinkMovementMethod so those
 * spans receive clicks, builds the text, and replaces the view's text only when the result is
 * non-empty. The helper is a lazily created singleton with no state of its own.
 */
package html;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.mobile.kadian.ui.activity.WebActivity;

public class HtmlTextHelper {
    private static HtmlTextHelper instance;

    private HtmlTextHelper() {
    }

    public static HtmlTextHelper getInstance() {
        if (instance == null) {
            instance = new HtmlTextHelper();
        }
        return instance;
    }

    public static class LinkSpan extends ClickableSpan {
        private final String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            try {
                Context context = view.getContext();
                context.startActivity(new Intent(context, WebActivity.class)
                        .putExtra("extra_param_key", url).putExtra("NEED_SHARE", false));
            } catch (Exception e) {

            }
        }
    }

    private CharSequence buildText(TextView tv, String html) {
        try {
            // A new image getter is made for each call because it must redraw this particular
            // TextView once remote images load.
            CharSequence charSequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new HtmlImageGetter(tv),new FontTagHandler("myfont"));//支持图片显示
            SpannableStringBuilder builder = new SpannableStringBuilder(charSequence);
            URLSpan[] urlSpans = builder.getSpans(0, charSequence.length(), URLSpan.class);
            for (URLSpan mUrl : urlSpans) {
                replaceUrlSpan(builder, mUrl);
            }
            return builder;
        } catch (NullPointerException e) {
            return null;
        }
    }


    /**
     * 替换掉 URLSpan
     *
     * @param builder  SpannableStringBuilder
     * @param urlSpane 被替换的URLSpan
     */
    private void replaceUrlSpan(SpannableStringBuilder builder, URLSpan urlSpane) {
        int start = builder.getSpanStart(urlSpane);
        int end = builder.getSpanEnd(urlSpane);
        int flags = builder.getSpanFlags(urlSpane);
        builder.removeSpan(urlSpane);
        // The replacement keeps the old span's start, end and flags, so the linked text range and
        // its behavior at the edges stay the same.
        builder.setSpan(new LinkSpan(urlSpane.getURL()), start, end, flags);
    }

    public void setHtmlText(TextView tv, String text) {
        try {
            tv.setClickable(true);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence builder = buildText(tv, text);
            // A null result, produced when building hits a NullPointerException, leaves the view's
            // earlier text in place.
            if (!TextUtils.isEmpty(builder)) {
                tv.setText(builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
