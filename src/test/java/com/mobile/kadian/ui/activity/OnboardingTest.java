/*
 * Walks the two first-run paths through real activities under Robolectric. WelcomeUI's start
 * button leads through the camera, photo confirmation, the swap service and the paywall to home,
 * and GuideUI's paged videos lead to the paywall. Each step reads the intent the previous screen
 * started through TestScreen.nextStarted and builds the next activity or service from it, so every
 * extra checked along the way is the one the app itself passed on. The first test routes the
 * FACE_API paths of the shared StandInServer to FaceApi partway through, and tearDown routes them
 * back. The guide tests seed LocalDataStore's guide config before GuideUI opens.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.List;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.FirstTemplateBean;
import com.mobile.kadian.http.bean.SystemConfig;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.service.WorkTaskService;

import app.files.FileUtils2;
import app.storage.LocalDataStore;
import prefs.PreferenceStore;
import server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The first-run screens LaunchUI hands over to, and where their buttons lead. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /** Paths both clients declare that the making screen, the swap service and the paywall reach through FaceApi. */
    private static final String[] FACE_API = {"v6.home/popup", "v5.Tenface/count", "v6.home/gold_conf"};

    @Before
    public void setUp() {
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, including one that fails, so the FACE_API routing
        // switched on in the first test never reaches the next test that uses the same shared()
        // server.
        StandInServer.shared().useDefaultKeyFor(FACE_API);
    }

    /**
     * WelcomeUI (group A): start leads to the camera with the server's first free template, and the
     * launcher will skip onboarding next time; a photo from the gallery goes through the confirm
     * screen to the first swap, which runs on the server; the making screen then opens the first-run
     * paywall with the server's first-run combos and the swap's result, and closing it goes home.
     */
    @Test
    public void welcomeLeadsThroughTheFirstSwapToThePaywallAndHome() throws Exception {
        WelcomeUI welcome = TestScreen.open(WelcomeUI.class, new Intent());
        welcome.findViewById(R.id.mTvStart).performClick();
        Intent next = TestScreen.nextStarted();
        assertNotNull("WelcomeUI started nothing", next);
        assertEquals(CameraSwapUI.class.getName(), next.getComponent().getClassName());
        // This template is carried through the camera and confirm screens and compared by id with
        // the service intent's template below, which ties the whole chain to WelcomeUI's choice.
        FirstTemplateBean first = (FirstTemplateBean) next.getSerializableExtra("key_first_make_template");
        assertNotNull(first);
        assertNotNull(first.getTemplate());
        assertTrue(welcome.isFinishing());
        // LaunchUI reads this flag to send returning users past onboarding
        assertTrue(PreferenceStore.getInstance().getBoolean("start_entry_flag", false));

        // The camera screen is built only after the same provider set-up that
        // AIFaceCommonTemplatePreviewActivityTest uses.
        AIFaceCommonTemplatePreviewActivityTest.startLibraryProviders();
        CameraSwapUI camera = Robolectric.buildActivity(CameraSwapUI.class, next).setup().get();
        // The user picks a face from the gallery (request 101) and makes it on the confirm screen.
        camera.onActivityResult(101, Activity.RESULT_OK, ChosenPhoto.pickerResult(ChosenPhoto.png("first-face")));
        // The confirm screen is built from the intent JobSteps.requested returns for the camera
        // screen with 10000, so it gets the extras exactly as the camera passed them.
        ConfirmPhotoActivity confirm = Robolectric.buildActivity(ConfirmPhotoActivity.class, JobSteps.requested(camera, 10000)).setup().get();
        JobSteps.freshClickGuards();
        confirm.findViewById(R.id.ll_make_now).performClick();
        Intent service = ChosenPhoto.service();
        // The service must swap the very template WelcomeUI picked, compared by id rather than by
        // object.
        assertEquals(first.getTemplate().getId(), ((AIFaceTemplateBean) service.getSerializableExtra("extra_param_template_key")).getId());
        Intent making = JobSteps.requested(confirm, 10000);
        assertEquals(AiFaceFirstMakingActivity.class.getName(), making.getComponent().getClassName());

        // The making screen asks for the first-run combos; the service makes the swap on the server
        // and fetches the result (room for it: Robolectric's StatFs reports 0 free bytes, and
        // OkDownload refuses to write a file it finds no space for).
        StandInServer.shared().useFaceApiFor(FACE_API);
        Robolectric.buildActivity(AiFaceFirstMakingActivity.class, making).setup();
        // The condition is never true, so this idles for idleUntil's full wait and lets the making
        // screen's combo request finish before the service starts.
        TestScreen.idleUntil(() -> false);
        // Registers 256 total, free and available blocks for the result directory, so StatFs stops
        // reporting zero space there and the download can write the result.
        ShadowStatFs.registerStats(new File(FileUtils2.getResultDir()), 256, 256, 256);
        // startCommand(0, 1) means no flags and start id 1. The swap then runs as
        // WorkTaskService.currentTask, whose state the failure message below reports.
        Robolectric.buildService(WorkTaskService.class, service).create().startCommand(0, 1);
        Intent paywall = null;
        // Calls nextStarted at most four times and keeps the first non-null intent, so a paywall
        // that appears a little late is still caught.
        for (int i = 0; i < 4 && paywall == null; i++) paywall = TestScreen.nextStarted();
        // If no paywall appears, the message shows the task's state and state message, which tells
        // where the swap stopped.
        assertNotNull(WorkTaskService.currentTask.getState() + " " + WorkTaskService.currentTask.getStateMsg(), paywall);
        assertEquals(EntryActivity.class.getName(), paywall.getComponent().getClassName());
        // The paywall must carry exactly one first-run combo from the server's answer.
        assertEquals(1, ((List<?>) paywall.getSerializableExtra(EntryActivity.KEY_COMBO_LIST)).size());
        // This path points to an existing file only if the download wrote the swap's result, which
        // needs the StatFs registration above.
        assertTrue("no swap result", new File(paywall.getStringExtra(EntryActivity.KEY_FIRST_SWAP_RESULT)).isFile());
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, paywall).setup().get();
        // The paywall's back button is expected to lead home rather than back to the making
        // screen.
        entry.findViewById(R.id.m_iv_back).performClick();
        assertEquals(HomeUI.class.getName(), TestScreen.nextStarted().getComponent().getClassName());
    }

    /** GuideUI (group B): the action button pages through the configured videos; skip leads to the first-run paywall with the server's first-run combos. */
    @Test
    public void guidePagesThenSkipsHome() throws Exception {
        // Seeds a group B config with two videos of types 4 and 1 and empty URLs, so the pager
        // gets exactly two pages.
        LocalDataStore.instance.setGuideBVideo(GsonUtils.fromJson(
                "{\"ab_test\":9,\"region\":\"US\",\"video\":[{\"type\":4,\"url\":\"\"},{\"type\":1,\"url\":\"\"}]}",
                SystemConfig.ConfigInfoBean.GuideConfig.class));
        GuideUI guide = TestScreen.open(GuideUI.class, new Intent());
        androidx.viewpager2.widget.ViewPager2 pager = guide.findViewById(R.id.vpGuide);
        // The adapter is set after the screen opens, so the test waits for it before counting
        // pages.
        TestScreen.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getItemCount());
        guide.findViewById(R.id.mTvAction).performClick();
        // One action click on page 0 only pages forward to page 1; it doesn't leave the guide.
        assertEquals(1, pager.getCurrentItem());
        // Skip is pressed on page 1, and it still leads to the paywall.
        guide.findViewById(R.id.mTvSkip).performClick();
        Intent next = TestScreen.nextStarted();
        assertNotNull("GuideUI started nothing", next);
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra(EntryActivity.KEY_COMBO_LIST));
        assertTrue(guide.isFinishing());
    }

    /** GuideUI with a single configured video shows that one page, and its action button leads to the first-run paywall. */
    @Test
    public void guideWithOneVideoLeadsToThePaywall() throws Exception {
        // The same config shape with a single type 4 video, so the first page is also the last.
        LocalDataStore.instance.setGuideBVideo(GsonUtils.fromJson(
                "{\"ab_test\":9,\"region\":\"US\",\"video\":[{\"type\":4,\"url\":\"\"}]}",
                SystemConfig.ConfigInfoBean.GuideConfig.class));
        GuideUI guide = TestScreen.open(GuideUI.class, new Intent());
        androidx.viewpager2.widget.ViewPager2 pager = guide.findViewById(R.id.vpGuide);
        TestScreen.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(1, pager.getAdapter().getItemCount());
        // The only page is the last one, so the action button reads "Get started".
        android.widget.TextView action = guide.findViewById(R.id.mTvAction);
        assertEquals(guide.getString(R.string.string_7f1304bf), action.getText().toString());
        // On the last page the action button leaves the guide instead of paging.
        action.performClick();
        Intent next = TestScreen.nextStarted();
        assertNotNull("GuideUI started nothing", next);
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
    }
}
