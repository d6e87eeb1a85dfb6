/*
 * Covers the age and 3D avatar flows. A photo handed to the age or 3D screen starts
 * ConfirmPhotoActivity with the make type and the chosen age or style. Confirm starts
 * ChangeAgeMakingActivity with the same extras, and making is polled until it opens the result
 * screen. Before each test three server paths are routed to FaceApi and OkDownload's provider is
 * created; afterwards the routing is restored and every screen opened through open is destroyed.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.mobile.kadian.R;
import com.mobile.kadian.mvp.presenter.TestScreen;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Change age: a photo on the age screen goes to the confirm screen, which pays and starts the making screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAgeActivityTest {
    /**
     * Screens opened in the current test, destroyed in close.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * v6.order/gold, v7.face/checkIsWatchAd and v4.home/getCosTemporary are ApiService paths too; here FaceApi
     * (FaceAgePresenter) asks. OkDownload's provider, which Android creates at process start, holds its context.
     */
    @org.junit.Before
    public void faceApi() throws Exception {
        // Sends Robolectric's log to standard output, so the app's logs show in the test run.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server.StandInServer.shared().useFaceApiFor("v6.order/gold", "v7.face/checkIsWatchAd", "v4.home/getCosTemporary");
        // Creating the provider gives OkDownload its context before any screen downloads.
        Robolectric.buildContentProvider(com.liulishuo.okdownload.OkDownloadProvider.class).create();
    }

    @After
    public void close() throws Exception {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Routes the paths back to the default key, so other test classes see the usual routing.
        server.StandInServer.shared().useDefaultKeyFor("v6.order/gold", "v7.face/checkIsWatchAd", "v4.home/getCosTemporary");
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setClass points the intent at the screen under the app's context; setup runs it through
        // create, start and resume.
        ActivityController<A> c = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void ageChangeGoesToMaking() throws Exception {
        TestScreen.signIn();
        ChangeAgeActivity age = open(ChangeAgeActivity.class, new Intent());
        age.findViewById(R.id.mTvCreate).performClick();
        assertNotNull("no photo chooser", ChosenPhoto.dialog(age, "DialogImageChooseBottom"));
        File photo = ChosenPhoto.png("face16");
        // Request code 101 is answered directly, as if the album had returned this photo.
        age.onActivityResult(101, Activity.RESULT_OK, ChosenPhoto.pickerResult(photo));

        Intent confirm = TestScreen.nextStarted();
        assertNotNull("the chosen photo went nowhere", confirm);
        assertEquals(ConfirmPhotoActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(photo.getPath(), confirm.getStringExtra("local_path"));
        // Make type 6 is the age change; the 3D branch below carries 7.
        assertEquals(6, confirm.getIntExtra("make_type", 0));
        // Whatever age the screen chose is kept, to check that it survives to the making screen.
        int ageNum = confirm.getIntExtra("age_num", -1);

        ConfirmPhotoActivity screen = open(ConfirmPhotoActivity.class, confirm);
        // The condition never holds, so the whole wait passes and confirm's own loading settles
        // before the tap.
        TestScreen.idleUntil(() -> false);
        screen.findViewById(R.id.ll_make_now).performClick();
        Intent making = TestScreen.nextStarted();
        assertNotNull("confirm started nothing", making);
        assertEquals(ChangeAgeMakingActivity.class.getName(), making.getComponent().getClassName());
        assertEquals(photo.getPath(), making.getStringExtra("local_path"));
        assertEquals(ageNum, making.getIntExtra("age_num", -1));
        assertEquals(6, making.getIntExtra("make_type", 0));
        // is_ad must arrive as 0; the default of -1 catches a missing extra.
        assertEquals(0, making.getIntExtra("is_ad", -1));
    }

    /**
     * The 3D branch: the server's 3D styles are listed, the chosen one goes with the photo through confirm
     * (where an unpaid user meets the VIP sheet, not the coin count) to making, which has the server draw it.
     */
    @Test
    public void avatar3DStyleGoesPastVipGateToResult() throws Exception {
        TestScreen.signIn();
        AiAvatar3DActivity avatar = open(AiAvatar3DActivity.class, new Intent());
        androidx.recyclerview.widget.RecyclerView styles = avatar.findViewById(R.id.mRvAge);
        TestScreen.idleUntil(() -> styles.getAdapter().getItemCount() > 0);
        // The server returns two styles here; position 1 is the one picked.
        assertEquals("the server's 3D styles", 2, styles.getAdapter().getItemCount());
        // Scrolls, idles, then lays the list out at 1080 by 400 so row 1 has a bound holder to
        // click.
        styles.scrollToPosition(1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        styles.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        styles.layout(0, 0, 1080, 400);
        assertNotNull("style row not laid out; children: " + styles.getChildCount(), styles.findViewHolderForAdapterPosition(1));
        styles.findViewHolderForAdapterPosition(1).itemView.performClick();
        avatar.findViewById(R.id.mTvCreate).performClick();
        assertNotNull("no photo chooser", ChosenPhoto.dialog(avatar, "DialogImageChooseBottom"));
        File photo = ChosenPhoto.png("face16d");
        avatar.onActivityResult(101, Activity.RESULT_OK, ChosenPhoto.pickerResult(photo));

        Intent confirm = TestScreen.nextStarted();
        assertEquals(ConfirmPhotoActivity.class.getName(), confirm.getComponent().getClassName());
        // The second style's id travels as a string under style_id.
        assertEquals("the second style", "32", confirm.getStringExtra("style_id"));
        assertEquals(7, confirm.getIntExtra("make_type", 0));
        ConfirmPhotoActivity screen = open(ConfirmPhotoActivity.class, confirm);
        screen.findViewById(R.id.ll_make_now).performClick();
        // Not yet a member, so confirm shows the dialogMember sheet and starts nothing.
        assertNotNull("unpaid, yet no VIP sheet", ChosenPhoto.dialog(screen, "dialogMember"));
        assertEquals(null, TestScreen.nextStarted());

        // Buying a weekly subscription for the same user, then two simulated seconds for the
        // change to reach the screen, lets the same button move on.
        JobSteps.buy(app.core.UserSession.getUser(), 1, "subscription_week");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.ll_make_now).performClick();
        Intent making = TestScreen.nextStarted();
        assertEquals(ChangeAgeMakingActivity.class.getName(), making.getComponent().getClassName());
        assertEquals(photo.getPath(), making.getStringExtra("local_path"));
        assertEquals("32", making.getStringExtra("style_id"));
        assertEquals(7, making.getIntExtra("make_type", 0));

        open(ChangeAgeMakingActivity.class, making);
        Intent result = null;
        // Up to six rounds of 5 s, 30 s of simulated time in all, checking after each round for
        // the result screen's start.
        for (int i = 0; i < 6 && result == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            result = TestScreen.nextStarted();
        }
        assertNotNull("no result screen; last toast: " + ChosenPhoto.toast(), result);
        assertEquals(AiFaceResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(true, result.getBooleanExtra("is_3d_avatar", false));
    }

    /** The making screen uploads the photo, has the server age it and opens the result screen. */
    @Test
    public void makingEndsOnResult() throws Exception {
        TestScreen.signIn();
        File photo = ChosenPhoto.png("face16m");
        // The extras confirm would hand over for an age of 30 with no ad.
        open(ChangeAgeMakingActivity.class, new Intent().putExtra("local_path", photo.getPath())
                .putExtra("age_num", 30).putExtra("make_type", 6).putExtra("is_ad", 0));
        Intent result = null;
        for (int i = 0; i < 6 && result == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            result = TestScreen.nextStarted();
        }
        assertNotNull("no result screen; last toast: " + ChosenPhoto.toast(), result);
        assertEquals(AiFaceResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(true, result.getBooleanExtra("is_changeage", false));
        assertEquals(0, result.getIntExtra("is_ad", -1));
    }
}
