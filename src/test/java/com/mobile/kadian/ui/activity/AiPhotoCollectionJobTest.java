/*
 * Drives the AI photo album flow end to end under Robolectric, one screen at a time. Each step
 * builds the next activity from the Intent the previous one started, reads it back through
 * TestScreen.nextStarted, and checks its class and extras before handing it on. genderFromEntry
 * and purchaseFromStyles are chained helpers shared by all three tests, so the face path asserted
 * at the first step is the same one the purchase screen must receive. The Before and After methods
 * switch two server paths to FaceApi and back, and they bracket every test.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.TypeUseNum;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AI photo album: face photo → three styles → album paid in coins → my albums → the album's photos. */
@RunWith(RobolectricTestRunner.class)
public class AiPhotoCollectionJobTest {

    @Before
    public void faceApiPaths() throws Exception {
        JobSteps.freshClickGuards();
        // The purchase screen's presenter reads prices, coins and upload keys through FaceApi.
        server.StandInServer.shared().useFaceApiFor("v6.order/gold", "v4.home/getCosTemporary");
    }

    @After
    public void defaultKeys() throws Exception {
        // Puts back the same two paths set in the Before method, so tests that run later against
        // the same shared server see the default keys again.
        server.StandInServer.shared().useDefaultKeyFor("v6.order/gold", "v4.home/getCosTemporary");
    }

    /**
     * Measures and lays out the list at an exact 1080 x 4000 px, so its rows are bound as views
     * before any of them is looked up by position.
     */
    private static RecyclerView laidOut(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static void click(RecyclerView list, int position) {
        list.scrollToPosition(position); // the screen's list shows a row or two: scroll to the style as a finger does
        shadowOf(Looper.getMainLooper()).idle();
        // A position with no bound row makes findViewHolderForAdapterPosition return null and this
        // line throw; the idle before it lets the scroll lay that row out, and the idle after runs
        // whatever the click posts to the main thread.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null until the image-choice sheet has been added to the screen's fragments, which is
     * the condition the await in genderFromEntry polls on.
     */
    private static Fragment dialog(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof DialogImageChooseBottom) return f;
        return null;
    }

    /** The entry screen: the user starts, picks a face photo from the album, and reaches the style step. */
    private static Intent genderFromEntry() throws Exception {
        AiPhotoCollectionActivity entry = Robolectric.buildActivity(AiPhotoCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AiPhotoCollectionActivity.class)).setup().get();
        // The image read permissions are granted before the album option is touched, so the picker
        // request checked below is made with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                PermissionConfig.getReadPermissionArray(RuntimeEnvironment.getApplication(), SelectMimeType.ofImage()));
        entry.findViewById(R.id.mTvStart).performClick();
        JobSteps.await(() -> dialog(entry) != null);
        // The sheet's first option (onPrimaryOption) is the album.
        ((DialogFragment) dialog(entry)).getDialog().findViewById(R.id.tv_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = JobSteps.requested(entry, 101);
        // A real 300 x 300 PNG is written to the cache dir so generateLocalMedia has a readable
        // image; its path is what the style step must get as key_image_path.
        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album_face.png");
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", face);
        LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), face.getAbsolutePath());
        // The picker's result goes back to the entry screen under the Intent it requested, with
        // the media under key_result_media; the entry screen answers by starting the style step.
        shadowOf(entry).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("key_result_media", media));
        Intent gender = TestScreen.nextStarted();
        assertNotNull("no style step", gender);
        assertEquals(AiPhotoCollectionSelectGenderActivity.class.getName(), gender.getComponent().getClassName());
        assertEquals(face.getPath(), gender.getStringExtra("key_image_path"));
        return gender;
    }

    /** Female, three styles chosen (on a style step recreated first, as by a rotation, if asked): the purchase screen gets the face and the style ids. */
    private static Intent purchaseFromStyles(Intent gender, boolean recreated) throws Exception {
        org.robolectric.android.controller.ActivityController<AiPhotoCollectionSelectGenderActivity> step =
                Robolectric.buildActivity(AiPhotoCollectionSelectGenderActivity.class, gender).setup();
        // recreate() replaces the activity with a new instance built from saved state, so the
        // clicks below land on the recreated screen and not the first one.
        AiPhotoCollectionSelectGenderActivity styles = (recreated ? step.recreate() : step).get();
        // mLLGender then mLLFeMale select the female list; its rows load asynchronously, hence the
        // await for at least three rows before layout.
        styles.findViewById(R.id.mLLGender).performClick();
        styles.findViewById(R.id.mLLFeMale).performClick();
        RecyclerView female = styles.findViewById(R.id.mRvStyleFeMale);
        JobSteps.await(() -> female.getAdapter().getItemCount() >= 3);
        RecyclerView list = laidOut(styles, R.id.mRvStyleFeMale);
        // Clicks rows 0, 1 and 2 in order; the purchase Intent must then carry the chosen style
        // ids as the one comma-joined string checked below.
        for (int i = 0; i < 3; i++) click(list, i);
        styles.findViewById(R.id.mTvNext).performClick();
        Intent purchase = TestScreen.nextStarted();
        assertEquals(AiPhotoCollectionPurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("62,64,66", purchase.getStringExtra("key_photo_style_id"));
        assertEquals(gender.getStringExtra("key_image_path"), purchase.getStringExtra("key_image_path"));
        return purchase;
    }

    /** The position of the album of this coin type among the offers. */
    private static int offer(RecyclerView offers, int type) {
        @SuppressWarnings("unchecked")
        List<TypeUseNum> data = ((com.chad.library.adapter.base.BaseQuickAdapter<TypeUseNum, ?>) offers.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (data.get(i).getType().equals(String.valueOf(type))) return i;
        throw new AssertionError("no album of type " + type + " offered: " + data);
    }

    /** Coins bought by the user pay a 20-photo album; it is listed and its photos open. */
    @Test
    public void albumIsPaidInCoinsAndShown() throws Exception {
        TestScreen.online();
        // From the 20 starting coins, two purchases bring the balance to 120, so the 60 asserted
        // after the album means the album of type 8 cost 120 - 60 = 60.
        JobSteps.buy(TestScreen.signIn(), 2, "goldcoins_base");   // 20 + 100 coins
        Intent purchase = purchaseFromStyles(genderFromEntry(), false);

        AiPhotoCollectionPurchaseActivity pay = Robolectric.buildActivity(AiPhotoCollectionPurchaseActivity.class, purchase).setup().get();
        RecyclerView offers = pay.findViewById(R.id.mRvList);
        // Exactly three offers are expected; the row to click is then looked up by type, never
        // assumed from its position.
        JobSteps.await(() -> offers.getAdapter().getItemCount() == 3);
        click(laidOut(pay, R.id.mRvList), offer(offers, 8));
        Intent list = TestScreen.nextStarted();
        assertNotNull("the album was not made", list);
        assertEquals(AiPhotoCollectionListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(60, JobSteps.coins());

        AiPhotoCollectionListActivity albums = Robolectric.buildActivity(AiPhotoCollectionListActivity.class, list).setup().get();
        RecyclerView records = albums.findViewById(R.id.mRvList);
        JobSteps.await(() -> records.getAdapter().getItemCount() > 0);
        // Opens the first album listed; its record id must reach the photo screen as a positive
        // key_reals_id.
        click(laidOut(albums, R.id.mRvList), 0);
        Intent save = TestScreen.nextStarted();
        assertEquals(AiPhotoCollectionSaveActivity.class.getName(), save.getComponent().getClassName());
        assertTrue(save.getIntExtra("key_reals_id", 0) > 0);

        AiPhotoCollectionSaveActivity photos = Robolectric.buildActivity(AiPhotoCollectionSaveActivity.class, save).setup().get();
        RecyclerView grid = photos.findViewById(R.id.mRvList);
        JobSteps.await(() -> grid.getAdapter().getItemCount() > 0);
        assertTrue(grid.getAdapter().getItemCount() > 0);
    }

    /** A visitor with the 20 starting coins can't pay a 9-photo album (30): the membership page opens, no album is made. */
    @Test
    public void tooFewCoinsOpenMembership() throws Exception {
        TestScreen.online();
        TestScreen.signIn();
        AiPhotoCollectionPurchaseActivity pay = Robolectric.buildActivity(AiPhotoCollectionPurchaseActivity.class,
                purchaseFromStyles(genderFromEntry(), false)).setup().get();
        RecyclerView offers = pay.findViewById(R.id.mRvList);
        JobSteps.await(() -> offers.getAdapter().getItemCount() == 3);
        // Type 4 is the album this visitor can't afford; with the balance below its price the tap
        // starts MemberActivity instead of the album list.
        click(laidOut(pay, R.id.mRvList), offer(offers, 4));
        Intent next = TestScreen.nextStarted();
        assertNotNull(next);
        assertEquals(MemberActivity.class.getName(), next.getComponent().getClassName());
        // The balance is still the starting 20, so nothing was taken for the refused album.
        assertEquals(20, JobSteps.coins());
    }

    /** The style step recreated (a rotation) still hands the chosen face on to the purchase screen. */
    @Test
    public void styleStepKeepsTheFaceWhenRecreated() throws Exception {
        TestScreen.online();
        TestScreen.signIn();
        // Passing true recreates the style step first; the path and id assertions inside
        // purchaseFromStyles are the whole check.
        purchaseFromStyles(genderFromEntry(), true);
    }
}
