/*
 * Exercises the AI paint flow. A PS-style template Intent opens AiPhotoPsStyleActivity, a photo is
 * delivered through onActivityResult, and the confirm screen it starts is built and tapped to
 * start AiPaintPsTaskService. Every ActivityController built is recorded in opened and torn down
 * after each test. confirmPicked signs in and keeps the user and the chosen path in fields for the
 * assertions that follow, which check the record list and the coin limit.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.http.bean.AIPaintResult;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.service.AiPaintPsTaskService;
import com.mobile.kadian.ui.dialog.DialogMember;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AI paint: a PS-style template, a photo, the coin-paid paint task, its service and its record. */
@RunWith(RobolectricTestRunner.class)
public class AiPhotoPsStyleActivityTest {
    /**
     * Controllers of every screen built here, so close can shut each one down after the test.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @org.junit.Before
    public void log() {
        // Sends Robolectric's log output to standard output for each test.
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    /** Screens left open would keep the app's shared image chooser attached to them. */
    @org.junit.After
    public void close() {
        // Runs pause, stop, then destroy on each controller, in Android's lifecycle order.
        for (org.robolectric.android.controller.ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** A collection_type 3 template opened from the tricks feed (from 1), as TemplateHelper.openTemplateTask puts it. */
    private static Intent fromTemplate() {
        // Template 501 with mid 18 and model id oil_paint, serialized by GsonUtils into the
        // KEY_TEMPLATE extra together with from 1.
        AIFaceTemplateBean t = new AIFaceTemplateBean();
        t.setId(501);
        t.setMid(18);
        t.setName("Oil paint");
        t.setModelId("oil_paint"); // the paint style the server makes; every catalogue template carries one
        t.setThumbimage("https://cdn.example/paint/501.png");
        return new Intent().putExtra(AiPhotoBaseActivity.Companion.getKEY_TEMPLATE(), GsonUtils.toJson(t))
                .putExtra(AiPhotoBaseActivity.Companion.getKEY_TEMPLATE_FROM(), 1);
    }

    /** The photo chosen on the style screen goes to the confirm screen, which pays, makes and lists the paint. */
    private com.mobile.kadian.http.bean.UserBean user;
    /**
     * Path the style screen passed on to the confirm screen; paintIsMadeAndListed matches it
     * against the uploaded photo's local path.
     */
    private String chosenPath;

    private AiPaintConfirmPhotoActivity confirmPicked(String name) throws Exception {
        // The signed-in user's id later builds the upload URL looked up in paintIsMadeAndListed.
        user = TestScreen.signIn();
        org.robolectric.android.controller.ActivityController<AiPhotoPsStyleActivity> c =
                Robolectric.buildActivity(AiPhotoPsStyleActivity.class, fromTemplate().setClass(RuntimeEnvironment.getApplication(), AiPhotoPsStyleActivity.class)).setup();
        opened.add(c);
        AiPhotoPsStyleActivity style = c.get();
        // Idling lets the screen's posted setup work finish before the tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        style.findViewById(R.id.ll_make_now).performClick();
        assertNotNull("no photo chooser", ChosenPhoto.dialog(style, "DialogImageChooseBottom"));
        File photo = ChosenPhoto.png(name);
        // The picked photo arrives directly with request code 101 and RESULT_OK, as the chooser's
        // result would.
        style.onActivityResult(101, Activity.RESULT_OK, ChosenPhoto.pickerResult(photo));

        Intent confirm = TestScreen.nextStarted();
        assertNotNull("the chosen photo went nowhere", confirm);
        assertEquals(AiPaintConfirmPhotoActivity.class.getName(), confirm.getComponent().getClassName());
        // The from value 1 must carry over from the template Intent to the confirm screen.
        assertEquals(1, confirm.getIntExtra(AiPaintConfirmPhotoActivity.Companion.getKeyTemplateFrom(), 0));
        chosenPath = confirm.getStringExtra(AiPaintConfirmPhotoActivity.Companion.getKeyLocalPath());
        assertTrue(new File(chosenPath).isFile());
        org.robolectric.android.controller.ActivityController<AiPaintConfirmPhotoActivity> cc = Robolectric.buildActivity(AiPaintConfirmPhotoActivity.class, confirm).setup();
        opened.add(cc);
        AiPaintConfirmPhotoActivity screen = cc.get();
        // The condition never holds, so the call returns only when idleUntil stops on its own
        // terms; the confirm screen's pending work runs meanwhile.
        TestScreen.idleUntil(() -> false);
        return screen;
    }

    @Test
    public void paintIsMadeAndListed() throws Exception {
        AiPaintConfirmPhotoActivity screen = confirmPicked("face13");
        screen.findViewById(R.id.ll_make_now).performClick();

        // ChosenPhoto.service yields the started service Intent, which must carry from 1 and
        // template 501.
        Intent service = ChosenPhoto.service();
        assertEquals(AiPaintPsTaskService.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getIntExtra("aipaint_from", 0));
        assertEquals(501, service.getIntExtra("aipaint_template_id", 0));

        // The state dialog's top button opens the paint records screen.
        ChosenPhoto.dialog(screen, "DialogCustomTemplateState").requireView().findViewById(R.id.tv_dialogCustomTemplateState_btn_top).performClick();
        Intent records = TestScreen.nextStarted();
        assertEquals(AIPhotoPsStyleRecordActivity.class.getName(), records.getComponent().getClassName());
        AIPhotoPsStyleRecordActivity list = Robolectric.buildActivity(AIPhotoPsStyleRecordActivity.class, records).setup().get();
        RecyclerView rv = list.findViewById(R.id.m_rv_list);
        TestScreen.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        AIPaintResult paint = (AIPaintResult) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
        // The listed paint has status 0 and carries the template's model id as its remark.
        assertEquals(0, paint.getStatus());
        assertEquals("oil_paint", paint.getRemark());
        // The server's task is made from the chosen photo as the app uploaded it (its COS key, kept against the local file).
        data.entity.MaterialImageEntity uploaded = app.database2.FaceDatabase.getDatabase().materialImageDao()
                .findByUrl("https://uploads-" + user.getId() + ".cos.local.myqcloud.com/" + paint.getInit_image());
        assertNotNull("the listed paint is not the uploaded photo: " + paint.getInit_image(), uploaded);
        assertEquals(chosenPath, uploaded.getLocalPath());
    }

    /** A visitor's 20 coins pay for two paints (10 each); the third is refused with the member sheet and no task. */
    @Test
    public void thirdPaintWithoutCoinsIsRefused() throws Exception {
        AiPaintConfirmPhotoActivity screen = confirmPicked("face13b");
        // Two paints at 10 coins each use up the 20 coins; after each one the state dialog is
        // removed, so the next tap reaches the screen.
        for (int made = 0; made < 2; made++) {
            screen.findViewById(R.id.ll_make_now).performClick();
            ChosenPhoto.service();
            screen.getSupportFragmentManager().findFragmentByTag("DialogCustomTemplateState").getParentFragmentManager()
                    .beginTransaction().remove(screen.getSupportFragmentManager().findFragmentByTag("DialogCustomTemplateState")).commitNow();
        }
        screen.findViewById(R.id.ll_make_now).performClick();
        assertTrue("no member sheet", ChosenPhoto.dialog(screen, "dialogMember") instanceof DialogMember);
        // The refused third tap queued no service; ChosenPhoto.service already consumed the two
        // earlier Intents.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
