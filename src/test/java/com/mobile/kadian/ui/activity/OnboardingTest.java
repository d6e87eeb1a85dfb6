package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.FirstTemplateBean;
import com.mobile.kadian.http.bean.SystemConfig;
import com.mobile.kadian.mvp.presenter.TestScreen;

import app.storage.LocalDataStore;
import prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: the first-run screens LaunchUI hands over to, and where their buttons lead. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void setUp() {
    }

    /**
     * WelcomeUI (group A): start leads to the camera with the server's first free template, and the
     * launcher will skip onboarding next time; "later" on the camera leads to the first-run paywall
     * with the server's first-run combos, and closing it to home.
     */
    @Test
    public void welcomeStartOpensFirstFreeSwap() throws Exception {
        WelcomeUI welcome = TestScreen.open(WelcomeUI.class, new Intent());
        welcome.findViewById(R.id.mTvStart).performClick();
        Intent next = TestScreen.nextStarted();
        assertNotNull("WelcomeUI started nothing", next);
        assertEquals(CameraSwapUI.class.getName(), next.getComponent().getClassName());
        FirstTemplateBean first = (FirstTemplateBean) next.getSerializableExtra("key_first_make_template");
        assertNotNull(first);
        assertNotNull(first.getTemplate());
        assertTrue(welcome.isFinishing());
        // LaunchUI reads this flag to send returning users past onboarding
        assertTrue(PreferenceStore.getInstance().getBoolean("start_entry_flag", false));

        CameraSwapUI camera = Robolectric.buildActivity(CameraSwapUI.class, next).setup().get();
        TestScreen.idleUntil(() -> false);   // the first-run combos arrive
        JobSteps.freshClickGuards();
        camera.findViewById(R.id.title_right_tv).performClick();
        Intent paywall = TestScreen.nextStarted();
        assertEquals(EntryActivity.class.getName(), paywall.getComponent().getClassName());
        assertEquals(1, ((List<?>) paywall.getSerializableExtra(EntryActivity.KEY_COMBO_LIST)).size());
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, paywall).setup().get();
        entry.findViewById(R.id.m_iv_back).performClick();
        assertEquals(HomeUI.class.getName(), TestScreen.nextStarted().getComponent().getClassName());
    }

    /** GuideUI (group B): the action button pages through the configured videos; skip leads to the first-run paywall with the server's first-run combos. */
    @Test
    public void guidePagesThenSkipsHome() throws Exception {
        LocalDataStore.instance.setGuideBVideo(GsonUtils.fromJson(
                "{\"ab_test\":9,\"region\":\"US\",\"video\":[{\"type\":4,\"url\":\"\"},{\"type\":1,\"url\":\"\"}]}",
                SystemConfig.ConfigInfoBean.GuideConfig.class));
        GuideUI guide = TestScreen.open(GuideUI.class, new Intent());
        androidx.viewpager2.widget.ViewPager2 pager = guide.findViewById(R.id.vpGuide);
        TestScreen.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getItemCount());
        guide.findViewById(R.id.mTvAction).performClick();
        assertEquals(1, pager.getCurrentItem());
        guide.findViewById(R.id.mTvSkip).performClick();
        Intent next = TestScreen.nextStarted();
        assertNotNull("GuideUI started nothing", next);
        assertEquals(EntryActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getSerializableExtra(EntryActivity.KEY_COMBO_LIST));
        assertTrue(guide.isFinishing());
    }
}
