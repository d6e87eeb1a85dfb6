// Stand-in for Share2 (gdut.bsx:share2), which no registry here serves: shares a file through the
// system share sheet (ACTION_SEND with a chooser).
package gdut.bsx.share2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Share2 {
    private final Activity activity;
    private final String contentType;
    private final Uri shareFileUri;
    private final String title;

    private Share2(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.shareFileUri = builder.shareFileUri;
        this.title = builder.title;
    }

    /**
     * This stub always sends the content as an EXTRA_STREAM file Uri, even when the type is text.
     * Share2 can also share plain text content.
     */
    public void shareBySystem() {
        if (activity == null || shareFileUri == null) return;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(contentType != null ? contentType : "*/*");
        share.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(share, title);
        if (chooser.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(chooser);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String contentType;
        private Uri shareFileUri;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
