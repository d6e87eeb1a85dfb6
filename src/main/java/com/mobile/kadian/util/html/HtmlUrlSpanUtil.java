/*
 * Parses the HTML into spans and swaps every URLSpan for a ClickableSpan over the same text with
 * the same flags. It then sets the result on the TextView with LinkMovementMethod so the new spans
 * receive taps. The shared instance holds no state.
 */
package com.mobile.kadian.util.html;

import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mobile.kadian.ui.activity.WebActivity;

/**
 * Shows an HTML message in a TextView with its links opening in the app's WebActivity.
 */
public final class HtmlUrlSpanUtil {
    private static final HtmlUrlSpanUtil INSTANCE = new HtmlUrlSpanUtil();

    private HtmlUrlSpanUtil() {
    }

    public static HtmlUrlSpanUtil instance() {
        return INSTANCE;
    }

    public void formatURLSpan(TextView textView, String html) {
        // A null view or null html leaves the view untouched.
        if (textView == null || html == null) return;
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        // Copied into a builder because the parsed Spanned cannot have spans removed or added.
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            // Read before the span is removed, then captured for this link's click handler.
            final String url = span.getURL();
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(widget.getContext(), WebActivity.class);
                    // The link's url travels to WebActivity under this extra key.
                    intent.putExtra("extra_param_key", url);
                    widget.getContext().startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // super keeps the link colour; only the underline is dropped.
                    ds.setUnderlineText(false);
                }
            }, start, end, flags);
        }
        textView.setText(builder);
        // Without this movement method the spans still draw, but taps on them do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
