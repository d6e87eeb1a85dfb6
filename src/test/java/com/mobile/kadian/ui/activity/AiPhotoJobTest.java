/*
 * Drives the AI photo flows end to end under Robolectric. A template is clicked on the FrAIPhotos
 * tab, which sits in a plain FragmentActivity, and the detail Intent it starts is replayed into
 * AiPhotoDetailUI. The make flow is then followed through its dialogs until the service Intent for
 * the task is captured. The helpers chain in order: detailFromTab yields the detail Intent,
 * makeQuickPhoto returns the task id from the started service, and worksShow opens the next
 * started screen and checks its first record against that id. The before/after pair swaps
 * GsonUtils' delegate so File fields serialize as paths during tests, and the plain settings
 * return afterwards.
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
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.R;
import com.mobile.kadian.ShadowFaceDetector;
import com.mobile.kadian.bean.CreatePortraitReq;
import com.mobile.kadian.http.bean.ImageItem;
import com.mobile.kadian.mvp.presenter.AIPhotoUploadPresenter;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.adapter.AiImageAdapter;
import com.mobile.kadian.ui.dialog.DialogCustomTemplateState;
import com.mobile.kadian.ui.dialog.DialogFaceMaterial;
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom;
import com.mobile.kadian.ui.dialog.DialogTaskSuccess;
import com.mobile.kadian.ui.dialog.DialogTryAgain;
import com.mobile.kadian.ui.fragment.FrAIPhotoChild;
import com.mobile.kadian.ui.fragment.FrAIPhotos;
import data.entity.AIPhotoRecordEntity;
import app.files.FileUtils2;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** AI photo: the AI photo tab's templates → template detail → a quick photo made with coins, or a portrait from a model trained on the user's photos → my works. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFaceDetector.class)
public class AiPhotoJobTest {

    @Before
    public void filesAsPaths() throws Exception {
        // Runs before anything is tapped, so tap guards from an earlier test do not swallow this
        // test's first clicks.
        JobSteps.freshClickGuards();
        // Every test runs with the File-as-path adapter, so requests carrying
        // CreatePortraitReq.imageFiles can be written to JSON.
        GsonUtils.setGsonDelegate(gson(true));
    }

    @After
    public void plainGson() {
        // Restores the same builder settings without the File adapter, so later tests see plain
        // Gson.
        GsonUtils.setGsonDelegate(gson(false));
    }

    /**
     * GsonUtils' own settings. On Android, Gson writes a java.io.File (CreatePortraitReq.imageFiles)
     * by reflection; Java 17 closes java.io to reflection, so here a File is written as its path.
     */
    private static Gson gson(boolean files) {
        // Both builds share serializeNulls, which writes null fields as explicit JSON nulls, and
        // disableHtmlEscaping, which leaves characters such as < and = unescaped; only the File
        // adapter differs between them.
        GsonBuilder builder = new GsonBuilder().serializeNulls().disableHtmlEscaping();
        if (files) {
            // registerTypeHierarchyAdapter makes the adapter cover subclasses of File as well as
            // File itself.
            builder.registerTypeHierarchyAdapter(File.class, new TypeAdapter<File>() {
                @Override
                public void write(JsonWriter out, File file) throws java.io.IOException {
                    // A File becomes an object with a single path key; for example new
                    // File("a/b.png") writes {"path":"a/b.png"}.
                    if (file == null) out.nullValue(); else out.beginObject().name("path").value(file.getPath()).endObject();
                }

                @Override
                public File read(JsonReader in) throws java.io.IOException {
                    // A JSON null reads back as a null File; the token must be consumed, or the
                    // reader would stay on it.
                    if (in.peek() == JsonToken.NULL) { in.nextNull(); return null; }
                    String path = "";
                    in.beginObject();
                    while (in.hasNext()) if (in.nextName().equals("path")) path = in.nextString(); else in.skipValue();
                    in.endObject();
                    return new File(path);
                }
            });
        }
        return builder.create();
    }

    /**
     * Looks through the activity's fragments and one level of their child fragments and returns
     * the first instance of type, or null; anything nested deeper is not found.
     */
    private static Fragment find(FragmentActivity screen, Class<?> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return c;
        }
        return null;
    }

    /** The tab as HomeUI hosts it: its first category's templates, the one at this position clicked. */
    private static Intent detailFromTab(int position, int id) throws Exception {
        // The tab is added with commitNow, so its views exist before the wait starts polling.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FrAIPhotos(), "aiPhotos").commitNow();
        // find is re-run on each poll because the child page may attach later; the wait ends once
        // its list adapter holds at least one item.
        JobSteps.await(() -> find(home, FrAIPhotoChild.class) != null
                && ((RecyclerView) find(home, FrAIPhotoChild.class).requireView().findViewById(R.id.mRvList)).getAdapter().getItemCount() > 0);
        Fragment page = find(home, FrAIPhotoChild.class);
        assertNotNull("the tab shows no template page", page);
        RecyclerView list = page.requireView().findViewById(R.id.mRvList);
        // The list is measured and laid out at 1080x1920 so that view holders are bound for the
        // click at this position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // nextStarted hands back the Intent the click started, which must target AiPhotoDetailUI
        // and carry the template with the requested id.
        Intent detail = TestScreen.nextStarted();
        assertNotNull("no template detail opened", detail);
        assertEquals(AiPhotoDetailUI.class.getName(), detail.getComponent().getClassName());
        ImageItem bean = detail.getParcelableExtra("ai_photo_bean");
        assertEquals(id, bean.getId());
        return detail;
    }

    /** Make now → the album's face → make: the task the detail screen hands to the AI photo service. */
    private static int makeQuickPhoto(AiPhotoDetailUI detail) throws Exception {
        // Image read permissions are granted up front, so the album path does not stop at a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                PermissionConfig.getReadPermissionArray(RuntimeEnvironment.getApplication(), SelectMimeType.ofImage()));
        detail.findViewById(R.id.ll_make_now).performClick();
        // Either dialog may appear: the face picker when a face is already kept, otherwise the
        // source sheet.
        JobSteps.await(() -> find(detail, DialogImageChooseBottom.class) != null || find(detail, DialogFaceMaterial.class) != null);
        if (find(detail, DialogFaceMaterial.class) == null) {
            // No face kept from an earlier make: the source sheet opens; its first option is the album (ImageChooserHelper's primary option).
            ((DialogFragment) find(detail, DialogImageChooseBottom.class)).getDialog().findViewById(R.id.tv_camera).performClick();
            // Idling lets the album request be posted before JobSteps.requested looks for it.
            shadowOf(Looper.getMainLooper()).idle();
            File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
            // A 200x200 PNG written to the cache directory is the face the album hands back.
            ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", face);
            LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), face.getAbsolutePath());
            // Takes the Intent started for result with request code 101 and answers it with
            // RESULT_OK and the LocalMedia under key_result_media.
            Intent album = JobSteps.requested(detail, 101);
            shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("key_result_media", media));
        }
        JobSteps.await(() -> find(detail, DialogFaceMaterial.class) != null);
        DialogFragment material = (DialogFragment) find(detail, DialogFaceMaterial.class);
        assertNotNull("the face picker did not open", material);
        material.getDialog().findViewById(R.id.ll_make_now).performClick();

        // The wait only peeks, so the service Intent is still there for getNextStartedService to
        // take.
        JobSteps.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no AI photo task started", service);
        assertEquals("com.mobile.kadian.service.createAIPhotoTask", service.getAction());
        // A missing id falls back to 0, which the next assertion rejects.
        int task = service.getIntExtra("key_ai_photo_task_id", 0);
        assertTrue(task > 0);
        return task;
    }

    /** My works, as the screen just tapped opens them, list the task first under the template's name. */
    private static void worksShow(int task, String name) throws Exception {
        // Consumes the next started Intent, so this must run right after the tap that opens my
        // works.
        Intent works = TestScreen.nextStarted();
        assertEquals(MyAIPhotoWorkUI.class.getName(), works.getComponent().getClassName());
        MyAIPhotoWorkUI mine = Robolectric.buildActivity(MyAIPhotoWorkUI.class, works).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_work);
        // Waits for the adapter to fill; its first record must then carry the task id as request
        // id and the template's name.
        JobSteps.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        AIPhotoRecordEntity record = (AIPhotoRecordEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals(task, record.getRequestId());
        assertEquals(name, record.getName());
    }

    /**
     * A non-VIP visitor pays a quick photo with the coins new users get; the task runs and my works
     * open; while it runs, a second one is refused.
     */
    @Test
    public void quickPhotoIsMadeWithCoins() throws Exception {
        TestScreen.online();
        TestScreen.signIn();
        // Template 501 sits at position 0 of the tab's first category.
        AiPhotoDetailUI detail = Robolectric.buildActivity(AiPhotoDetailUI.class, detailFromTab(0, 501)).setup().get();
        // The screen reads the quick photo's price (10 coins) with the visitor's coins and free uses.
        String price = detail.getString(R.string.text_current_coin, "10");
        TextView cost = detail.findViewById(R.id.tvConsumeCoin);
        // The price text is awaited because it appears only after setup has finished.
        JobSteps.await(() -> price.contentEquals(cost.getText()));
        assertEquals(price, cost.getText().toString());
        int task = makeQuickPhoto(detail);
        // 20 starting coins less the quick photo's 10.
        assertEquals(10, JobSteps.coins());

        // The success dialog's view-work button starts my works, which worksShow then reads.
        JobSteps.await(() -> find(detail, DialogTaskSuccess.class) != null);
        ((DialogFragment) find(detail, DialogTaskSuccess.class)).getDialog().findViewById(R.id.view_work).performClick();
        worksShow(task, "Office");

        // While it is being made, "make now" offers the running task instead of charging for another.
        AiPhotoDetailUI again = Robolectric.buildActivity(AiPhotoDetailUI.class, detail.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // past the repeat-tap guard
        // A second detail screen built from the same Intent; its tap must meet the running task,
        // not the face picker.
        again.findViewById(R.id.ll_make_now).performClick();
        JobSteps.await(() -> find(again, DialogTryAgain.class) != null);
        assertNotNull("no running-task notice", find(again, DialogTryAgain.class));
        assertNull(find(again, DialogFaceMaterial.class));
        // Still 10 coins, so the refused second make charged nothing.
        assertEquals(10, JobSteps.coins());
    }

    /**
     * Train a model: with no model yet, "make now" asks the gender, the upload screen takes 15 photos
     * from the camera roll, each with one face, and makes the portrait with 40 of the coins the
     * visitor bought; the portrait task runs and my works show it.
     */
    @Test
    public void portraitIsMadeFromAModelTrainedOnFifteenPhotos() throws Exception {
        // Each photo cell plays an endless loading animation: frames come only when the test asks.
        ShadowChoreographer.setPaused(true);
        // Every photo checked reports exactly one face, which each of the 15 uploads needs.
        ShadowFaceDetector.setFaces(1);
        // Android starts the manifest's providers (ML Kit's init) with the app; Robolectric only when asked.
        Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider.class, "com.mobile.kadian.mlkitinitprovider");
        TestScreen.online();
        JobSteps.buy(TestScreen.signIn(), 2, "goldcoins_base");   // 20 + 100 coins
        // Template 503, at position 1 of the first category.
        AiPhotoDetailUI detail = Robolectric.buildActivity(AiPhotoDetailUI.class, detailFromTab(1, 503)).setup().get();
        detail.findViewById(R.id.ll_make_now).performClick();
        Intent gender = TestScreen.nextStarted();
        assertEquals(AiPhotoSelectGenderActivity.class.getName(), gender.getComponent().getClassName());
        // Choosing female on the gender screen starts the upload screen next.
        Robolectric.buildActivity(AiPhotoSelectGenderActivity.class, gender).setup().get().findViewById(R.id.mLL_feMale).performClick();
        Intent upload = TestScreen.nextStarted();
        assertEquals(AiPhotoUploadActivity.class.getName(), upload.getComponent().getClassName());
        AiPhotoUploadActivity photos = Robolectric.buildActivity(AiPhotoUploadActivity.class, upload).setup().get();

        // Under 15 photos "make now" opens the gallery; the device hands back 15.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // past the tap guards
        // With fewer than 15 photos this tap opens the gallery selector; its registered result
        // listener is then called directly with the 15 items.
        photos.findViewById(R.id.llMakeNow).performClick();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < 15; i++) picked.add(ChosenPhoto.pickerResult(ChosenPhoto.png("roll" + i)).getParcelableExtra("key_result_media"));
        // The listener the tap set on the selector config receives the list, as a gallery confirm
        // would deliver it.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        AiImageAdapter cells = (AiImageAdapter) ((RecyclerView) photos.findViewById(R.id.rvPhoto)).getAdapter();
        // Every cell must reach state 3, and the count then confirms that all 15 cells did.
        JobSteps.await(() -> cells.getData().stream().allMatch(p -> p.getState() == 3));
        assertEquals(15, cells.getData().stream().filter(p -> p.getState() == 3).count());

        JobSteps.freshClickGuards();   // the user looks the photos over: past the repeat-tap guard
        photos.findViewById(R.id.llMakeNow).performClick();
        JobSteps.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no portrait task started; last toast: " + ChosenPhoto.toast(), service);
        // key_ai_photo_type 1 marks the portrait task.
        assertEquals(1, service.getIntExtra("key_ai_photo_type", 0));
        // 120 coins (20 + 100) less the portrait's 40 leaves 80.
        assertEquals(80, JobSteps.coins());
        // The state dialog's top button opens my works, where the portrait task must be listed
        // first under Studio.
        JobSteps.await(() -> find(photos, DialogCustomTemplateState.class) != null);
        ((DialogFragment) find(photos, DialogCustomTemplateState.class)).getDialog().findViewById(R.id.tv_dialogCustomTemplateState_btn_top).performClick();
        worksShow(service.getIntExtra("key_ai_photo_task_id", 0), "Studio");
    }

    /** The model is trained on every photo: the zip of the upload screen's presenter holds all fifteen. */
    @Test
    public void portraitZipHoldsEveryPhoto() throws Exception {
        // Only the image paths matter for the zip, so the other constructor arguments are left
        // empty, zero or null.
        CreatePortraitReq req = new CreatePortraitReq(0, "", "", null, "", "", 1, null, null, 0, 0);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 15; i++) paths.add(ChosenPhoto.png("roll" + i).getPath());
        req.setImagePaths(paths);
        // The wait that follows polls until the zip name points under FileUtils2.getRecordDir(),
        // so the zip is read only once that has happened.
        new AIPhotoUploadPresenter().createPortraitImageZip(req);
        JobSteps.await(() -> req.getZipFileName().startsWith(FileUtils2.getRecordDir()));
        try (ZipFile zip = new ZipFile(req.getZipFileName())) {
            // One entry per photo: 15 paths give 15 entries.
            assertEquals(15, zip.size());
        }
    }
}
