/*
 * End-to-end Robolectric tests of the AI anime image feature, each starting from a fresh screen
 * and checking the server's records through ApiService. Helpers chain the screens:
 * customFromProfile reaches the custom screen from Profile, withPhoto loads styles and feeds in a
 * gallery result, and click lays out a RecyclerView so a row can be tapped. The tests cover a VIP
 * making and saving a painting, an unpaid save being sent to membership, a connection lost
 * mid-wait, the anime template preview submitting an art task, and the paywall. Any TestScheduler
 * a test installs is set only just before the works list is built, and tearDown removes it along
 * with the server's FaceApi routing.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.VideoTemplateConcat;
import com.mobile.kadian.http.bean.AiArtTaskResult;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.dialog.DialogPro;
import com.mobile.kadian.ui.dialog.DialogSaveUnlock;

import app.network.ApiManager;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * AI anime image: Profile "my works" → AI anime home (anime templates) → custom screen (photo +
 * style) → painting task on the server → works list waits for it → detail → saved to the album.
 */
@RunWith(RobolectricTestRunner.class)
public class AiArtJobTest {

    /** Paths ApiService declares too, which AiFacePresenter3 asks through FaceApi. */
    private static final String[] FACE_API_PATHS = {"v5.Template/faceimage", "v7.face/checkIsWatchAd", "v6.faceai/uodateAdNum"};

    @Before
    public void setUp() throws Exception {
        // Resets the tap guards so the first tap of this test is not ignored as a repeat from the
        // last one.
        JobSteps.freshClickGuards();
        // As on a device: shared storage is mounted, and the utilcode provider the manifest declares
        // has started blankj's Utils (Robolectric creates no providers by itself); the album save needs both.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        AIFaceCommonTemplatePreviewActivityTest.startLibraryProviders();
        // For these paths the server answers as FaceApi for the whole test; tearDown switches them
        // back.
        StandInServer.shared().useFaceApiFor(FACE_API_PATHS);
    }

    @After
    public void tearDown() throws Exception {
        // Lets the tap guards re-arm (ButterKnife posts that to the main looper) before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops any TestScheduler a test installed, so later tests get real timers again.
        RxJavaPlugins.reset();
        // Undoes the FaceApi routing from setUp so it cannot leak into other test classes.
        StandInServer.shared().useDefaultKeyFor(FACE_API_PATHS);
    }

    /** Profile → "my works" → the anime home, whose first tile (before the avatar tile and the server's anime templates) opens the custom screen. */
    private static AiArtCustomActivity customFromProfile() throws Exception {
        // Each step reads the intent the last screen started and builds the next screen from it,
        // as the system would.
        ProfileActivity profile = TestScreen.open(ProfileActivity.class, new Intent());
        profile.findViewById(R.id.my_work).performClick();
        Intent home = TestScreen.nextStarted();
        assertNotNull("my works opened nothing", home);
        assertEquals(AiArtActivity.class.getName(), home.getComponent().getClassName());

        AiArtActivity art = Robolectric.buildActivity(AiArtActivity.class, home).setup().get();
        RecyclerView tiles = art.findViewById(R.id.mRvList);
        // Waits until the server's templates have joined the two fixed tiles.
        JobSteps.await(() -> tiles.getAdapter().getItemCount() > 2);
        List<?> data = ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getData();
        // The server returns exactly one type-104 template, so the list is the two fixed tiles
        // plus that one.
        assertEquals("entry tile + avatar tile + the one type-104 template", 3, data.size());
        assertTrue(((VideoTemplateConcat) data.get(0)).isAnimeEntry());
        assertTrue(((VideoTemplateConcat) data.get(1)).isAvatarEntry());
        assertEquals("Anime me", ((VideoTemplateConcat) data.get(2)).getItem().getName());

        // Position 0 is the anime entry tile, which leads to the custom screen.
        click(tiles, 0);
        Intent custom = TestScreen.nextStarted();
        assertEquals(AiArtCustomActivity.class.getName(), custom.getComponent().getClassName());
        return Robolectric.buildActivity(AiArtCustomActivity.class, custom).setup().get();
    }

    /** The custom screen with the server's styles loaded and a photo picked in the gallery. */
    private static AiArtCustomActivity withPhoto(AiArtCustomActivity custom, String name) throws Exception {
        RecyclerView styles = custom.findViewById(R.id.mRvStyle);
        // Styles load asynchronously, so the count is awaited before the photo is chosen.
        JobSteps.await(() -> styles.getAdapter().getItemCount() > 0);
        assertEquals("none + Anime + Comic", 3, styles.getAdapter().getItemCount());
        custom.findViewById(R.id.mIvAddPic).performClick();
        // Tapping "add picture" must at least open the chooser sheet.
        assertNotNull("no photo chooser", ChosenPhoto.dialog(custom, "DialogImageChooseBottom"));
        // The gallery's reply is delivered straight to onActivityResult with request code 101, so
        // no real picker runs.
        custom.onActivityResult(101, Activity.RESULT_OK, ChosenPhoto.pickerResult(ChosenPhoto.png(name)));
        // The picture view only becomes visible once the photo has been accepted.
        assertEquals(View.VISIBLE, custom.findViewById(R.id.mIvPic).getVisibility());
        return custom;
    }

    private static void click(RecyclerView list, int position) {
        // Scrolling, idling and an explicit 1080 by 1920 measure and layout make sure a holder
        // exists for the row; without a layout pass, findViewHolderForAdapterPosition can return
        // null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
    }

    /** The user's AI art works on the server, as FaceApi reads them. */
    private static List<AiArtTaskResult> works() {
        // Reads the first page, up to 10 works, blocking on the server's answer.
        return ApiManager.getInstance().getApiService().getArtTaskList(1, 10).blockingFirst().getResult();
    }

    /** A VIP's photo in the "Comic" style becomes a painting that the works list waits for, shows, opens and saves. */
    @Test
    public void vipPhotoBecomesAnimeImageAndIsSaved() throws Exception {
        AiArtCustomActivity custom = customFromProfile();
        // Buying the weekly subscription makes the user VIP before anything is submitted.
        JobSteps.buy(app.core.UserSession.getUser(), 1, "subscription_week");
        withPhoto(custom, "face18");
        // Styles are none, Anime, Comic, so position 2 picks Comic.
        click(custom.findViewById(R.id.mRvStyle), 2);
        ((SeekBar) custom.findViewById(R.id.mSeekBar)).setProgress(60);

        custom.findViewById(R.id.mTvStart).performClick();
        // The top button of the submit dialog confirms sending the task.
        ChosenPhoto.dialog(custom, "DialogCustomTemplateState").requireView()
                .findViewById(R.id.tv_dialogCustomTemplateState_btn_top).performClick();
        // The server already holds the new work at this point, still marked as loading.
        List<AiArtTaskResult> made = works();
        assertEquals(1, made.size());
        assertEquals("the chosen style's model", 3, made.get(0).getTid());
        assertTrue(made.get(0).isLoading());

        Intent listIntent = TestScreen.nextStarted();
        assertEquals(AiArtListActivity.class.getName(), listIntent.getComponent().getClassName());
        // The list's waits (progress, first poll after 8 s, retries every 3 s) run on a test clock.
        TestScheduler clock = new TestScheduler();
        // Installed after submission but before the list is built, so only the list's timers run
        // on clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        AiArtListActivity list = Robolectric.buildActivity(AiArtListActivity.class, listIntent).setup().get();
        RecyclerView rv = list.findViewById(R.id.mRvList);
        List<?> shown = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        JobSteps.await(() -> list.findViewById(R.id.rl_bt_container).getVisibility() == View.VISIBLE);
        assertEquals("a work still being made shows the banner", View.VISIBLE, list.findViewById(R.id.rl_bt_container).getVisibility());
        // Up to 120 rounds of one test second each, enough for the first poll at 8 s and the 3 s
        // retries; the loop stops as soon as the work appears.
        for (int i = 0; i < 120 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        assertEquals(1, shown.size());
        // Once the work is done, the in-progress banner is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.rl_bt_container).getVisibility());
        String imageUrl = works().get(0).getImageUrl();
        assertTrue(imageUrl, imageUrl.endsWith(".png"));
        // The detail screen and album save then run on real schedulers.
        RxJavaPlugins.reset();

        click(rv, 0);
        Intent detail = TestScreen.nextStarted();
        assertEquals(AiAnimeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is handed the same image URL that the server reports.
        assertEquals(imageUrl, detail.getStringExtra("image_url"));
        AiAnimeDetailActivity screen = Robolectric.buildActivity(AiAnimeDetailActivity.class, detail).setup().get();
        screen.findViewById(R.id.mTvSave).performClick();
        assertNotNull("no save confirmation; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), ChosenPhoto.dialog(screen, "DialogCustomTemplateState"));
        // Exactly one image row in MediaStore shows the save went to the shared album.
        try (Cursor album = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals("one picture in the album", 1, album.getCount());
        }
    }

    /** A user who is not a member taps save on a work: the members-only prompt shows, and its continue button opens the member page. */
    @Test
    public void anUnpaidSaveOffersMembership() throws Exception {
        // The image is served by StandInServer; no purchase is made, so the user is not a member.
        Intent detail = new Intent().putExtra("image_url", StandInServer.shared().url() + "/media/art1.png");
        AiAnimeDetailActivity screen = TestScreen.open(AiAnimeDetailActivity.class, detail);
        screen.findViewById(R.id.mTvSave).performClick();
        Fragment gate = ChosenPhoto.dialog(screen, "DialogSaveUnlock");
        assertTrue("no members-only prompt: " + gate, gate instanceof DialogSaveUnlock);
        // The prompt's continue button is tapped through the dialog fragment's own view.
        gate.requireView().findViewById(R.id.mTvContinue).performClick();
        Intent member = TestScreen.nextStarted();
        assertNotNull("continue opened nothing", member);
        assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
    }

    /** The device loses its connection while the works list waits: the wait ends with the network error. */
    @Test
    public void lostConnectionWhileWaitingShowsTheError() throws Exception {
        AiArtCustomActivity custom = customFromProfile();
        JobSteps.buy(app.core.UserSession.getUser(), 1, "subscription_week");
        withPhoto(custom, "face18c");
        click(custom.findViewById(R.id.mRvStyle), 2);
        custom.findViewById(R.id.mTvStart).performClick();
        ChosenPhoto.dialog(custom, "DialogCustomTemplateState").requireView()
                .findViewById(R.id.tv_dialogCustomTemplateState_btn_top).performClick();
        Intent listIntent = TestScreen.nextStarted();
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        AiArtListActivity list = Robolectric.buildActivity(AiArtListActivity.class, listIntent).setup().get();
        // The works list has loaded and the wait for the new work has begun.
        android.widget.TextView progress = list.findViewById(R.id.tv_bt_content);
        // triggerActions runs only tasks that are already due, without moving the clock, until the
        // progress text shows the wait has begun.
        for (int i = 0; i < 100 && progress.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            clock.triggerActions();
        }
        assertTrue("the list is not waiting for the work", progress.getText().length() > 0);

        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Empty NetworkCapabilities has no internet capability, so the app sees the device as
        // offline.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), org.robolectric.shadows.ShadowNetworkCapabilities.newInstance());
        // Clears earlier toasts, so only one raised from now on counts.
        org.robolectric.shadows.ShadowToast.reset();
        // The first poll is due after 8 s.
        for (int i = 0; i < 20 && org.robolectric.shadows.ShadowToast.getLatestToast() == null; i++) {
            // Each round moves the clock one second; 20 rounds easily pass the 8 s first poll.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        // The toast may be posted after the loop ends, so it is awaited once more.
        JobSteps.await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        android.widget.Toast shown = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertNotNull("the wait went on without a word", shown);
        // The toast's text must be the app's network error string.
        assertEquals(list.getString(R.string.network_error), String.valueOf(((android.widget.TextView) shown.getView()).getText()));
    }

    /**
     * The anime home's template tile opens the preview; there a VIP's saved face on the anime (type 104) template
     * is sent as an AI-art task, not a face-swap job, and "check it" opens the works list.
     */
    @Test
    public void animeTemplatePreviewSubmitsTaskAndOpensWorks() throws Exception {
        // This test uses the preview test's own FaceApi path list, and the finally block restores
        // it.
        StandInServer.shared().useFaceApiFor(AIFaceCommonTemplatePreviewActivityTest.FACE_API);
        try {
            AiArtActivity art = TestScreen.open(AiArtActivity.class, new Intent());
            JobSteps.buy(app.core.UserSession.getUser(), 1, "subscription_week");
            // A face the user chose earlier: the chooser leaves it in the default output folder.
            java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/server/media/face.png"),
                    new java.io.File(app.files.FileUtils2.getDefaultOutputDir(), "face.png").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            cache2.CacheManager.getInstance().getAppCache().putBoolean("FaceTipShow", true);
            RecyclerView tiles = art.findViewById(R.id.mRvList);
            JobSteps.await(() -> tiles.getAdapter().getItemCount() > 2);
            // Position 2 is the server's anime template, after the entry and avatar tiles.
            click(tiles, 2);
            Intent previewIntent = TestScreen.nextStarted();
            assertNotNull("the anime template opened nothing", previewIntent);
            assertEquals(AIFaceCommonTemplatePreviewActivity.class.getName(), previewIntent.getComponent().getClassName());

            AIFaceCommonTemplatePreviewActivity preview = Robolectric.buildActivity(AIFaceCommonTemplatePreviewActivity.class, previewIntent).setup().get();
            // The condition is never true, so this waits out await's whole limit while the saved
            // faces load.
            JobSteps.await(() -> false);  // the saved faces load
            preview.findViewById(R.id.previewSwappingLL).performClick();
            assertNotNull("no task-submitted dialog; toast: " + ChosenPhoto.toast(), ChosenPhoto.dialog(preview, "DialogCustomTemplateState"));
            // No started service shows that the anime template did not become a face-swap job.
            assertNull("an anime template started a face-swap job", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
            ChosenPhoto.dialog(preview, "DialogCustomTemplateState").requireView()
                    .findViewById(R.id.tv_dialogCustomTemplateState_btn_top).performClick();
            Intent works = TestScreen.nextStarted();
            assertNotNull(works);
            assertEquals(AiArtListActivity.class.getName(), works.getComponent().getClassName());
        } finally {
            StandInServer.shared().useDefaultKeyFor(AIFaceCommonTemplatePreviewActivityTest.FACE_API);
        }
    }

    /** Without a photo nothing starts; an unpaid user with a photo gets the VIP sheet and no painting is made. */
    @Test
    public void unpaidUserGetsPaywallNotPainting() throws Exception {
        AiArtCustomActivity custom = customFromProfile();
        // With no photo chosen, the start tap must not submit anything.
        custom.findViewById(R.id.mTvStart).performClick();
        // Waits the full limit so any late reaction to the tap would already have run.
        JobSteps.await(() -> false);
        assertNull(custom.getSupportFragmentManager().findFragmentByTag("DialogCustomTemplateState"));

        withPhoto(custom, "face18b").findViewById(R.id.mTvStart).performClick();
        TestScreen.idleUntil(() -> custom.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogPro));
        assertTrue("no VIP sheet", custom.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogPro));
        // The server's works list stays empty, so nothing was submitted without paying.
        assertTrue("a painting was made unpaid", works().isEmpty());
    }
}
