package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.mobile.kadian.R;
import com.mobile.kadian.mvp.presenter.TestScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** J9 entry: the DIY swap entry (GoldPresenter) lets a visitor whose coins cover a DIY swap pick a video, then lists the DIY swaps. */
@RunWith(RobolectricTestRunner.class)
public class CustomSwapEntryActivityTest {
    /** Paths ApiService declares too, which GoldPresenter asks through FaceApi. */
    private static final String[] FACE_API_PATHS = {"v6.order/gold", "v7.face/checkIsWatchAd"};

    @Before
    public void setUp() throws Exception {
        JobSteps.freshClickGuards();
        StandInServer.shared().useFaceApiFor(FACE_API_PATHS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        StandInServer.shared().useDefaultKeyFor(FACE_API_PATHS);
    }

    @Test
    public void visitorWithCoinsPicksVideoThenSeesDiyList() throws Exception {
        CustomSwapEntryActivity entry = TestScreen.open(CustomSwapEntryActivity.class, new Intent());
        JobSteps.await(() -> false);   // the balance (20, the DIY price) and free uses load
        entry.findViewById(R.id.mLLUpload).performClick();
        JobSteps.await(() -> false);

        Intent picker = JobSteps.requested(entry, 10000);
        assertNotNull(picker.getComponent());
        assertTrue(picker.getComponent().getClassName(), picker.getComponent().getClassName().endsWith("SelectActivity"));
        assertNotNull("the picker got no config", picker.getSerializableExtra("EXTRA_KEY_CONFIG"));

        shadowOf(entry).receiveResult(picker, Activity.RESULT_OK, new Intent());
        Intent list = TestScreen.nextStarted();
        assertEquals(DiySwapListUI.class.getName(), list.getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    /** A visitor who spent 10 of the 20 coins on an AI anime image is offered membership instead of the picker. */
    @Test
    public void visitorShortOfCoinsGetsMemberSheetNotPicker() throws Exception {
        TestScreen.online();
        TestScreen.signIn();
        String photo = java.util.Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(ChosenPhoto.png("face9").toPath()));
        assertTrue(app.network.ApiManager.getInstance().getApiService().createAiPainting(photo, "", 50, 0, 1, null).blockingFirst().isOk());
        assertEquals(10, JobSteps.coins());
        StandInServer.shared().useFaceApiFor(FACE_API_PATHS);   // JobSteps.coins put v6.order/gold back

        CustomSwapEntryActivity entry = org.robolectric.Robolectric.buildActivity(CustomSwapEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomSwapEntryActivity.class)).setup().get();
        JobSteps.await(() -> false);
        entry.findViewById(R.id.mLLUpload).performClick();
        assertNotNull("no member sheet", ChosenPhoto.dialog(entry, "dialogMember"));
        assertEquals(null, shadowOf(entry).getNextStartedActivityForResult());
    }
}
