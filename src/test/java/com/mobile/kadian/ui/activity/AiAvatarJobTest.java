/*
 * Robolectric tests of the AI avatar flow from the examples screen to the results.
 * uploadIntentFromExamples checks that the server's styles are passed to the upload screen, and
 * uploadWithPhotos writes six small PNGs and delivers them as the gallery's result. A VIP's "go
 * on" starts AiAvatarTaskService with six avatars. The test runs that service itself on a
 * TestScheduler until its static current task completes; the making screen then forwards the
 * results to the save screen. An unpaid user gets the paywall and no service is started. tearDown
 * clears the scheduler hook, the server routing and the static task, so tests do not share them.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.core.UserSession;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.AiAvatarModel;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.service.AiAvatarTaskService;
import com.mobile.kadian.service.TaskState;
import com.mobile.kadian.ui.dialog.DialogPro;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/** AI avatar: examples → upload 6 photos → avatar task service → making → results. */
@RunWith(RobolectricTestRunner.class)
public class AiAvatarJobTest {

    @org.junit.Before
    public void setUp() throws Exception {
        // Resets the tap guards so the first tap of each test is accepted.
        JobSteps.freshClickGuards();
    }

    @After
    public void tearDown() throws Exception {
        // Rx hooks, the server's FaceApi routing and the service's static task are all reset,
        // since they outlive a single test.
        RxJavaPlugins.reset();
        StandInServer.shared().useDefaultKeyFor("v7.Faceai/showTaskBatch");
        AiAvatarTaskService.Companion.setCurrentTask(null);
    }

    /** The examples screen passes the server's avatar styles on to the upload screen. */
    private static Intent uploadIntentFromExamples() throws Exception {
        // Built with an explicit component intent, as a start from inside the app would give.
        AiAvatarExamplesActivity examples = Robolectric.buildActivity(AiAvatarExamplesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiAvatarExamplesActivity.class)).setup().get();
        RecyclerView styles = examples.findViewById(R.id.mRvList);
        TestScreen.idleUntil(() -> styles.getAdapter().getItemCount() > 0);
        // The server offers two avatar styles.
        assertEquals(2, styles.getAdapter().getItemCount());
        examples.findViewById(R.id.mTvGoOn).performClick();
        Intent upload = TestScreen.nextStarted();
        assertNotNull("examples started nothing", upload);
        assertEquals(AiAvatarUploadImageActivity.class.getName(), upload.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<AiAvatarModel> models = (ArrayList<AiAvatarModel>) upload.getSerializableExtra("TAG_STYLE_MODEL");
        assertEquals(2, models.size());
        assertEquals("Fantasy", models.get(0).getName());
        return upload;
    }

    /** The upload screen with six photos picked in the gallery. */
    private static AiAvatarUploadImageActivity uploadWithPhotos(Intent intent) throws Exception {
        AiAvatarUploadImageActivity upload = Robolectric.buildActivity(AiAvatarUploadImageActivity.class, intent).setup().get();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face" + i + ".png");
            // Real PNG files with widths 64 to 69, so each of the six photos differs.
            ImageIO.write(new BufferedImage(64 + i, 64, BufferedImage.TYPE_INT_RGB), "png", photo);
            LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), photo.getAbsolutePath());
            // Width and height are set on LocalMedia by hand, so the screen's size checks see the
            // real image dimensions.
            media.setWidth(64 + i);
            media.setHeight(64);
            picked.add(media);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // past the picker's double-click guard
        // "Batch upload" opens the gallery; the gallery answers with the picked photos.
        upload.findViewById(R.id.mTvBatchUpload).performClick();
        // Reads the intent the screen started for the gallery's request code; the result must
        // answer that same intent.
        Intent gallery = JobSteps.requested(upload, PictureConfig.CHOOSE_REQUEST);
        Intent result = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        // Delivers the picked photos as the gallery's OK result, just as the system would.
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView slots = upload.findViewById(R.id.mRvList);
        // With six photos placed, the slot grid holds nine items.
        assertEquals(9, slots.getAdapter().getItemCount());
        return upload;
    }

    /** A VIP's six photos make six avatars on the server, and the making screen hands them to the save screen. */
    @Test
    public void vipPhotosBecomeAvatars() throws Exception {
        TestScreen.online();
        // signIn returns the user, who then buys the weekly subscription.
        JobSteps.buy(TestScreen.signIn(), 1, "subscription_week");
        assertTrue(UserSession.isVip());
        AiAvatarUploadImageActivity upload = uploadWithPhotos(uploadIntentFromExamples());

        // For a VIP, going on starts the task service and the making screen.
        upload.findViewById(R.id.mTvGoOn).performClick();
        Intent task = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no avatar task started", task);
        assertEquals("com.mobile.kadian.service.createAvatarTask", task.getAction());
        @SuppressWarnings("unchecked")
        ArrayList<AiAvatarModel> avatars = (ArrayList<AiAvatarModel>) task.getSerializableExtra("extra_param_avatars_key");
        assertEquals(6, avatars.size());
        // Photos take the styles in turn; those past twice the style count fall back to the first style.
        int[] styles = new int[6];
        // Worked example for two styles: photos 0 to 3 cycle 1, 2, 1, 2, and photos 4 and 5 lie
        // past 2 × 2 = 4, so they take style 1.
        for (int i = 0; i < 6; i++) styles[i] = avatars.get(i).getModel_id();
        assertEquals("[1, 2, 1, 2, 1, 1]", java.util.Arrays.toString(styles));
        Intent making = TestScreen.nextStarted();
        assertEquals(AiAvatarMakingActivity.class.getName(), making.getComponent().getClassName());

        // The service reads the batch through FaceApi; the path is ApiService's too, so the server is told which client asks.
        StandInServer.shared().useFaceApiFor("v7.Faceai/showTaskBatch");
        // The service's waits (progress, retry, result countdown) run on a test clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The service's command is run directly with flags 0 and start id 1, so the test drives it
        // in this thread.
        Robolectric.buildService(AiAvatarTaskService.class, task).create().startCommand(0, 1);
        // Up to 120 test seconds, stopping at completion or at an error so a failure ends the loop
        // early.
        for (int i = 0; i < 120 && AiAvatarTaskService.Companion.getCurrentTask().getState() != TaskState.TASK_COMPLETED
                && AiAvatarTaskService.Companion.getCurrentTask().getState() != TaskState.TASK_ERROR; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        // The task's state message is the assertion text, so a failure shows why the task ended.
        assertEquals(AiAvatarTaskService.Companion.getCurrentTask().getStateMsg(), TaskState.TASK_COMPLETED,
                AiAvatarTaskService.Companion.getCurrentTask().getState());

        // The task is already complete, so the making screen moves straight on to the save screen.
        Robolectric.buildActivity(AiAvatarMakingActivity.class, making).setup();
        Intent save = TestScreen.nextStarted();
        assertEquals(AiAvatarSaveActivity.class.getName(), save.getComponent().getClassName());
        ArrayList<?> results = (ArrayList<?>) save.getSerializableExtra("avatar_result");
        assertEquals(6, results.size());

        AiAvatarSaveActivity shown = Robolectric.buildActivity(AiAvatarSaveActivity.class, save).setup().get();
        RecyclerView list = shown.findViewById(R.id.mRvList);
        // All six results appear in the save screen's list.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /** A user who is not VIP gets the paywall instead of a task. */
    @Test
    public void unpaidUserGetsPaywallNotTask() throws Exception {
        TestScreen.online();
        TestScreen.signIn();
        AiAvatarUploadImageActivity upload = uploadWithPhotos(uploadIntentFromExamples());

        upload.findViewById(R.id.mTvGoOn).performClick();
        // The VIP sheet may be added after a server check, so the test idles until it appears.
        TestScreen.idleUntil(() -> upload.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogPro));
        assertTrue(upload.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogPro));
        // No started service means no avatar task was created.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(UserSession.isVip());
    }
}
