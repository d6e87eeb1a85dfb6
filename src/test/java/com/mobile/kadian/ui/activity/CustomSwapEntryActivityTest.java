/*
 * Covers the DIY swap entry screen and the media picker and trim screen it leads to, all against
 * StandInServer. setUp installs a WorkManager that runs its work synchronously, resets click
 * guards, routes FACE_API_PATHS to the server's FaceApi handling and grants media permissions.
 * tearDown routes those paths back. The helpers openPicker and pickOwnVideo share one path through
 * the flow. The entry is opened and its upload button tapped, and the picker intent it requests is
 * built into a SelectActivity. That activity is fed one gallery item through onQueryResult rather
 * than a MediaStore scan, and the item's cell is tapped. The cases then check trim, rotation, the
 * upload work and the short-of-coins branch.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.network.ServiceHolder;

import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.HttpResult;
import com.mobile.kadian.http.bean.DiyTemplate;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.service.CustomWorkTaskService;
import com.mobile.kadian.ui.fragment.LocalMediaFragment;
import com.mobile.kadian.util.mediaSelect.CursorData;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.StandInServer;

/** The DIY swap entry (GoldPresenter) lets a visitor whose coins cover a DIY swap pick and trim a video, which is uploaded among their DIY templates; then it lists the DIY swaps. */
@RunWith(RobolectricTestRunner.class)
public class CustomSwapEntryActivityTest {
    /** Paths ApiService declares too, which GoldPresenter and the trim screen ask through FaceApi. */
    private static final String[] FACE_API_PATHS = {"v6.order/gold", "v7.face/checkIsWatchAd", "v4.home/getCosTemporary"};

    @Before
    public void setUp() throws Exception {
        // WorkManager as the app's manifest merge starts it, in the app's default process (where its
        // in-process scheduler starts work), running its work at once.
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getApplicationInfo().processName);
        // SynchronousExecutor runs each worker on the calling thread. The upload work therefore
        // completes within the looper idles the test already performs.
        Configuration config = new Configuration.Builder().setExecutor(new SynchronousExecutor()).build();
        // setDelegate replaces the instance WorkManager.getInstance returns, so the app and the
        // test read the same WorkManager.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        JobSteps.freshClickGuards();
        // These paths are answered through FaceApi for this class only. Because the server is
        // shared, tearDown switches them back.
        StandInServer.shared().useFaceApiFor(FACE_API_PATHS);
        // With every media permission granted up front, the picker never stops at a runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // Restores the default handling of the three paths so other test classes see the server as
        // before.
        StandInServer.shared().useDefaultKeyFor(FACE_API_PATHS);
    }

    @Test
    public void visitorWithCoinsPicksVideoThenSeesDiyList() throws Exception {
        CustomSwapEntryActivity entry = TestScreen.open(CustomSwapEntryActivity.class, new Intent());
        // A validated network, which the upload work waits for.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The capabilities are attached to the active network, the one a network check reads.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // A condition that is never true makes await run the looper for its whole wait. The test
        // uses it wherever pending work must settle but there is no state to watch.
        JobSteps.await(() -> false);   // the balance (20, the DIY price) and free uses load
        entry.findViewById(R.id.mLLUpload).performClick();
        JobSteps.await(() -> false);

        // requested returns the intent the entry asked the system to start for the picker.
        Intent picker = JobSteps.requested(entry, 10000);
        assertNotNull(picker.getComponent());
        assertTrue(picker.getComponent().getClassName(), picker.getComponent().getClassName().endsWith("SelectActivity"));
        // A config extra on the intent shows the entry passed its selection settings to the
        // picker.
        assertNotNull("the picker got no config", picker.getSerializableExtra("EXTRA_KEY_CONFIG"));

        // The picker's gallery query finds the user's own 8 s video; a tap on it opens the trim screen.
        SelectActivity select = pickOwnVideo(picker, "own9", 8);
        Intent trim = JobSteps.requested(select, 1000);

        // The whole video is kept: the trim screen hands it to the upload work and closes.
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class, trim).setup().get();
        // Done is tapped only once the trimmer reports a range end above zero, so the kept range
        // covers the loaded video.
        JobSteps.await(() -> editor.trimmerView.getRangeEnd() > 0);
        editor.findViewById(R.id.done_button).performClick();
        JobSteps.await(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Separately built activities do not pass results to each other. The editor's RESULT_OK is
        // handed to the picker by hand, and the picker must then set its own RESULT_OK.
        shadowOf(select).receiveResult(trim, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

        // The entry receives RESULT_OK for its picker request. It must start DiySwapListUI and
        // finish itself.
        shadowOf(entry).receiveResult(picker, Activity.RESULT_OK, new Intent());
        Intent list = TestScreen.nextStarted();
        assertEquals(DiySwapListUI.class.getName(), list.getComponent().getClassName());
        assertTrue(entry.isFinishing());
        // The upload work put the video among the user's DIY templates.
        WorkManager wm = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        TestScreen.idleUntil(() -> {
            // Each poll reads the unique work fileUploadWork. Before the work is enqueued, get(0)
            // on the empty list throws, which is caught and counts as not finished.
            try { return wm.getWorkInfosForUniqueWork("fileUploadWork").get().get(0).getState().isFinished(); } catch (Exception e) { return false; }
        });
        assertEquals(WorkInfo.State.SUCCEEDED, wm.getWorkInfosForUniqueWork("fileUploadWork").get().get(0).getState());
        // runBlocking calls the suspend list API directly, so the check reads the server rather
        // than the screen. Exactly one DIY template means the upload registered once.
        HttpResult<DiyTemplate> mine = (HttpResult<DiyTemplate>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> ServiceHolder.getDefaultService().customTemplateList(1, 10, c));
        assertEquals(1, mine.getResult().getList().size());
    }

    /** The picker's folder list, open when the phone is turned, comes back with the recreated picker. */
    @Test
    public void folderListSurvivesRotation() throws Exception {
        Intent picker = openPicker();

        // The controller is kept instead of the activity because recreate() needs it. After
        // recreate, get() returns the new instance.
        org.robolectric.android.controller.ActivityController<SelectActivity> select = Robolectric.buildActivity(SelectActivity.class, picker).setup();
        File own = ChosenPhoto.video("own9", 8);
        CursorData video = new CursorData("1", own.getName(), own.getPath(), 8000, "video/mp4", "Camera", 0, false);
        // This is the same media type value pickOwnVideo sets for a video.
        video.setMediaType(256);
        JobSteps.await(() -> false);
        // onQueryResult takes the folder map and the full list. Here that is one Camera folder
        // holding the one video.
        select.get().onQueryResult(Map.of("Camera", List.of(video)), List.of(video));
        select.get().findViewById(R.id.btn_choose_dir).performClick();
        JobSteps.await(() -> select.get().getSupportFragmentManager().findFragmentByTag("dialog_choose_res") != null);
        assertNotNull("no folder list", select.get().getSupportFragmentManager().findFragmentByTag("dialog_choose_res"));

        // recreate runs a configuration change's destroy and create. The FragmentManager must
        // restore dialog_choose_res on the new instance.
        select.recreate();
        assertNotNull("the folder list was lost", select.get().getSupportFragmentManager().findFragmentByTag("dialog_choose_res"));
    }

    /** A trim over a minute shows the long-video tip; after the phone is turned, its button still closes it. */
    @Test
    public void longVideoTipWorksAfterRotation() throws Exception {
        // As on a fresh install, no DIY upload is under way (another case of this class leaves its upload marked as running).
        app.storage.LocalDataStore.instance.setDiyUploadStatus(-1);
        Intent picker = openPicker();
        // A 90 s video is longer than a minute, so done shows the tip instead of closing the trim
        // screen.
        Intent trim = JobSteps.requested(pickOwnVideo(picker, "own90", 90), 1000);

        org.robolectric.android.controller.ActivityController<VideoEditorActivity> editor = Robolectric.buildActivity(VideoEditorActivity.class, trim).setup();
        JobSteps.await(() -> editor.get().trimmerView.getRangeEnd() > 0);
        editor.get().findViewById(R.id.done_button).performClick();
        JobSteps.await(() -> editor.get().getSupportFragmentManager().findFragmentByTag("DialogDiy10MinTips") != null);
        assertNotNull("no long-video tip", editor.get().getSupportFragmentManager().findFragmentByTag("DialogDiy10MinTips"));

        // The trim screen is recreated while the tip is shown. The tip must come back with the new
        // instance.
        editor.recreate();
        JobSteps.await(() -> false);
        androidx.fragment.app.DialogFragment tip = (androidx.fragment.app.DialogFragment) editor.get().getSupportFragmentManager().findFragmentByTag("DialogDiy10MinTips");
        assertNotNull("the tip was lost", tip);
        // The button is tapped on the restored dialog. The test therefore covers its listener
        // after recreation, not only its presence.
        tip.requireView().findViewById(R.id.tv_go_it).performClick();
        JobSteps.await(() -> editor.get().getSupportFragmentManager().findFragmentByTag("DialogDiy10MinTips") == null);
        assertEquals(null, editor.get().getSupportFragmentManager().findFragmentByTag("DialogDiy10MinTips"));
    }

    /** A DIY swap started earlier (as the template preview starts it) does not stop the user's next 8 s video from reaching the trim screen. */
    @Test
    public void videoPickedAfterADiySwapOpensTrimScreen() throws Exception {
        // JUnit does not fix test order, so this case also clears an upload status another case
        // may leave behind.
        app.storage.LocalDataStore.instance.setDiyUploadStatus(-1);
        AIFaceTemplateBean template = new AIFaceTemplateBean();
        template.setId(1);
        template.setModelId("1");
        template.setIs_vip(1);
        // The service intent carries the template, one face image path and swap type 0. These are
        // the extras the preview puts on it.
        Intent swap = new Intent(RuntimeEnvironment.getApplication(), CustomWorkTaskService.class)
                .setAction("com.mobile.kadian.service.createCustomTask")
                .putExtra("extra_param_template_key", template)
                .putExtra("extra_param_images_key", new String[]{ChosenPhoto.png("face9").getPath()})
                .putExtra("extra_param_swap_type", 0);
        // The service is created and started (flags 0, start id 1) and stays alive while the
        // picker runs. It is destroyed at the end so it does not reach other tests.
        ServiceController<CustomWorkTaskService> service = Robolectric.buildService(CustomWorkTaskService.class, swap).create().startCommand(0, 1);

        Intent picker = openPicker();
        Intent trim = JobSteps.requested(pickOwnVideo(picker, "own9", 8), 1000);
        // Even with the swap service running, the picked video must open VideoEditorActivity.
        assertEquals(VideoEditorActivity.class.getName(), trim.getComponent().getClassName());
        service.destroy();
    }

    /** A photo removed from the gallery after the picker listed it: a tap on it leaves the user in the picker. */
    @Test
    public void photoGoneFromGalleryLeavesPickerOpen() throws Exception {
        app.storage.LocalDataStore.instance.setDiyUploadStatus(-1);
        Intent picker = openPicker();
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, picker).setup().get();
        // The item's path is a content uri, and its duration of 0 fits a photo. Its media type
        // differs from the video value used elsewhere.
        CursorData photo = new CursorData("7", "IMG_7.jpg", "content://media/external/images/media/7", 0, "image/jpeg", "Camera", 0, false);
        photo.setMediaType(257);
        JobSteps.await(() -> false);
        select.onQueryResult(Map.of("Camera", List.of(photo)), List.of(photo));
        // The gallery no longer has it: MediaStore finds no row and no file for its uri.
        ContentProvider gallery = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // Every query returns an empty cursor with the requested columns, or just _id when no
            // projection is given. Any lookup of the photo therefore finds no row.
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return new MatrixCursor(projection == null ? new String[]{"_id"} : projection); }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        gallery.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal("media", gallery);
        // The photo tab.
        ((androidx.viewpager.widget.ViewPager) select.findViewById(R.id.vp_local_media)).setCurrentItem(1);
        JobSteps.await(() -> false);
        // The pager holds several LocalMediaFragments. The photo tab's one is picked by its
        // MEDIA_TYPE argument, not by position.
        RecyclerView grid = select.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LocalMediaFragment && f.requireArguments().getInt(LocalMediaFragment.MEDIA_TYPE) == LocalMediaFragment.MEDIA_TYPE_PHOTO)
                .findFirst().get().requireView().findViewById(R.id.mDataRv);
        // Exact measure specs lay the grid out at a full screen size so the holder at position 0
        // exists to be tapped.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        JobSteps.await(() -> false);
        // No started activity and an unfinished picker together show that the tap on the missing
        // photo went nowhere.
        assertEquals(null, shadowOf(select).getNextStartedActivity());
        assertTrue(!select.isFinishing());
    }

    /** A visitor who spent 10 of the 20 coins on an AI anime image is offered membership instead of the picker. */
    @Test
    public void visitorShortOfCoinsGetsMemberSheetNotPicker() throws Exception {
        TestScreen.online();
        TestScreen.signIn();
        // The saved face PNG is sent base64-encoded, as createAiPainting takes it.
        String photo = java.util.Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(ChosenPhoto.png("face9").toPath()));
        // createAiPainting must report ok here. Otherwise the balance check below would be testing
        // nothing.
        assertTrue(app.network.ApiManager.getInstance().getApiService().createAiPainting(photo, "", 50, 0, 1, null).blockingFirst().isOk());
        assertEquals(10, JobSteps.coins());
        StandInServer.shared().useFaceApiFor(FACE_API_PATHS);   // JobSteps.coins put v6.order/gold back

        // The entry is built with an explicit component, after the balance was brought down to 10
        // through the API.
        CustomSwapEntryActivity entry = org.robolectric.Robolectric.buildActivity(CustomSwapEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomSwapEntryActivity.class)).setup().get();
        JobSteps.await(() -> false);
        entry.findViewById(R.id.mLLUpload).performClick();
        // The membership offer is found by its dialog tag dialogMember.
        assertNotNull("no member sheet", ChosenPhoto.dialog(entry, "dialogMember"));
        // No activity-for-result means the tap did not ask for the picker.
        assertEquals(null, shadowOf(entry).getNextStartedActivityForResult());
    }

    /** The picker's gallery query finds the user's own video of the given length; a tap on it opens the trim screen. */
    /** The picker that the DIY entry's upload button asks for. */
    private static Intent openPicker() throws Exception {
        // The entry loads its balance and free uses before the upload tap, hence the idle on each
        // side of it.
        CustomSwapEntryActivity entry = TestScreen.open(CustomSwapEntryActivity.class, new Intent());
        JobSteps.await(() -> false);
        entry.findViewById(R.id.mLLUpload).performClick();
        JobSteps.await(() -> false);
        return JobSteps.requested(entry, 10000);
    }

    /**
     * Builds the picker from the requested intent and writes a real video file of the given
     * length. That file is the only gallery item, placed in a Camera folder. The grid is laid out
     * and the first cell tapped. The picker is returned so the caller can read the intent it
     * requested.
     */
    private static SelectActivity pickOwnVideo(Intent picker, String name, int seconds) throws Exception {
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, picker).setup().get();
        File own = ChosenPhoto.video(name, seconds);
        // Duration is passed in milliseconds as a long; for example, 90 seconds gives 90000.
        CursorData video = new CursorData("1", own.getName(), own.getPath(), seconds * 1000L, "video/mp4", "Camera", 0, false);
        video.setMediaType(256);
        JobSteps.await(() -> false);
        select.onQueryResult(Map.of("Camera", List.of(video)), List.of(video));
        // Only one item was delivered, so the first LocalMediaFragment found is taken without
        // filtering by tab.
        RecyclerView grid = select.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LocalMediaFragment)
                .findFirst().get().requireView().findViewById(R.id.mDataRv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        JobSteps.await(() -> false);
        return select;
    }
}
