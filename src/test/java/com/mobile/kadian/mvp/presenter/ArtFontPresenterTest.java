/*
 * Checks that ArtFontPresenter reports artFontUnEnable, and never artFontEnable, when the
 * signed-in visitor asks for the task state while a job is still running.
 */
package com.mobile.kadian.mvp.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ai.contract.ArtFontTaskView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Art font: the busy-user rule behind the screen (ArtFontUITest drives the job itself). */
@RunWith(RobolectricTestRunner.class)
public class ArtFontPresenterTest {

    /** While a text is still being made, the server's status -1 reaches the screen as "not available". */
    @Test
    public void busyUserIsTurnedAway() throws Exception {
        TestScreen.signIn();
        TestScreen<ArtFontTaskView> screen = TestScreen.of(ArtFontTaskView.class);
        ArtFontPresenter presenter = new ArtFontPresenter();
        presenter.attachView(screen.view);

        presenter.createArtFontTask("m_light", "Busy");
        // arg blocks until createArtFontTask reaches the view, so the job exists on the server
        // before the state is asked for.
        screen.arg("createArtFontTask");
        presenter.artFontGetTask();
        // await returns on either the callback or any error message, and the two asserts then tell
        // which one came.
        screen.await("artFontUnEnable");
        assertTrue(screen.calls.containsKey("artFontUnEnable"));
        assertFalse(screen.calls.containsKey("artFontEnable"));
    }
}
