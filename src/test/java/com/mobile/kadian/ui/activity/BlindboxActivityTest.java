/*
 * Exercises the blind-box screen for box 7. facePicked opens it, waits for the open fragment, goes
 * through the photo chooser into the album picker and feeds back a generated PNG until the make
 * fragment shows. A member then makes a swap, which starts WorkTaskService; the test runs that
 * service itself and polls the static currentTask until it ends, then checks the result screen's
 * extras and that one server chance was used. A visitor instead gets the membership sheet and no
 * service starts. Every controller built is destroyed after each test and the static task is
 * cleared.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.network.ApiManager;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.service.TaskState;
import com.mobile.kadian.service.WorkTaskService;
import com.mobile.kadian.ui.dialog.DialogPro;
import com.mobile.kadian.ui.fragment.MakeBlindboxFragmentNew;
import com.mobile.kadian.ui.fragment.OpenBlindBoxFragmentNew;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Blind box: open box 7, pick a face from the album, make its random swap, reach the result. */
@RunWith(RobolectricTestRunner.class)
public class BlindboxActivityTest {
    /**
     * Controllers of every screen built in a test, so close can take them all down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // Pause, stop, then destroy follows the lifecycle order a real screen goes through.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // currentTask is static and would otherwise carry one test's task into the next.
        WorkTaskService.currentTask = null;
    }

    private static int chancesLeft() {
        // Reads the box's remaining chances from the server; the member test expects 2 before
        // making and 1 after, and the visitor test still expects 2 after being refused.
        return ApiManager.getInstance().getFaceApi().openBlindbox("7").blockingFirst().getResult().getBlindbox().getAvailable_times();
    }

    private static Fragment shown(BlindboxActivity box, Class<?> type) {
        // The first added fragment of the given type, or null when none is shown.
        for (Fragment f : box.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    /** Box 7 opened as the template lists open it (blind_box_id), with a face picked from the album. */
    private BlindboxActivity facePicked(String name) throws Exception {
        // The service fetches the result through OkDownload, whose provider holds its context.
        AIFaceCommonTemplatePreviewActivityTest.startLibraryProviders();
        JobSteps.freshClickGuards();
        // Also cleared before the screen opens, so no leftover task can be mistaken for this one.
        WorkTaskService.currentTask = null;
        ActivityController<BlindboxActivity> c = Robolectric.buildActivity(BlindboxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlindboxActivity.class).putExtra(BlindboxActivity.BLIND_BOX_ID, 7)).setup();
        opened.add(c);
        BlindboxActivity box = c.get();
        // The open fragment appears only after the server answers, hence the wait.
        JobSteps.await(() -> shown(box, OpenBlindBoxFragmentNew.class) != null);
        assertNotNull("the box did not open", shown(box, OpenBlindBoxFragmentNew.class));

        box.findViewById(R.id.mTvSelectPic).performClick();
        DialogFragment chooser = (DialogFragment) ChosenPhoto.dialog(box, "DialogImageChooseBottom");
        assertNotNull("no photo chooser", chooser);
        // Read permission for images is granted beforehand, so the album option goes straight to
        // the picker instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                PermissionConfig.getReadPermissionArray(RuntimeEnvironment.getApplication(), SelectMimeType.ofImage()));
        // The sheet's first option (onPrimaryOption) is the album.
        chooser.requireDialog().findViewById(R.id.tv_camera).performClick();
        // Lets the permission check and the picker start run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The album is started for a result with REQUEST_CODE_IMAGE, and that request is what the
        // picked photo answers.
        Intent album = JobSteps.requested(box, BlindboxActivity.REQUEST_CODE_IMAGE);
        assertEquals(ImageSelectUI.class.getName(), album.getComponent().getClassName());
        // Answers that request as the picker would, with a generated photo under the given name.
        shadowOf(box).receiveResult(album, Activity.RESULT_OK, ChosenPhoto.pickerResult(ChosenPhoto.png(name)));
        JobSteps.await(() -> shown(box, MakeBlindboxFragmentNew.class) != null);
        assertNotNull("the picked face went nowhere; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                shown(box, MakeBlindboxFragmentNew.class));
        return box;
    }

    private static boolean finished() {
        // No task yet counts as not finished.
        TaskState state = WorkTaskService.currentTask == null ? null : WorkTaskService.currentTask.getState();
        // An error also ends the wait, so the later assertion reports the state message instead of
        // timing out.
        return state == TaskState.TASK_COMPLETED || state == TaskState.TASK_ERROR;
    }

    @Test
    public void memberMakesTheBoxSwapAndSeesTheResult() throws Exception {
        // A weekly subscription makes the signed-in user a member, the path that skips the ad
        // sheet.
        JobSteps.buy(TestScreen.signIn(), 1, "subscription_week");
        assertEquals(2, chancesLeft());
        BlindboxActivity box = facePicked("blind19");
        box.findViewById(R.id.mLLMake).performClick();

        Intent service = ChosenPhoto.service();
        assertEquals(WorkTaskService.class.getName(), service.getComponent().getClassName());
        assertEquals("7", service.getStringExtra("extra_param_blind_key"));
        AIFaceTemplateBean template = (AIFaceTemplateBean) service.getSerializableExtra("extra_param_template_key");
        // The swap template is random, so either of two ids is accepted; the id is kept to match
        // it on the result screen.
        assertTrue(String.valueOf(template.getId()), template.getId() == 101 || template.getId() == 103);
        String face = service.getStringArrayExtra("extra_param_images_key")[0];
        assertTrue(face, new File(face).isFile());

        // Started by hand, because Robolectric only records service starts: create, then one start
        // command with start id 1.
        Robolectric.buildService(WorkTaskService.class, service).create().startCommand(0, 1);
        // At most four waits, each of which ends early once the task has completed or failed.
        for (int i = 0; i < 4 && !finished(); i++) TestScreen.idleUntil(BlindboxActivityTest::finished);
        assertEquals(WorkTaskService.currentTask.getStateMsg(), TaskState.TASK_COMPLETED, WorkTaskService.currentTask.getState());

        Intent result = TestScreen.nextStarted();
        assertNotNull("no result screen", result);
        assertEquals(AiFaceResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(Boolean.TRUE, result.getSerializableExtra("is_blind"));
        assertEquals(template.getId(), ((AIFaceTemplateBean) result.getSerializableExtra("template")).getId());
        assertNotNull(result.getStringExtra("video_path"));
        // The open used one of the box's chances on the server.
        assertEquals(1, chancesLeft());
    }

    /** Without membership, making needs a rewarded ad; with no ad to be had the sheet stays and nothing is made. */
    @Test
    public void visitorIsOfferedTheSheetAndNothingIsMade() throws Exception {
        TestScreen.signIn();
        BlindboxActivity box = facePicked("blind19b");
        box.findViewById(R.id.mLLMake).performClick();
        JobSteps.await(() -> shown(box, DialogPro.class) != null);
        assertNotNull("no membership / ad sheet", shown(box, DialogPro.class));
        // No service start was recorded, so no making began.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(2, chancesLeft());
    }
}
