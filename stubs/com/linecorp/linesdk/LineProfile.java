// Stand-in for the LINE SDK, which no registry here serves: the signed-in user's profile.
package com.linecorp.linesdk;

import android.net.Uri;

/**
 * Unlike the SDK's LineProfile, this one has no getDisplayName().
 */
public class LineProfile {
    private final String userId;
    private final String displayName;
    private final Uri pictureUrl;

    public LineProfile(String userId, String displayName, Uri pictureUrl) {
        this.userId = userId;
        this.displayName = displayName;
        this.pictureUrl = pictureUrl;
    }

    public String getUserId() {
        return userId;
    }

    public Uri getPictureUrl() {
        return pictureUrl;
    }
}
