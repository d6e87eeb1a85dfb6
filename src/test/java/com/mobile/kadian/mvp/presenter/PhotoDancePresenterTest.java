package com.mobile.kadian.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import aiface.MergedGoldData;
import app.ai.contract.DanceView2;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.DanceFaceBean;
import com.mobile.kadian.http.bean.CommonTaskBean;
import com.mobile.kadian.http.bean.CurrentGoldBean;
import com.mobile.kadian.http.bean.GoldConfType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14 AI dance: coins and free uses, then a dance task from an example photo, paid in coins. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDancePresenterTest {

    private static AIFaceTemplateBean dance() {
        AIFaceTemplateBean t = new AIFaceTemplateBean();
        t.setId(401);
        t.setMid(7);
        t.setModelId("dance_401");
        return t;
    }

    private static DanceFaceBean example() {
        return new DanceFaceBean("https://cdn.example/dance/example1.png", true, true, "https://cdn.example/");
    }

    @Test
    public void danceTaskIsMadeAndRecorded() throws Exception {
        TestScreen.signIn();
        TestScreen<DanceView2> screen = TestScreen.of(DanceView2.class);
        PhotoDancePresenter presenter = new PhotoDancePresenter();
        presenter.attachView(screen.view);

        presenter.mergeGoldAndFreeNum(GoldConfType.AI_PHOTO_DANCE.getType(), false, dance());
        MergedGoldData before = screen.arg("mergeGoldAndFreeNum");

        presenter.createDanceTask(dance(), example());
        CommonTaskBean task = screen.arg("createDance");
        assertFalse(task.getTask_id().isEmpty());

        presenter.getDanceTaskList();
        assertTrue(screen.arg("hasRun"));
        presenter.getGoldNum(false);
        CurrentGoldBean after = screen.arg("getGoldNum");
        assertTrue(after.getGold_num() < before.getGoldResult().getGold_num());
    }

    /** A non-VIP without the coins for a dance gets the server's message and no task. */
    @Test
    public void tooFewCoinsMakeNoDance() throws Exception {
        TestScreen.signIn();
        TestScreen<DanceView2> screen = TestScreen.of(DanceView2.class);
        PhotoDancePresenter presenter = new PhotoDancePresenter();
        presenter.attachView(screen.view);

        presenter.createDanceTask(dance(), example());
        screen.arg("createDance");
        screen.calls.remove("createDance");
        presenter.createDanceTask(dance(), example());
        screen.await("createDance");
        assertNull(screen.calls.get("createDance"));
        assertEquals("not enough coins", screen.message());
    }
}
