package com.mobile.kadian.mvp.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.ai.contract.AvatarView;
import com.mobile.kadian.base.bean.AiPhotoListState;
import com.mobile.kadian.bean.BannerInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4 tricks feed: the Tricks tab's presenter loads the server's function cards. */
@RunWith(RobolectricTestRunner.class)
public class TrickPresenterTest {

    @Test
    public void feedCards() throws Exception {
        TestScreen.signIn();
        TestScreen<AvatarView> tricks = TestScreen.of(AvatarView.class);
        TrickPresenter presenter = new TrickPresenter();
        presenter.attachView(tricks.view);

        presenter.getTrick(false, null);
        AiPhotoListState<BannerInfoBean> state = tricks.arg("getTrick");
        assertFalse(state.getListData().isEmpty());
        assertNotNull(state.getListData().get(0).getTemplate());
    }
}
