/*
 * Robolectric tests drive the AI face result screen from a result image posted as a sticky event,
 * plus a template and an unlock flag passed in the intent extras. setUp resets tap guards, starts
 * the shared server, the library providers and a signed-in user, and routes the face API path
 * through FaceApi. tearDown drains the main looper and restores that path's default key.
 * openResult builds each test's screen, awaitDialog polls the fragment manager for a tagged
 * dialog, and click taps a view inside a dialog's window. The tests cover the save gate, the album
 * insert, the hand-off to WallpaperActivity, restoring after the process is gone, and the live
 * wallpaper declaration.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.event.AIFaceImageBase64Event;
import com.mobile.kadian.mvp.model.TemplateChildModel;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.util.wallpager.livewallpaper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.files.FileUtils2;
import server.StandInServer;

/** The result screen's save gate, the save itself and the way to the wallpaper screen. */
@RunWith(RobolectricTestRunner.class)
public class AiFaceResultActivityTest {

    @Before
    public void setUp() throws Exception {
        // The tap guard keeps its last tap across tests, while each test's clock starts again; a
        // new process starts with none.
        JobSteps.freshClickGuards();
        StandInServer.shared();
        AIFaceCommonTemplatePreviewActivityTest.startLibraryProviders();
        TestScreen.signIn();
        // The face API path is switched per test and switched back in tearDown, so later test
        // classes see the default key again.
        StandInServer.shared().useFaceApiFor(AIFaceCommonTemplatePreviewActivityTest.FACE_API);
    }

    @After
    public void tearDown() throws Exception {
        // Lets the tap guards re-arm (ButterKnife posts that to the main looper) before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Undoes setUp's useFaceApiFor for the same path, so this class leaves the shared server
        // as it found it.
        StandInServer.shared().useDefaultKeyFor(AIFaceCommonTemplatePreviewActivityTest.FACE_API);
    }

    /**
     * An image swap's result as the making screen hands it on: the local result in the event, the
     * template and whether the make was unlocked by an ad (1) or paid with coins (0).
     */
    private static AiFaceResultActivity openResult(int isAd) throws Exception {
        // blockingFirst waits for the model's first emission, so the template is ready
        // synchronously; get(0) throws if the list comes back empty.
        AIFaceTemplateBean template = new TemplateChildModel().getTemplateList(1, 1, 20, 0, null, null).blockingFirst().getResult().get(0);
        File result = new File(FileUtils2.getRecordDir(), "aiFace_result.png");
        // REPLACE_EXISTING lets each test overwrite the file an earlier test left in the record
        // directory.
        Files.copy(Paths.get("stubs/server/media/face.png"), result.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Posted sticky so the screen, which is created afterwards, still receives it when it
        // registers; the restore test removes it to show the restored screen does not need it.
        EventBus.getDefault().postSticky(new AIFaceImageBase64Event(result.getPath()));
        Bundle bundle = new Bundle();
        bundle.putSerializable("is_custom", false);
        bundle.putSerializable("suffix_tag", "");
        bundle.putSerializable("template", template);
        // This value picks the save button's branch: 1 leads to the unlock gate, 0 to a direct
        // save, as the first two tests check.
        bundle.putSerializable("is_ad", isAd);
        bundle.putSerializable("swap_type", 1);
        bundle.putBoolean("need_crop", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiFaceResultActivity.class).putExtras(bundle);
        // setup() runs create, start, postCreate, resume and visible, so the screen has read its
        // extras and the event by the time it returns.
        AiFaceResultActivity screen = Robolectric.buildActivity(AiFaceResultActivity.class, intent).setup().get();
        // A screen that cannot find its result finishes itself, so isFinishing right after setup
        // is the check.
        assertFalse("the result screen found no result", screen.isFinishing());
        // With a condition that is never true, idleUntil runs until its own limit instead of
        // stopping early.
        TestScreen.idleUntil(() -> false);  // the picture and the free-save count load
        return screen;
    }

    /**
     * Polls until a fragment with the tag appears. The one-element array lets the lambda hand out
     * what it found, because a lambda may only capture effectively final locals. On timeout, the
     * message lists the fragments that were shown instead.
     */
    private static Fragment awaitDialog(FragmentActivity screen, String tag) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        TestScreen.idleUntil(() -> (found[0] = screen.getSupportFragmentManager().findFragmentByTag(tag)) != null);
        assertNotNull("no " + tag + " shown, only " + screen.getSupportFragmentManager().getFragments(), found[0]);
        return found[0];
    }

    private static void click(DialogFragment dialog, int id) {
        // The view is looked up in the dialog's own window, because dialog content is not in the
        // activity's view tree.
        View view = dialog.getDialog().findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /**
     * An ad-unlocked result for a signed-in non-member: saving must show the unlock gate and no
     * save confirmation, and the gate's pro button opens MemberActivity.
     */
    @Test
    public void anAdUnlockedResultIsLockedForAnUnpaidUser() throws Exception {
        AiFaceResultActivity screen = openResult(1);
        screen.findViewById(R.id.mIvSaveVip).performClick();

        DialogFragment gate = (DialogFragment) awaitDialog(screen, "DialogSaveUnlock");
        // DialogConfirmDiy is what a finished save shows (see the coin-paid test), so its absence
        // means nothing was saved.
        assertNull("saved without unlocking", screen.getSupportFragmentManager().findFragmentByTag("DialogConfirmDiy"));
        click(gate, R.id.ll_get_pro);
        Intent member = TestScreen.nextStarted();
        assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
        // Only its presence is checked: the member screen is told where the purchase came from.
        assertNotNull(member.getSerializableExtra("extra_payment_source_key"));
    }

    @Test
    public void aCoinPaidResultSavesToTheAlbum() throws Exception {
        AiFaceResultActivity screen = openResult(0);
        screen.findViewById(R.id.mIvSaveVip).performClick();

        awaitDialog(screen, "DialogConfirmDiy");
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("DialogSaveUnlock"));
        // The query counts every row in external images, so exactly one row means the album
        // started empty and now holds only the saved result.
        try (Cursor album = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals("one picture in the album", 1, album.getCount());
        }
    }

    @Test
    public void theWallpaperScreenGetsTheResultAndAsksAnUnpaidUserToJoin() throws Exception {
        AiFaceResultActivity screen = openResult(0);
        screen.findViewById(R.id.mIvSetWallpaper).performClick();
        // The wallpaper button opens a sheet tagged setWallpaperDialog, and that sheet's set
        // button starts WallpaperActivity.
        click((DialogFragment) awaitDialog(screen, "setWallpaperDialog"), R.id.mTvSetWallpaper);

        Intent next = TestScreen.nextStarted();
        assertEquals(WallpaperActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is replayed into a real WallpaperActivity; if the picture were
        // missing, that screen would finish itself.
        WallpaperActivity wallpaper = Robolectric.buildActivity(WallpaperActivity.class, next).setup().get();
        assertFalse("the wallpaper screen got no picture", wallpaper.isFinishing());
        // For the signed-in non-member, the get-pro button shows the member dialog.
        wallpaper.findViewById(R.id.mTvGetPro).performClick();
        awaitDialog(wallpaper, "dialogMember");
    }

    /** An image result left in the background and restored after the app's process was gone still shows the picture. */
    @Test
    public void anImageResultIsRestoredAfterTheProcessIsGone() throws Exception {
        AiFaceResultActivity screen = openResult(0);
        Bundle state = new Bundle();
        // The state is saved by calling onSaveInstanceState directly, as the system does before it
        // drops the process.
        screen.onSaveInstanceState(state);
        EventBus.getDefault().removeAllStickyEvents();  // a new process starts with none
        // The screen is rebuilt from the same intent and the saved bundle; with the sticky event
        // gone, the picture can only come from those two.
        AiFaceResultActivity restored = Robolectric.buildActivity(AiFaceResultActivity.class, screen.getIntent()).setup(state).get();
        assertFalse("the restored result screen found no result", restored.isFinishing());
    }

    /** The system's live-wallpaper picker, which WallpaperActivity opens, finds the app's wallpaper and reads its descriptor. */
    @Test
    public void theLiveWallpaperIsOfferedToThePicker() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Looks in the app's own package for services that answer the wallpaper service action;
        // GET_META_DATA is needed so the descriptor can be parsed.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
        assertEquals(1, found.size());
        // The picker only binds wallpaper services that are guarded by BIND_WALLPAPER.
        assertEquals(Manifest.permission.BIND_WALLPAPER, found.get(0).serviceInfo.permission);
        // The WallpaperInfo constructor parses the service's wallpaper meta-data and throws if it
        // is missing or malformed, so reaching the comparison means the descriptor was read.
        assertEquals(new ComponentName(app, livewallpaper.class), new WallpaperInfo(app, found.get(0)).getComponent());
    }
}
