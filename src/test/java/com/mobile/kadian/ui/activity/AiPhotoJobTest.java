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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.ImageItem;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.dialog.DialogFaceMaterial;
import com.mobile.kadian.ui.dialog.DialogImageChooseBottom;
import com.mobile.kadian.ui.dialog.DialogTaskSuccess;
import com.mobile.kadian.ui.dialog.DialogTryAgain;
import com.mobile.kadian.ui.fragment.FrAIPhotoChild;
import com.mobile.kadian.ui.fragment.FrAIPhotos;
import data.entity.AIPhotoRecordEntity;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11 AI photo: the AI photo tab's templates → template detail → quick photo made with coins → my works. */
@RunWith(RobolectricTestRunner.class)
public class AiPhotoJobTest {

    @Before
    public void filesAsPaths() throws Exception {
        JobSteps.freshClickGuards();
        GsonUtils.setGsonDelegate(gson(true));
    }

    @After
    public void plainGson() {
        GsonUtils.setGsonDelegate(gson(false));
    }

    /**
     * GsonUtils' own settings. On Android, Gson writes a java.io.File (CreatePortraitReq.imageFiles)
     * by reflection; Java 17 closes java.io to reflection, so here a File is written as its path.
     */
    private static Gson gson(boolean files) {
        GsonBuilder builder = new GsonBuilder().serializeNulls().disableHtmlEscaping();
        if (files) {
            builder.registerTypeHierarchyAdapter(File.class, new TypeAdapter<File>() {
                @Override
                public void write(JsonWriter out, File file) throws java.io.IOException {
                    if (file == null) out.nullValue(); else out.beginObject().name("path").value(file.getPath()).endObject();
                }

                @Override
                public File read(JsonReader in) throws java.io.IOException {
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

    private static Fragment find(FragmentActivity screen, Class<?> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return c;
        }
        return null;
    }

    /** The tab as HomeUI hosts it: its first category's templates, the first one clicked. */
    private static Intent detailFromTab() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FrAIPhotos(), "aiPhotos").commitNow();
        JobSteps.await(() -> find(home, FrAIPhotoChild.class) != null
                && ((RecyclerView) find(home, FrAIPhotoChild.class).requireView().findViewById(R.id.mRvList)).getAdapter().getItemCount() > 0);
        Fragment page = find(home, FrAIPhotoChild.class);
        assertNotNull("the tab shows no template page", page);
        RecyclerView list = page.requireView().findViewById(R.id.mRvList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = TestScreen.nextStarted();
        assertNotNull("no template detail opened", detail);
        assertEquals(AiPhotoDetailUI.class.getName(), detail.getComponent().getClassName());
        ImageItem bean = detail.getParcelableExtra("ai_photo_bean");
        assertEquals(501, bean.getId());
        return detail;
    }

    /** Make now → the album's face → make: the task the detail screen hands to the AI photo service. */
    private static int makeQuickPhoto(AiPhotoDetailUI detail) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                PermissionConfig.getReadPermissionArray(RuntimeEnvironment.getApplication(), SelectMimeType.ofImage()));
        detail.findViewById(R.id.ll_make_now).performClick();
        JobSteps.await(() -> find(detail, DialogImageChooseBottom.class) != null || find(detail, DialogFaceMaterial.class) != null);
        if (find(detail, DialogFaceMaterial.class) == null) {
            // No face kept from an earlier make: the source sheet opens; its first option is the album (ImageChooserHelper's primary option).
            ((DialogFragment) find(detail, DialogImageChooseBottom.class)).getDialog().findViewById(R.id.tv_camera).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
            ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", face);
            LocalMedia media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), face.getAbsolutePath());
            Intent album = JobSteps.requested(detail, 101);
            shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("key_result_media", media));
        }
        JobSteps.await(() -> find(detail, DialogFaceMaterial.class) != null);
        DialogFragment material = (DialogFragment) find(detail, DialogFaceMaterial.class);
        assertNotNull("the face picker did not open", material);
        material.getDialog().findViewById(R.id.ll_make_now).performClick();

        JobSteps.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no AI photo task started", service);
        assertEquals("com.mobile.kadian.service.createAIPhotoTask", service.getAction());
        int task = service.getIntExtra("key_ai_photo_task_id", 0);
        assertTrue(task > 0);
        return task;
    }

    /**
     * A non-VIP visitor pays a quick photo with the coins new users get; the task runs and my works
     * open; while it runs, a second one is refused.
     */
    @Test
    public void quickPhotoIsMadeWithCoins() throws Exception {
        TestScreen.online();
        TestScreen.signIn();
        AiPhotoDetailUI detail = Robolectric.buildActivity(AiPhotoDetailUI.class, detailFromTab()).setup().get();
        int task = makeQuickPhoto(detail);
        // 20 starting coins less the quick photo's 10.
        assertEquals(10, JobSteps.coins());

        JobSteps.await(() -> find(detail, DialogTaskSuccess.class) != null);
        ((DialogFragment) find(detail, DialogTaskSuccess.class)).getDialog().findViewById(R.id.view_work).performClick();
        Intent works = TestScreen.nextStarted();
        assertEquals(MyAIPhotoWorkUI.class.getName(), works.getComponent().getClassName());
        MyAIPhotoWorkUI mine = Robolectric.buildActivity(MyAIPhotoWorkUI.class, works).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_work);
        JobSteps.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        AIPhotoRecordEntity record = (AIPhotoRecordEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals(task, record.getRequestId());
        assertEquals("Office", record.getName());

        // While it is being made, "make now" offers the running task instead of charging for another.
        AiPhotoDetailUI again = Robolectric.buildActivity(AiPhotoDetailUI.class, detail.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));   // past the repeat-tap guard
        again.findViewById(R.id.ll_make_now).performClick();
        JobSteps.await(() -> find(again, DialogTryAgain.class) != null);
        assertNotNull("no running-task notice", find(again, DialogTryAgain.class));
        assertNull(find(again, DialogFaceMaterial.class));
        assertEquals(10, JobSteps.coins());
    }
}
