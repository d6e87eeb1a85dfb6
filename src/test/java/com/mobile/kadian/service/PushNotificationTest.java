/*
 * Feeds data messages to MyFirebaseMessagingService and reads the posted notifications through
 * Robolectric's NotificationManager shadow. It then opens FcmMiddlePushActivity with the
 * notification's saved intent and reads back, through started(), the screens it launched. Each
 * jump_type is also tapped directly through tap(), and once through NotificationClickReceiver as a
 * broadcast. started() drains the started-activity queue, so each check sees only the starts since
 * the previous drain.
 */
package com.mobile.kadian.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import app.core.AppConstants;
import com.google.firebase.messaging.RemoteMessage;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.activity.AIFaceCommonTemplatePreviewActivity;
import com.mobile.kadian.ui.activity.BannerListActivity;
import com.mobile.kadian.ui.activity.FcmMiddlePushActivity;
import com.mobile.kadian.ui.activity.HomeUI;
import com.mobile.kadian.ui.activity.MemberActivity;
import com.mobile.kadian.ui.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push becomes a notification whose tap opens the screen its jump_type names, above home. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * The Robolectric application that owns the notification manager, package manager and
     * started-activity queue used throughout.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushShowsNotificationWhoseTapOpensBannerList() throws Exception {
        // signIn also runs TestScreen.online, so the service sees a connected device and a saved
        // user.
        TestScreen.signIn();
        // FCM hands messages to the service the manifest registers for its action.
        List<ResolveInfo> fcm = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // Only the first resolved service is checked, so the manifest must list
        // MyFirebaseMessagingService first for this action.
        assertEquals(MyFirebaseMessagingService.class.getName(), fcm.get(0).serviceInfo.name);
        // The service is created directly and fed the message by calling onMessageReceived.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // jump_type "3" with jump_extend "12" is the banner-list case; push_time sets the
        // notification id that is checked below.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("id", "42").addData("push_time", "1700000000")
                .addData("jump_type", "3").addData("jump_extend", "12")
                .addData("title", "New templates").addData("sub_title", "Try them today").build());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may be posted after onMessageReceived returns, so the main looper is
        // run until the manager holds one.
        TestScreen.idleUntil(() -> shadowOf(nm).size() > 0);
        // The push_time value 1700000000 is the id the notification is posted under.
        Notification shown = shadowOf(nm).getNotification(1700000000);
        assertNotNull("no notification under the push_time id", shown);
        assertEquals("New templates", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try them today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent gives the intent wrapped in the content PendingIntent, which is what a
        // tap would launch.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(FcmMiddlePushActivity.class.getName(), tap.getComponent().getClassName());
        // The notifyKey extra begins with the push id 42 followed by "&".
        assertTrue(tap.getStringExtra(AppConstants.notifyKey).startsWith("42&"));

        FcmMiddlePushActivity trampoline = Robolectric.buildActivity(FcmMiddlePushActivity.class, tap).setup().get();
        // Two starts come from one tap; started() puts them in start order, so index 0 is the
        // first.
        List<Intent> started = started();
        assertEquals(2, started.size());
        // HomeUI is started before the target, and jump_extend "12" arrives at the target as the
        // int extra banner_cat_id 12.
        assertEquals(HomeUI.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(BannerListActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals(12, started.get(1).getIntExtra("banner_cat_id", -1));
        // The trampoline finishes itself after routing.
        assertTrue(trampoline.isFinishing());
    }

    /** Two pushes without push_time share notification 0; its tap goes where the later push points. */
    @Test
    public void aLaterPushWithoutTimeRetargetsTheSharedNotification() throws Exception {
        TestScreen.signIn();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each row holds id, jump_type and jump_extend. Neither push carries push_time, which
        // gives both the shared id 0. Push 41 goes to type 1 with no extend, and push 43 goes to
        // type 3 with extend "12".
        for (String[] push : new String[][]{{"41", "1", ""}, {"43", "3", "12"}}) {
            service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                    .addData("id", push[0]).addData("jump_type", push[1]).addData("jump_extend", push[2])
                    .addData("title", "News " + push[0]).build());
            String title = "News " + push[0];
            // Waits until notification 0 shows this push's title, so the second push is sent only
            // after the first is posted, and the check after the loop sees the second push's
            // update.
            TestScreen.idleUntil(() -> shadowOf(nm).getNotification(0) != null
                    && title.equals(shadowOf(nm).getNotification(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString()));
        }
        // The shared notification's tap intent now carries the later push's id, jump_type and
        // jump_extend.
        Intent tap = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("43", tap.getStringExtra("id"));
        assertEquals("3", tap.getStringExtra("jump_type"));
        assertEquals("12", tap.getStringExtra("jump_extend"));
    }

    /** Each jump_type's target, and a malformed jump_extend falling back to home alone. */
    @Test
    public void jumpTypesRouteToTheirScreens() throws Exception {
        // jump_type 1 with no extend ends on MemberActivity.
        Intent top = tap("1", "");
        assertEquals(MemberActivity.class.getName(), top.getComponent().getClassName());

        // jump_type 2 reads jump_extend as JSON: templeteID "7" becomes AutoFetchParam page 7, and
        // mid 3 becomes its end index 3.
        top = tap("2", "{\"templeteID\":\"7\",\"mid\":3}");
        assertEquals(AIFaceCommonTemplatePreviewActivity.class.getName(), top.getComponent().getClassName());
        AIFaceCommonTemplatePreviewActivity.AutoFetchParam fetch =
                (AIFaceCommonTemplatePreviewActivity.AutoFetchParam) top.getSerializableExtra("auto_fetch");
        assertEquals(7, fetch.getPage());
        assertEquals(3, fetch.getEndIndex());

        // jump_type 4 opens WebActivity with jump_extend passed on unchanged in extra_param_key.
        top = tap("4", "http://127.0.0.1/lottery.html");
        assertEquals(WebActivity.class.getName(), top.getComponent().getClassName());
        assertEquals("http://127.0.0.1/lottery.html", top.getStringExtra("extra_param_key"));

        // jump_type 5 lands on HomeUI with the vipPopKey flag set.
        top = tap("5", "");
        assertEquals(HomeUI.class.getName(), top.getComponent().getClassName());
        assertTrue(top.getBooleanExtra(AppConstants.vipPopKey, false));

        // The extend does not parse as JSON, yet a screen is still started and HomeUI is the last
        // one.
        top = tap("2", "not json");
        assertEquals(HomeUI.class.getName(), top.getComponent().getClassName());

        // The broadcast form of the same tap routes alike.
        Intent click = new Intent(app, NotificationClickReceiver.class).putExtra("id", "42")
                .putExtra("push_time", "1700000000").putExtra("jump_type", "3").putExtra("jump_extend", "9");
        // The receiver gets the broadcast only when the main looper runs, hence the idle before
        // reading the started screens.
        app.sendBroadcast(click);
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> started = started();
        // The last start is the target, and jump_extend "9" arrives as banner_cat_id 9.
        assertEquals(BannerListActivity.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
        assertEquals(9, started.get(started.size() - 1).getIntExtra("banner_cat_id", -1));
    }

    /** Opens the trampoline with the extras the service's notification carries; gives the top screen. */
    private Intent tap(String jumpType, String jumpExtend) {
        // The extras take the same shape as the notification's: a notifyKey starting with the id
        // and "&", then id, push_time, jump_type and jump_extend.
        Intent intent = new Intent(app, FcmMiddlePushActivity.class)
                .putExtra(AppConstants.notifyKey, "42&2023-11-14").putExtra("id", "42")
                .putExtra("push_time", "1700000000").putExtra("jump_type", jumpType).putExtra("jump_extend", jumpExtend);
        FcmMiddlePushActivity trampoline = Robolectric.buildActivity(FcmMiddlePushActivity.class, intent).setup().get();
        // Every route must finish the trampoline, whatever it starts.
        assertTrue(trampoline.isFinishing());
        List<Intent> started = started();
        assertTrue("nothing started for jump_type " + jumpType, !started.isEmpty());
        // The last start is the screen left on top.
        return started.get(started.size() - 1);
    }

    /** Every screen started since the last call, in start order. */
    private List<Intent> started() {
        List<Intent> all = new ArrayList<>();
        // getNextStartedActivity removes and returns the latest start, so the loop empties the
        // queue, and inserting each intent at the front turns latest-first into start order.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) all.add(0, i);
        return all;
    }
}
