/*
 * Follows the video anime flow. trimScreen builds VideoEditorActivity with an UploadMediaBean for
 * template 101, and the done button cuts and uploads the clip. The making screen started next is
 * idled in 30 s steps until it starts the result screen. FACE_API lists the paths routed through
 * the face API during a test and put back on the default key afterwards. The second test reads the
 * uploaded cut back from the files directory and measures it with the system's ffprobe.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.UploadMediaBean;
import com.mobile.kadian.http.bean.VideoAnimeRecordBean;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Video anime: the trim screen cuts the user's video (ffmpeg) and uploads it for the job; the
 * making screen polls the job every 30 s until the anime is done and opens the result; the records
 * screen lists the finished job.
 */
@RunWith(RobolectricTestRunner.class)
public class AiVideoAnimeTest {

    /** The trim screen (AiVideoPresenter) and AiFacePresenter3 ask these through FaceApi, which ApiService declares too. */
    private static final String[] FACE_API = {"v6.order/gold", "v5.faceai/freeTemplateNum", "v4.home/getCosTemporary", "v5.Playing/videoAnimeList"};

    @After
    public void defaultKeys() throws Exception {
        // Puts the FACE_API paths back on the default key, so the next test starts from that
        // state.
        StandInServer.shared().useDefaultKeyFor(FACE_API);
    }

    @Test
    public void animeIsTrimmedPolledToItsResultAndListed() throws Exception {
        TestScreen.signIn();
        TestScreen.online();
        // These paths must answer through the face API before the trim screen asks for them.
        StandInServer.shared().useFaceApiFor(FACE_API);
        VideoEditorActivity editor = trimScreen(ChosenPhoto.video("own17", 8));
        // The 8 s video is capped at the template's 5000 ms maximum.
        assertEquals(5000, editor.trimmerView.getRangeEnd());

        // ffmpeg cuts the first 5 s, the cut is uploaded and the anime job made from it.
        editor.findViewById(R.id.done_button).performClick();
        // The trim screen finishes once the cut and upload are done, so the making screen's Intent
        // is queued by then.
        JobSteps.await(editor::isFinishing);
        Intent making = TestScreen.nextStarted();
        assertNotNull("the trim screen never opened the making screen", making);
        assertEquals(AiVideoAnimeMakingActivity.class.getName(), making.getComponent().getClassName());
        AiVideoAnimeMakingActivity screen = Robolectric.buildActivity(AiVideoAnimeMakingActivity.class, making).setup().get();

        Intent result = null;
        // At most six 30 s steps (180 s of looper time); the loop stops at the first started
        // screen.
        for (int i = 0; i < 6 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            result = TestScreen.nextStarted();
        }
        assertNotNull("the making screen never opened the result", result);
        assertEquals(AiFaceResultActivity.class.getName(), result.getComponent().getClassName());
        // The template id arrives as a string, and the video path must name an mp4.
        assertEquals("101", result.getStringExtra("template_id"));
        assertTrue(result.getStringExtra("video_path"), result.getStringExtra("video_path").endsWith(".mp4"));
        assertTrue(screen.isFinishing());

        // Opened with KEY_HOME_ENTER true; its first record must have status 1 and link to the
        // same video the result screen received.
        AiVideoAnimeRecordActivity records = Robolectric.buildActivity(AiVideoAnimeRecordActivity.class,
                new Intent().putExtra(AiVideoAnimeRecordActivity.KEY_HOME_ENTER, true)).setup().get();
        RecyclerView list = records.findViewById(R.id.mRvList);
        TestScreen.idleUntil(() -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        VideoAnimeRecordBean first = (VideoAnimeRecordBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals(1, first.getStatus());
        assertEquals(result.getStringExtra("video_path"), first.getRes_link());
    }

    /** A landscape HD video is cut to 1080 wide with its shape kept, not squeezed into 1080x720. */
    @Test
    public void aLandscapeVideoKeepsItsShapeWhenCut() throws Exception {
        TestScreen.signIn();
        TestScreen.online();
        StandInServer.shared().useFaceApiFor(FACE_API);
        VideoEditorActivity editor = trimScreen(ChosenPhoto.video("wide17", 8, "1280x720"));
        editor.findViewById(R.id.done_button).performClick();
        JobSteps.await(editor::isFinishing);

        // The cut the app uploaded, in this machine's copy of the bucket.
        File cut;
        // Walks the cos folder of the files directory and takes the first .mp4 found; the
        // try-with-resources closes the walk stream.
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(new File(RuntimeEnvironment.getApplication().getFilesDir(), "cos").toPath())) {
            cut = files.filter(f -> f.toString().endsWith(".mp4")).findFirst().orElseThrow().toFile();
        }
        // ffprobe prints width,height of the first video stream as CSV with no header.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height",
                "-of", "csv=p=0", cut.getPath()).start();
        String size = new String(probe.getInputStream().readAllBytes()).trim();
        assertEquals(0, probe.waitFor());
        // 1280x720 scaled to 1080 wide keeps its shape: 720 × 1080 / 1280 = 607.5, which comes out
        // as 608.
        assertEquals("1080,608", size);
    }

    /** The trim screen as VideoSelectCallback opens it for template 101 (5 s at most) with the user's 8 s video. */
    private static VideoEditorActivity trimScreen(File own) throws Exception {
        AIFaceTemplateBean template = new AIFaceTemplateBean();
        template.setId(101);
        template.setProjectId("p1");
        template.setModelId("m101");
        UploadMediaBean picked = new UploadMediaBean();
        // The bean holds the video as its parent directory and file name.
        picked.setMediaPath(own.getParent());
        picked.setMediaName(own.getName());
        // The cut must fall between 3000 and 5000 ms of the 8000 ms file, so the editor's range
        // end settles at 5000.
        picked.setMaxCropMill(5000);
        picked.setMinCropMill(3000);
        picked.setDestination(2);
        picked.setFileDuration(8000);
        picked.setTemplateBean(template);
        // The picked item goes in as an ArrayList under the video extra.
        Intent trim = new Intent(RuntimeEnvironment.getApplication(), VideoEditorActivity.class)
                .putExtra("video", new ArrayList<>(List.of(picked)));
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class, trim).setup().get();
        // Waits until the trimmer has set its range from the video.
        JobSteps.await(() -> editor.trimmerView.getRangeEnd() > 0);
        return editor;
    }
}
