package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.files.FileUtils2;
import app.network.ServiceHolder;

import com.mobile.kadian.R;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.DiyTemplateRecord;
import com.mobile.kadian.http.bean.DiyTemplateRecordBean;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.fragment.FrDiySwapRecord;
import com.mobile.kadian.ui.fragment.FrDiySwapTemplate;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * DIY swap hub: the user's own template in the template tab, its preview, and a face swapped
 * into it, paid in coins; a long template goes to the local create-task work, which the records
 * tab follows.
 */
@RunWith(RobolectricTestRunner.class)
public class DiySwapListUITest {

    @Before
    public void workManager() {
        // The app's manifest merge (androidx.startup) is not run here: WorkManager as a test starts it.
        Context app = RuntimeEnvironment.getApplication();
        // The app runs in its default process, where WorkManager's in-process scheduler starts work.
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        Configuration config = new Configuration.Builder().setExecutor(new SynchronousExecutor()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> api) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, api);
    }

    /** A template the user uploaded (as UploadWorker registers it), looked at until the server has it ready. */
    private static void ownTemplate(int type, int duration) throws Exception {
        File clip = ChosenPhoto.video("clip", duration);
        call((s, c) -> ServiceHolder.getDefaultService().addCustomTemplate(clip.getPath(), 0, type, duration, c));
        for (int i = 0; i < 3; i++) call((s, c) -> ServiceHolder.getDefaultService().customTemplateList(1, 10, c));
    }

    private static List<?> records() throws Exception {
        HttpResult<DiyTemplateRecord> page = call((s, c) -> ServiceHolder.getDefaultService().customResultList(1, 10, c));
        return page.getResult().getList();
    }

    private static void face() throws Exception {
        File dir = new File(FileUtils2.getVideoFaceCameraImageDirPath());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "face.png"))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static <F extends Fragment> F page(Activity screen, Class<F> type) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView rv = list(((ViewGroup) root).getChildAt(i));
                if (rv != null) return rv;
            }
        }
        return null;
    }

    private static Intent opened;

    /** Opens the hub, taps the first template of the template tab and opens the preview it starts. */
    private static DiyTemplatePreviewUI openFirstTemplate(DiySwapListUI hub) throws Exception {
        // The tab loads 50 ms after it is first shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rv = list(page(hub, FrDiySwapTemplate.class).requireView());
        TestScreen.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertTrue("template tab is empty", rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = opened = TestScreen.nextStarted();
        assertNotNull("the template opened nothing", next);
        assertEquals(DiyTemplatePreviewUI.class.getName(), next.getComponent().getClassName());
        DiyTemplatePreviewUI preview = Robolectric.buildActivity(DiyTemplatePreviewUI.class, next).setup().get();
        TestScreen.idleUntil(() -> preview.getMCurFacePath() != null);
        assertNotNull("no face to swap", preview.getMCurFacePath());
        return preview;
    }

    /** Tap "make"; the first tap of an install shows the face tip only. */
    private static void make(DiyTemplatePreviewUI preview) throws InterruptedException {
        preview.findViewById(R.id.preview_swapping_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        preview.findViewById(R.id.preview_swapping_ll).performClick();
    }

    @Test
    public void ownTemplateIsSwappedWithTheFace() throws Exception {
        TestScreen.signIn();
        TestScreen.online();
        ownTemplate(0, 8);
        face();
        DiySwapListUI hub = Robolectric.buildActivity(DiySwapListUI.class).setup().get();

        DiyTemplatePreviewUI preview = openFirstTemplate(hub);
        make(preview);

        TestScreen.idleUntil(() -> {
            try { return !records().isEmpty(); } catch (Exception e) { return false; }
        });
        assertEquals(1, records().size());
        // A DIY swap costs the new user's 20 coins.
        HttpResult<CurrentGoldBean> gold = call((s, c) -> ServiceHolder.getDefaultService().getCurrentGold("3", c));
        assertEquals(0, gold.getResult().getGold_num());
    }

    /** A long template is cut on the device by the create-task work; the records tab shows how it ended. */
    @Test
    public void longTemplateRunsTheCreateTaskWork() throws Exception {
        longSwapReady();
        DiySwapListUI hub = Robolectric.buildActivity(DiySwapListUI.class).setup().get();

        DiyTemplatePreviewUI preview = openFirstTemplate(hub);
        make(preview);

        WorkManager wm = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        WorkInfo[] info = new WorkInfo[1];
        TestScreen.idleUntil(() -> {
            try {
                List<WorkInfo> infos = wm.getWorkInfosForUniqueWork("fileCreateTaskWork").get();
                return !infos.isEmpty() && (info[0] = infos.get(0)).getState().isFinished();
            } catch (Exception e) { return false; }
        });
        assertNotNull("the create-task work was never started", info[0]);
        // ffmpeg cuts the template into segments, and the swap task is made from them.
        assertEquals(WorkInfo.State.SUCCEEDED, info[0].getState());

        // The preview's "got it" closes it with RESULT_OK, and the hub turns to the records tab.
        shadowOf(hub).receiveResult(opened, Activity.RESULT_OK, null);
        FrDiySwapRecord records = page(hub, FrDiySwapRecord.class);
        TextView status = records.requireView().findViewById(R.id.tv_video_content);
        TestScreen.idleUntil(() -> status.getText().length() > 0);
        assertEquals(hub.getString(R.string.video_handleSuccess), status.getText().toString());
    }

    /** A finished long swap is saved from its result screen: its segments are downloaded and joined into one video. */
    @Test
    public void longResultIsSavedFromItsSegments() throws Exception {
        longSwapReady();
        make(openFirstTemplate(Robolectric.buildActivity(DiySwapListUI.class).setup().get()));
        WorkManager wm = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        TestScreen.idleUntil(() -> finished(wm, "fileCreateTaskWork") != null);
        DiyTemplateRecordBean done = null;
        for (int i = 0; i < 5 && done == null; i++) {
            for (Object r : records()) if (((DiyTemplateRecordBean) r).getStatus() == 1) done = (DiyTemplateRecordBean) r;
        }
        assertNotNull("the long swap never finished", done);
        assertTrue(done.getRes_link().size() > 1);

        // As the records tab opens a finished record.
        Bundle bundle = new Bundle();
        bundle.putParcelable("diy_record_template", done);
        bundle.putBoolean("is_custom", true);
        bundle.putInt("is_ad", 0);
        bundle.putSerializable("swap_type", 0);
        AiFaceResultActivity result = Robolectric.buildActivity(AiFaceResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiFaceResultActivity.class).putExtras(bundle)).setup().get();
        result.findViewById(R.id.mIvSaveVip).performClick();
        TestScreen.idleUntil(() -> finished(wm, "fileSaveTaskWork") != null);
        assertEquals(WorkInfo.State.SUCCEEDED, finished(wm, "fileSaveTaskWork"));
    }

    /** After a new intent, the records tab the user picks stays picked across a trip to the background. */
    @Test
    public void thePickedTabStaysAfterANewIntentAndABackgroundTrip() throws Exception {
        TestScreen.signIn();
        ActivityController<DiySwapListUI> hub = Robolectric.buildActivity(DiySwapListUI.class).setup();
        hub.newIntent(new Intent(RuntimeEnvironment.getApplication(), DiySwapListUI.class));
        ViewPager pager = hub.get().findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        hub.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    private static WorkInfo.State finished(WorkManager wm, String work) {
        try {
            List<WorkInfo> infos = wm.getWorkInfosForUniqueWork(work).get();
            return infos.isEmpty() || !infos.get(0).getState().isFinished() ? null : infos.get(0).getState();
        } catch (Exception e) { return null; }
    }

    /** A signed-in user online with a 90 s template of their own, a saved face, and the 60 coins a long swap costs (the new user's 20 and eight rewarded ads). */
    private static void longSwapReady() throws Exception {
        TestScreen.signIn();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (int i = 0; i < 8; i++) ServiceHolder.getDefaultService().addGold("1", null).blockingFirst();
        ownTemplate(5, 90);
        face();
    }
}
