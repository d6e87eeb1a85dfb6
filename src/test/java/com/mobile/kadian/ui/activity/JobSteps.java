/*
 * Shared static helpers for the AI screen tests, holding no state of their own. freshClickGuards
 * resets the static repeat-tap timestamps. await and requested wait for screens and read the
 * screens they started. buy and coins talk to the shared StandInServer, briefly changing its paid
 * flag or the client it serves for one path, and always set it back in finally blocks. buy must
 * run after a user with a token exists. It places an order, pays it, then fetches and stores the
 * refreshed user.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.core.UserSession;
import app.network.ApiManager;
import com.mobile.kadian.http.bean.UserBean;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/**
 * Steps the AI avatar, AI photo and AI photo album screen tests share: waits that let the main looper's clock run, the screen a
 * screen started for a result, fresh repeat-tap guards, and a purchase the test itself pays (an
 * order for a catalogue combo and its store receipt, verified by the stand-in server only because
 * the test sets purchases paid; the fresh user is then stored as the app stores it).
 */
final class JobSteps {
    /**
     * Only static helpers; no instances.
     */
    private JobSteps() {
    }

    /**
     * The app's and the picker's repeat-tap guards keep their last tap time in statics, which outlive
     * a test here (the clock starts again in each); a new process starts them at 0.
     */
    static void freshClickGuards() throws ReflectiveOperationException {
        // Each of the three classes keeps a static lastClickTime field. It is set to 0 by
        // reflection, because the field may not be public.
        for (Class<?> guard : new Class<?>[]{app.files.ClickFrequencyChecker.class, app.ui.UiExtensionsKt.class, com.luck.picture.lib.utils.DoubleUtils.class}) {
            java.lang.reflect.Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // The receiver is null because the field is static.
            last.setLong(null, 0L);
        }
    }

    /** Like TestScreen.idleUntil, but the main looper's clock moves on too, so delayed posts (lazy loads) run. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each a 25 ms wall-clock sleep plus 100 ms of looper time. That is
        // about 5 s real and 20 s of looper time. If the condition never holds, it returns without
        // failing, so callers assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** The screen this one started for the given request code (earlier starts are passed over). */
    static Intent requested(Activity screen, int requestCode) {
        // Reads the screen's for-result starts in order. Starts with another request code are used
        // up and dropped; the first match is returned.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (r.requestCode != requestCode) continue;
            // The same start also stands in the application's queue that TestScreen.nextStarted reads.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && !i.filterEquals(r.intent); ) { }
            return r.intent;
        }
        // Fails when the screen's queue runs out with no start for this code.
        throw new AssertionError("nothing started for request " + requestCode);
    }

    /** Combo 1 (weekly VIP, "subscription_week") or 2 (100 coins, "goldcoins_base"). */
    static void buy(UserBean user, int combo, String productId) throws Exception {
        StandInServer server = StandInServer.shared();
        // The paid flag is on only for the order and payment posts. The finally block turns it off
        // even when a post's assertion fails.
        server.setPurchasesPaid(true);
        try {
            String order = post(server, "v6.order/apply", "token=" + user.getToken() + "&combo_id=" + combo + "&pay_type=google");
            // Pulls the order_code value out of the JSON reply. If the pattern does not match,
            // replaceAll returns the whole body unchanged, and the payment post then carries that
            // body as its code.
            String code = order.replaceAll(".*\"order_code\":\"([^\"]+)\".*", "$1");
            // The receipt is a JSON object holding only the product id, URL-encoded so it survives
            // as one form field.
            post(server, "v8.google/pay", "token=" + user.getToken() + "&order_code=" + code + "&combo_id=" + combo
                    + "&receipt=" + URLEncoder.encode("{\"productId\":\"" + productId + "\"}", "UTF-8"));
        } finally {
            server.setPurchasesPaid(false);
        }
        // FaceApi reads the answer; the path is also ApiService's, so the server is told which client asks.
        server.useFaceApiFor("v1.user/info");
        try {
            UserBean fresh = ApiManager.getInstance().getApiService().getUserInfo().blockingFirst().getResult();
            // The refreshed user replaces the stored one; the assertion fails if saving reports
            // false.
            assertTrue(UserSession.saveUser(fresh));
        } finally {
            server.useDefaultKeyFor("v1.user/info");
        }
    }

    /** The signed-in user's coin balance on the server, as FaceApi reads it. */
    static int coins() throws Exception {
        StandInServer server = StandInServer.shared();
        server.useFaceApiFor("v6.order/gold");
        try {
            // Asks for the balance through ApiService, while the server answers this path for
            // FaceApi, and returns gold_num from the result.
            return ApiManager.getInstance().getApiService().getGoldBalance("4").blockingFirst().getResult().getGold_num();
        } finally {
            server.useDefaultKeyFor("v6.order/gold");
        }
    }

    /**
     * Sends a form-encoded POST to the server's /api/ path. It fails the test, with the body as
     * the message, unless the reply contains status "1", and otherwise returns the raw body. An
     * HTTP error status makes getInputStream throw instead.
     */
    private static String post(StandInServer server, String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "/api/" + path).openConnection();
        http.setDoOutput(true);
        http.setRequestMethod("POST");
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("\"status\":\"1\""));
        return body;
    }
}
