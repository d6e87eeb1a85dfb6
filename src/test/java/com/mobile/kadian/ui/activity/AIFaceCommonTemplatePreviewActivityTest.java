package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.event.AIFaceTemplatePreviewEvent;
import com.mobile.kadian.mvp.model.CoinModel;
import com.mobile.kadian.mvp.model.TemplateChildModel;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.service.TaskState;
import com.mobile.kadian.service.WorkTaskService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowStatFs;

import app.files.FileUtils2;
import app.network.ApiManager;
import cache2.CacheManager;
import server.StandInServer;

/** Face swap from a template (image or video; a saved face or a gallery photo), for a user who pays with coins and for one who has none. */
@RunWith(RobolectricTestRunner.class)
public class AIFaceCommonTemplatePreviewActivityTest {
    /** Paths both clients declare that this screen and its service reach through FaceApi. */
    static final String[] FACE_API = {"v6.order/gold", "v5.faceai/freeTemplateNum", "v7.face/checkIsWatchAd",
            "v5.Tenface/count", "v6.Template/templateInfo"};

    /** The next page of the image, video and double tabs, which the screen asks for through FaceApi. */
    private static final String[] NEXT_PAGE = {"v5.Template/faceimage", "v8.Template/tenface", "v8.Template/tenfaceDouble"};

    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private String face;

    /**
     * What the libraries' own providers do as the app starts (Robolectric makes a provider only
     * when its authority is first asked for): blankj's Utils and OkDownload get the app.
     */
    static void startLibraryProviders() {
        Robolectric.buildContentProvider(UtilsFileProvider.class).create();
        Robolectric.buildContentProvider(OkDownloadProvider.class).create();
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.shared();
        startLibraryProviders();
        TestScreen.signIn();
        StandInServer.shared().useFaceApiFor(FACE_API);
        WorkTaskService.currentTask = null;
        // A face the user chose earlier: the chooser leaves it in the default output folder.
        File file = new File(FileUtils2.getDefaultOutputDir(), "face.png");
        Files.copy(Paths.get("stubs/server/media/face.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        face = file.getPath();
        CacheManager.getInstance().getAppCache().putBoolean("FaceTipShow", true);
    }

    @After
    public void tearDown() throws Exception {
        // Lets the tap guards re-arm (ButterKnife posts that to the main looper) before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        StandInServer.shared().useDefaultKeyFor(FACE_API);
        StandInServer.shared().useDefaultKeyFor(NEXT_PAGE);
        WorkTaskService.currentTask = null;
    }

    /** A swap tab's first page (0 video, 1 image, 2 double), opened on its first template as TemplateChildPresenter.toPreviewCommon opens it. */
    private AIFaceCommonTemplatePreviewActivity openPreview(int swapType) throws Exception {
        List<AIFaceTemplateBean> page = new TemplateChildModel().getTemplateList(swapType, 1, 20, 0, null, null).blockingFirst().getResult();
        // The screen pages on through FaceApi (AiFacePresenter4.loadSwapTemplates).
        StandInServer.shared().useFaceApiFor(NEXT_PAGE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_index", new AIFaceCommonTemplatePreviewActivity.PageTemplateParam(2, 1));
        bundle.putBoolean("search_into", false);
        bundle.putInt("swap_type", swapType);
        EventBus.getDefault().postSticky(new AIFaceTemplatePreviewEvent(new ArrayList<>(page), 0, false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIFaceCommonTemplatePreviewActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(AIFaceCommonTemplatePreviewActivity.class, intent).setup().get();
    }

    private static int coins() {
        return ApiManager.getInstance().getFaceApi().getGoldBalance("6").blockingFirst().getResult().getGold_num();
    }

    private static boolean finished() {
        TaskState state = WorkTaskService.currentTask == null ? null : WorkTaskService.currentTask.getState();
        return state == TaskState.TASK_COMPLETED || state == TaskState.TASK_ERROR;
    }

    @Test
    public void coinsPayForTheSwapWhichRunsToTheResult() throws Exception {
        // Enough coins for a swap (10), topped up with rewarded-ad coins from the coin centre if
        // earlier runs spent the welcome coins.
        while (coins() < 10) new CoinModel().addGold(1).blockingFirst();
        int before = coins();
        AIFaceCommonTemplatePreviewActivity preview = openPreview(1);
        TestScreen.idleUntil(() -> false);  // the saved faces and the coin balance load
        preview.findViewById(R.id.previewSwappingLL).performClick();

        Intent[] service = new Intent[1];
        TestScreen.idleUntil(() -> (service[0] = app.getNextStartedService()) != null);
        assertNotNull("no swap task was started", service[0]);
        assertEquals("com.mobile.kadian.service.createTask", service[0].getAction());
        AIFaceTemplateBean template = (AIFaceTemplateBean) service[0].getSerializableExtra("extra_param_template_key");
        assertEquals(1, template.getMid());
        assertArrayEquals(new String[]{face}, service[0].getStringArrayExtra("extra_param_images_key"));
        assertEquals("paid with coins, not an ad", 0, service[0].getIntExtra("extra_param_swap_is_ad", -1));
        runsToTheResult(service[0]);
        assertEquals(before - 10, coins());
    }

    /** Starts the swap service as the app did and follows the task to the result screen; the result file is the server's. */
    private static void runsToTheResult(Intent service) throws Exception {
        Intent making = TestScreen.nextStarted();
        assertEquals(AiFaceMakingActivity.class.getName(), making.getComponent().getClassName());

        // The service makes the swap on the server, which charges the coins, and fetches the result.
        // Room on the device for the result (Robolectric's StatFs reports 0 free bytes, and
        // OkDownload refuses to write a file it finds no space for).
        ShadowStatFs.registerStats(new File(FileUtils2.getResultDir()), 256, 256, 256);
        Robolectric.buildService(WorkTaskService.class, service).create().startCommand(0, 1);
        for (int i = 0; i < 4 && !finished(); i++) TestScreen.idleUntil(AIFaceCommonTemplatePreviewActivityTest::finished);
        assertEquals(WorkTaskService.currentTask.getStateMsg(), TaskState.TASK_COMPLETED, WorkTaskService.currentTask.getState());
        // The result is fetched into the results folder.
        File saved = new File(WorkTaskService.currentTask.getResultPath());
        assertTrue(saved.getPath(), saved.isFile() && saved.getParent().equals(new File(FileUtils2.getResultDir()).getPath()));
        String served = saved.getName().endsWith(".mp4") ? "clip.mp4" : "face.png";   // a video template's result is a video
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/media", served)), Files.readAllBytes(saved.toPath()));

        // The making screen hands the finished result on to the result screen.
        Robolectric.buildActivity(AiFaceMakingActivity.class, making).setup();
        Intent result = TestScreen.nextStarted();
        assertEquals(AiFaceResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("is_ad", -1));
        AiFaceResultActivity screen = Robolectric.buildActivity(AiFaceResultActivity.class, result).setup().get();
        assertFalse("the result screen found no result to show", screen.isFinishing());
    }

    @Test
    public void aGalleryPhotoSwapsIntoAVideoTemplate() throws Exception {
        while (coins() < 10) new CoinModel().addGold(1).blockingFirst();
        AIFaceCommonTemplatePreviewActivity preview = openPreview(0);
        TestScreen.idleUntil(() -> false);
        // The user picks a face from the gallery (request 101): the app keeps its own copy and selects it.
        File photo = ChosenPhoto.png("gallery-face");
        preview.onActivityResult(101, Activity.RESULT_OK, ChosenPhoto.pickerResult(photo));
        TestScreen.idleUntil(() -> preview.getMCurFacePath() != null && !preview.getMCurFacePath().equals(face));
        preview.findViewById(R.id.previewSwappingLL).performClick();

        Intent service = ChosenPhoto.service();
        assertEquals(101, ((AIFaceTemplateBean) service.getSerializableExtra("extra_param_template_key")).getId());
        String[] images = service.getStringArrayExtra("extra_param_images_key");
        assertEquals(1, images.length);
        assertFalse("the gallery file itself went, not the app's copy", images[0].equals(photo.getPath()));
        assertArrayEquals("the swap took another face than the picked photo", Files.readAllBytes(photo.toPath()), Files.readAllBytes(Paths.get(images[0])));
        runsToTheResult(service);
    }

    @Test
    public void aGalleryPhotoFillsATwoFaceTemplate() throws Exception {
        while (coins() < 10) new CoinModel().addGold(1).blockingFirst();
        AIFaceCommonTemplatePreviewActivity preview = openPreview(2);
        TestScreen.idleUntil(() -> false);
        File photo = ChosenPhoto.png("couple-face");
        preview.onActivityResult(101, Activity.RESULT_OK, ChosenPhoto.pickerResult(photo));
        assertEquals(android.view.View.VISIBLE, preview.findViewById(R.id.mSelectA).getVisibility());
        preview.findViewById(R.id.previewSwappingLL).performClick();

        Intent service = ChosenPhoto.service();
        assertEquals(301, ((AIFaceTemplateBean) service.getSerializableExtra("extra_param_template_key")).getId());
        String[] images = service.getStringArrayExtra("extra_param_images_key");
        assertEquals(2, images.length);
        assertArrayEquals("face A is not the picked photo", Files.readAllBytes(photo.toPath()), Files.readAllBytes(Paths.get(images[0])));
    }

    /** A permission request the system interrupts (empty arrays) is asked again with the same code. */
    @Test
    public void anInterruptedPermissionRequestIsAskedAgain() throws Exception {
        AIFaceCommonTemplatePreviewActivity preview = openPreview(1);
        java.lang.reflect.Method check = com.mobile.kadian.ui.BaseActivity.class.getDeclaredMethod("permissionCheck", String[].class, int.class);
        check.setAccessible(true);
        String[] camera = {android.Manifest.permission.CAMERA};
        check.invoke(preview, camera, 7);
        ShadowActivity.PermissionsRequest first = shadowOf(preview).getLastRequestedPermission();
        preview.onRequestPermissionsResult(7, new String[0], new int[0]);
        check.invoke(preview, camera, 7);
        assertNotNull(first);
        assertNotSame("the code was never asked again", first, shadowOf(preview).getLastRequestedPermission());
    }

    /** The report button lists the reasons to report a template, and cancel closes the list. */
    @Test
    public void theReportButtonListsTheReasons() throws Exception {
        AIFaceCommonTemplatePreviewActivity preview = openPreview(1);
        TestScreen.idleUntil(() -> false);
        preview.findViewById(R.id.mReportIv).performClick();

        Fragment report = ChosenPhoto.dialog(preview, "DialogReport");
        assertNotNull("no report dialog", report);
        assertEquals(6, ((RecyclerView) report.requireView().findViewById(R.id.rv_list)).getAdapter().getItemCount());
        report.requireView().findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(preview.getSupportFragmentManager().findFragmentByTag("DialogReport"));
    }

    @Test
    public void withoutCoinsTheGateOffersMembershipAndStartsNothing() throws Exception {
        // The coins already went on earlier swaps.
        while (coins() >= 10) ApiManager.getInstance().getFaceApi().createFaceTask("face.png", "p1", "m101", 0, 0).blockingFirst();
        int left = coins();
        AIFaceCommonTemplatePreviewActivity preview = openPreview(1);
        TestScreen.idleUntil(() -> false);
        preview.findViewById(R.id.previewSwappingLL).performClick();

        Fragment[] gate = new Fragment[1];
        TestScreen.idleUntil(() -> (gate[0] = preview.getSupportFragmentManager().findFragmentByTag("dialogMember")) != null);
        assertNotNull("no membership offer", gate[0]);
        assertNull(app.getNextStartedService());
        assertEquals(left, coins());
    }
}
