package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiManager;

import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTaskBean;
import com.mobile.kadian.http.bean.VideoAnimeRecordBean;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * J17 video anime: the making screen polls the job every 30 s until the anime is done and opens
 * the result; the records screen lists the finished job.
 */
@RunWith(RobolectricTestRunner.class)
public class AiVideoAnimeTest {

    /** AiFacePresenter3 lists the records through FaceApi, which ApiService declares too. */
    private static final String LIST = "v5.Playing/videoAnimeList";

    @After
    public void defaultKeys() throws Exception {
        StandInServer.shared().useDefaultKeyFor(LIST);
    }

    @Test
    public void animeIsPolledToItsResultAndListed() throws Exception {
        TestScreen.signIn();
        TestScreen.online();
        StandInServer.shared().useFaceApiFor(LIST);
        // What VideoEditorActivity gets back once the trimmed video is uploaded for template 101.
        AIFaceTaskBean job = ApiManager.getInstance().getApiService()
                .createFaceTaskFromUrl(null, null, 0, "https://cdn.example/me/dance.mp4", 1, 101)
                .blockingFirst().getResult();
        Intent making = new Intent(RuntimeEnvironment.getApplication(), AiVideoAnimeMakingActivity.class)
                .putExtra(AiVideoAnimeMakingActivity.KEY_FILE_PATH, job.getThumb())
                .putExtra(AiVideoAnimeMakingActivity.KEY_JOB_ID, job.getJobId());
        AiVideoAnimeMakingActivity screen = Robolectric.buildActivity(AiVideoAnimeMakingActivity.class, making).setup().get();

        Intent result = null;
        for (int i = 0; i < 6 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            result = TestScreen.nextStarted();
        }
        assertNotNull("the making screen never opened the result", result);
        assertEquals(AiFaceResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("101", result.getStringExtra("template_id"));
        assertTrue(result.getStringExtra("video_path"), result.getStringExtra("video_path").endsWith(".mp4"));
        assertTrue(screen.isFinishing());

        AiVideoAnimeRecordActivity records = Robolectric.buildActivity(AiVideoAnimeRecordActivity.class,
                new Intent().putExtra(AiVideoAnimeRecordActivity.KEY_HOME_ENTER, true)).setup().get();
        RecyclerView list = records.findViewById(R.id.mRvList);
        TestScreen.idleUntil(() -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        VideoAnimeRecordBean first = (VideoAnimeRecordBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals(1, first.getStatus());
        assertEquals(result.getStringExtra("video_path"), first.getRes_link());
    }
}
