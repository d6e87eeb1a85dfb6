// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which no registry here serves. LINE
// Login can't be reached here: the login intent opens LineAuthenticationActivity, which closes at
// once as cancelled, and every result reads as not signed in (CANCEL, or INTERNAL_ERROR with no
// result at all); never SUCCESS.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

public final class LineLoginApi {
    private LineLoginApi() {
    }

    /**
     * params is ignored here; the SDK packs its login configuration and these params into the
     * intent.
     */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class).putExtra("channel_id", channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null,
                    new LineApiError(-1, "Callback intent is null"));
        }
        return new LineLoginResult(LineApiResponseCode.CANCEL, null, null,
                new LineApiError(-1, "LINE Login is not available"));
    }
}
