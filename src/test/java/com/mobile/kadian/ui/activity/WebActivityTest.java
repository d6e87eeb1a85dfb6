/*
 * Opens WebActivity from three places: a banner's click handler, settings' privacy row and the
 * member page's terms link. Each test checks that the first URL the page loads is on the
 * StandInServer and that the server really serves that page. openPage captures the first loaded
 * URL partway through the activity's lifecycle, and fetch downloads the page over HTTP. The
 * lottery test then calls the page's JS bridge directly and reads the javascript: URL that the
 * activity loads back with the prize.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.core.UserSession;
import app.files.TemplateHelper;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.PaymentSource;
import com.mobile.kadian.bean.enu.StepIntoMemberType;
import com.mobile.kadian.mvp.model.HomeModel;
import com.mobile.kadian.mvp.presenter.TestScreen;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import server.StandInServer;

/** Web pages: pages come from the app's server, and the lottery page draws through the app. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** Starts the page screen from the intent, returning it with the page URL it loaded first. */
    private static Object[] openPage(Intent intent) {
        // Only create and start run before the URL is read, so the recorded URL is the first one
        // loaded, before postCreate and resume can load another.
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class, intent).create().start();
        String loaded = shadowOf((WebView) c.get().findViewById(R.id.webView)).getLastLoadedUrl();
        c.postCreate(null).resume().visible();
        // Returns the activity and the URL together in an array, which callers cast back by
        // position.
        return new Object[]{c.get(), loaded};
    }

    /**
     * Fails unless the server answers 200, and decodes the body as UTF-8 so that callers can
     * search it for a marker.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The lucky-draw banner opens its page with the user's uuid; the page's draw button draws a prize on the server. */
    @Test
    public void lotteryBannerPageDrawsAPrize() throws Exception {
        // Signs in first, so the uuid in the page URL belongs to a real session.
        TestScreen.signIn();
        // Banner 3 is read through HomeModel and blocks on the first emission, so the click
        // handler gets the server's banner.
        BannerInfoBean banner = new HomeModel().getBannerDetail("3").blockingFirst().getResult();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The callback is a Kotlin function called from Java, so it has to return Unit.INSTANCE.
        TemplateHelper.INSTANCE.handleBannerClick(home, banner, type -> Unit.INSTANCE);
        Intent intent = TestScreen.nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        Object[] opened = openPage(intent);
        WebActivity page = (WebActivity) opened[0];
        String url = (String) opened[1];
        String server = StandInServer.shared().url();
        // Only the start of the URL and its suffix are checked. The lan value between them is not
        // checked.
        assertTrue(url, url.startsWith(server + "/link/activity/lottery.html?lan="));
        assertTrue(url, url.endsWith("&uuid=" + UserSession.getUuid() + "&platform=android"));
        assertTrue(fetch(url).contains("handlerJsToAppstartDraw"));

        // The page's button calls the app's JS bridge; the prize goes back to the page.
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        // The activity registers the bridge under the name "android", the name the page's script
        // calls it by.
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadow.getJavascriptInterface("android");
        // Calling the bridge method directly does what the page's draw button would do.
        bridge.handlerJsToAppstartDraw();
        // Waits until the activity answers by loading a javascript:handlerAppToJsCallResult URL,
        // which carries the draw's result as JSON.
        TestScreen.idleUntil(() -> shadow.getLastLoadedUrl().startsWith("javascript:handlerAppToJsCallResult"));
        String answer = shadow.getLastLoadedUrl();
        assertTrue(answer, answer.contains("\"remark\":\"Weekly VIP at 40% off\""));
        assertTrue("the server counts the draw", answer.contains("\"surplus_times\":2"));
    }

    /** Settings' privacy link opens the policy page that the app's server serves. */
    @Test
    public void privacyPolicyComesFromTheAppServer() throws Exception {
        SettingUI settings = TestScreen.open(SettingUI.class, new Intent());
        settings.findViewById(R.id.mLL_privacy).performClick();
        Intent intent = TestScreen.nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        // Only the server prefix is checked here, not the page path.
        String url = (String) openPage(intent)[1];
        assertTrue(url, url.startsWith(StandInServer.shared().url() + "/"));
        assertTrue(fetch(url).contains("<h1>Privacy Policy</h1>"));
    }

    /** The member page's terms link opens the terms page that the app's server serves. */
    @Test
    public void memberTermsComeFromTheAppServer() throws Exception {
        TestScreen.signIn();
        // The member page is opened with a PaymentSource whose entry type is USER_CENTER.
        Intent member = new Intent(RuntimeEnvironment.getApplication(), MemberActivity.class).putExtra(MemberActivity.EXTRA_PAYMENT_SOURCE_KEY,
                new PaymentSource(null, StepIntoMemberType.USER_CENTER.getKey(), null, false, null, 12));
        Robolectric.buildActivity(MemberActivity.class, member).setup().get().findViewById(R.id.mTvTerm).performClick();
        Intent intent = TestScreen.nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

        String url = (String) openPage(intent)[1];
        // The terms URL must match exactly, with no query string added.
        assertEquals(StandInServer.shared().url() + "/link/terms.html", url);
        assertTrue(fetch(url).contains("<h1>Terms of Use</h1>"));
    }
}
