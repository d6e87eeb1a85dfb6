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
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.AiTaskInfo;
import com.mobile.kadian.bean.DanceFaceBean;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.service.AiDanceTaskService;
import com.mobile.kadian.ui.adapter.PhotoDanceSelectAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.database.AiDanceTaskDao;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import server.StandInServer;

/** AI dance: a collection_type 7 template, a photo picked and cropped, the coin-paid dance task, its service and its record. */
@RunWith(RobolectricTestRunner.class)
public class AiPhotoDanceActivityTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @org.junit.Before
    public void freshFaces() {
        // The dance faces folder is fixed for the process; each test starts as a new install.
        File[] kept = new File(app.files.FileUtils2.getLogDir()).listFiles();
        if (kept != null) for (File f : kept) f.delete();
    }

    @After
    public void close() {
        RxJavaPlugins.reset();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** A dance template opened from a category list (from 2), as TemplateHelper.openTemplateTask puts it. */
    private static Intent fromTemplate() throws Exception {
        AIFaceTemplateBean t = new AIFaceTemplateBean();
        t.setId(701);
        t.setMid(7);
        t.setName("Robot dance");
        t.setModelId("dance_701");
        t.setThumbimage(StandInServer.shared().url() + "/media/cover.png");
        t.setLinkfile(StandInServer.shared().url() + "/media/t101.mp4");
        return new Intent(RuntimeEnvironment.getApplication(), AiPhotoDanceActivity.class)
                .putExtra(AiPhotoDanceActivity.Companion.getKeyTemplate(), GsonUtils.toJson(t))
                .putExtra(AiPhotoDanceActivity.Companion.getKeyTemplateFrom(), 2);
    }

    /** The dance screen's crop screen, opened on this file picked from the gallery. */
    private ImageDanceCropActivity cropOpened(AiPhotoDanceActivity screen, File photo) throws Exception {
        android.widget.TextView make = screen.findViewById(R.id.tvMakeNow);
        JobSteps.await(() -> screen.getString(R.string.TakePhoto).contentEquals(make.getText()));

        // No face yet: "make" shows the photo notice, whose button opens the gallery.
        screen.findViewById(R.id.ll_make_now).performClick();
        DialogFragment notice = (DialogFragment) ChosenPhoto.dialog(screen, "DialogPhotoDanceNotice");
        assertNotNull("no photo notice", notice);
        // The picker ignores a tap within 800 ms of the clock's start (its repeat-tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        notice.requireDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(ChosenPhoto.pickerResult(photo).getParcelableExtra("key_result_media"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        Intent crop = JobSteps.requested(screen, 69);
        assertEquals(ImageDanceCropActivity.class.getName(), crop.getComponent().getClassName());
        ActivityController<ImageDanceCropActivity> cc = Robolectric.buildActivity(ImageDanceCropActivity.class, crop).setup();
        opened.add(cc);
        return cc.get();
    }

    private AiPhotoDanceActivity danceScreen() throws Exception {
        TestScreen.signIn();
        JobSteps.freshClickGuards();
        ActivityController<AiPhotoDanceActivity> c = Robolectric.buildActivity(AiPhotoDanceActivity.class, fromTemplate()).setup();
        opened.add(c);
        return c.get();
    }

    /** The dance screen with the user's photo picked from the gallery, cropped, and selected in its face list. */
    private AiPhotoDanceActivity photoChosen(String name) throws Exception {
        AiPhotoDanceActivity screen = danceScreen();
        // The crop screen cuts the photo and hands the file back.
        ImageDanceCropActivity cropper = cropOpened(screen, ChosenPhoto.png(name));
        JobSteps.await(() -> cropper.findViewById(R.id.ucrop).getAlpha() == 1f);
        cropper.findViewById(R.id.tv_done).performClick();
        JobSteps.await(cropper::isFinishing);
        Throwable err = (Throwable) shadowOf(cropper).getResultIntent().getSerializableExtra("com.yalantis.ucrop.Error");
        if (err != null) throw new AssertionError("crop failed", err);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        RecyclerView faces = screen.findViewById(R.id.rvDance);
        int examples = faces.getAdapter().getItemCount();
        shadowOf(screen).receiveResult(cropper.getIntent(), Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // The cropped face is copied in front of the example faces and selected.
        JobSteps.await(() -> faces.getAdapter().getItemCount() > examples);
        assertEquals(examples + 1, faces.getAdapter().getItemCount());
        DanceFaceBean face = (DanceFaceBean) ((BaseQuickAdapter<?, ?>) faces.getAdapter()).getData().get(0);
        assertTrue(face.getPath(), new File(face.getPath()).isFile());
        assertEquals(0, ((PhotoDanceSelectAdapter) faces.getAdapter()).getSelectPos());
        return screen;
    }

    @Test
    public void danceIsMadeAndListed() throws Exception {
        AiPhotoDanceActivity screen = photoChosen("dance14");
        screen.findViewById(R.id.ll_make_now).performClick();

        Intent service = ChosenPhoto.service();
        assertEquals(AiDanceTaskService.class.getName(), service.getComponent().getClassName());
        assertEquals(AiDanceTaskService.SERVICE_ACTION_CREATE_TASK, service.getAction());
        assertEquals(2, service.getIntExtra("dance_from", 0));

        DialogFragment success = (DialogFragment) ChosenPhoto.dialog(screen, "DialogCustomTemplateState");
        success.requireDialog().findViewById(R.id.tv_dialogCustomTemplateState_btn_top).performClick();
        Intent records = TestScreen.nextStarted();
        assertEquals(AIDanceRecordActivity.class.getName(), records.getComponent().getClassName());
        ActivityController<AIDanceRecordActivity> rc = Robolectric.buildActivity(AIDanceRecordActivity.class, records).setup();
        opened.add(rc);
        RecyclerView list = rc.get().findViewById(R.id.m_rv_list);
        JobSteps.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        AiTaskInfo task = (AiTaskInfo) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals(0, task.status);
        assertEquals("dance_701", task.style);
        assertTrue(task.faceUrl, task.faceUrl.contains("temporary/bateface/image/"));

        // The service polls the server (every 30 s) until the dance is done, then merges the
        // template's sound into it with ffmpeg and keeps the result video on the record.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ServiceController<AiDanceTaskService> sc = Robolectric.buildService(AiDanceTaskService.class, service).create().startCommand(0, 1);
        for (int i = 0; i < 400 && !shadowOf(sc.get()).isStoppedBySelf(); i++) {
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the dance service never finished", shadowOf(sc.get()).isStoppedBySelf());
        List<AiTaskInfo> saved = new AiDanceTaskDao().queryAllTasks();
        assertEquals(1, saved.size());
        assertEquals(AiTaskInfo.STATUS_OK, saved.get(0).status);
        assertTrue(saved.get(0).result, new File(saved.get(0).result).length() > 0);
    }

    /** A visitor's 20 coins pay for one dance (15, coin type 12); the next is refused with the member sheet and no task. */
    @Test
    public void danceWithoutCoinsIsRefused() throws Exception {
        AiPhotoDanceActivity screen = photoChosen("dance14b");
        screen.findViewById(R.id.ll_make_now).performClick();
        ChosenPhoto.service();
        DialogFragment success = (DialogFragment) ChosenPhoto.dialog(screen, "DialogCustomTemplateState");
        screen.getSupportFragmentManager().beginTransaction().remove(success).commitNow();
        JobSteps.freshClickGuards();

        screen.findViewById(R.id.ll_make_now).performClick();
        // A non-member short of coins is offered membership (CoinConsumeViewHelper's jumpVip).
        assertTrue("no member sheet", ChosenPhoto.dialog(screen, "dialogMember") instanceof com.mobile.kadian.ui.dialog.DialogMember);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(20 - 15, JobSteps.coins());
    }

    /** The dance screen gives the crop screen no ratio: its frame stays the fixed 9:16 portrait frame, not the photo's square. */
    @Test
    public void cropFrameStaysPortraitWithoutARatio() throws Exception {
        ImageDanceCropActivity cropper = cropOpened(danceScreen(), ChosenPhoto.png("dance14d"));
        JobSteps.await(() -> cropper.findViewById(R.id.ucrop).getAlpha() == 1f);
        com.yalantis.ucrop.view.UCropView crop = cropper.findViewById(R.id.ucrop);
        assertEquals(9f / 16f, crop.getCropImageView().getTargetAspectRatio(), 0.001f);
    }

    /** A picked photo gone from the device: the crop screen can't load it, and the dance screen says so and adds no face. */
    @Test
    public void unreadablePhotoIsReportedAndNotAdded() throws Exception {
        AiPhotoDanceActivity screen = danceScreen();
        File gone = ChosenPhoto.png("dance14c");
        assertTrue(gone.delete());
        ImageDanceCropActivity cropper = cropOpened(screen, gone);
        JobSteps.await(cropper::isFinishing);
        assertEquals(96, shadowOf(cropper).getResultCode());
        RecyclerView faces = screen.findViewById(R.id.rvDance);
        int examples = faces.getAdapter().getItemCount();
        org.robolectric.shadows.ShadowToast.reset();
        shadowOf(screen).receiveResult(cropper.getIntent(), 96, shadowOf(cropper).getResultIntent());
        JobSteps.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        android.widget.Toast shown = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertNotNull("the crop failure was not shown", shown);
        CharSequence told = ((android.widget.TextView) shown.getView().findViewById(R.id.tv_prompt)).getText();
        assertTrue(String.valueOf(told), told.toString().contains("dance14c"));
        assertEquals(examples, faces.getAdapter().getItemCount());
    }
}
