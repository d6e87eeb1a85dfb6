package com.mobile.kadian.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ai.contract.ArtFontTaskView;
import com.mobile.kadian.base.bean.AiPhotoListState;
import com.mobile.kadian.bean.AIFaceTaskBean;
import com.mobile.kadian.http.bean.ArtFontBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15 art font: the feature is open, a text is submitted, and the result list shows it being made. */
@RunWith(RobolectricTestRunner.class)
public class ArtFontPresenterTest {

    @Test
    public void submitAndList() throws Exception {
        TestScreen.signIn();
        TestScreen<ArtFontTaskView> screen = TestScreen.of(ArtFontTaskView.class);
        ArtFontPresenter presenter = new ArtFontPresenter();
        presenter.attachView(screen.view);

        presenter.artFontGetTask();
        screen.await("artFontEnable");
        assertTrue(screen.calls.containsKey("artFontEnable"));

        presenter.createArtFontTask("m_light", "Hello");
        AIFaceTaskBean task = screen.arg("createArtFontTask");
        assertFalse(task.getTask_id().isEmpty());

        presenter.artFontList(20, true, false);
        AiPhotoListState<ArtFontBean> list = screen.arg("artFontList");
        assertEquals(1, list.getListData().size());
        assertEquals("Hello", list.getListData().get(0).getRemark());
        assertTrue(list.getListData().get(0).isLoading());
    }

    /** While a text is still being made, the server's status -1 reaches the screen as "not available". */
    @Test
    public void busyUserIsTurnedAway() throws Exception {
        TestScreen.signIn();
        TestScreen<ArtFontTaskView> screen = TestScreen.of(ArtFontTaskView.class);
        ArtFontPresenter presenter = new ArtFontPresenter();
        presenter.attachView(screen.view);

        presenter.createArtFontTask("m_light", "Busy");
        screen.arg("createArtFontTask");
        presenter.artFontGetTask();
        screen.await("artFontUnEnable");
        assertTrue(screen.calls.containsKey("artFontUnEnable"));
        assertFalse(screen.calls.containsKey("artFontEnable"));
    }
}
