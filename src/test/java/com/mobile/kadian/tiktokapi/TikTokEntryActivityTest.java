/*
 * Builds TikTokEntryActivity with a share result in its intent extras, or with unrelated extras.
 * It then checks, through ShadowLog and isFinishing, that the result is logged and that the screen
 * finishes in both cases.
 */
package com.mobile.kadian.tiktokapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** TikTok hands its share result back through TikTokEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class TikTokEntryActivityTest {

    @Test
    public void shareResultIsReadAndTheCallbackScreenCloses() {
        // Clears earlier logs so only this activity's output can match the message.
        ShadowLog.clear();
        // The result travels in these three extras; the test looks only for the error message text
        // in the logs.
        Intent back = new Intent(RuntimeEnvironment.getApplication(), TikTokEntryActivity.class)
                .putExtra("_bytedance_params_type", 4)
                .putExtra("_bytedance_params_error_code", -2)
                .putExtra("_bytedance_params_error_msg", "user cancelled");
        TikTokEntryActivity entry = Robolectric.buildActivity(TikTokEntryActivity.class, back).setup().get();

        assertTrue("share result not reported", ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("user cancelled")));
        assertTrue(entry.isFinishing());
    }

    /** An intent that is no TikTok answer is turned away, and the screen still doesn't linger. */
    @Test
    public void foreignIntentClosesTheScreen() {
        // An intent that carries none of the result extras.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), TikTokEntryActivity.class).putExtra("x", 1);
        TikTokEntryActivity entry = Robolectric.buildActivity(TikTokEntryActivity.class, other).setup().get();
        assertTrue(entry.isFinishing());
    }
}
