package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.files.TemplateHelper;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.VideoTemplateConcat;
import com.mobile.kadian.bean.event.PaySuccessEvent;
import com.mobile.kadian.mvp.model.HomeModel;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.adapter.AIFaceSwappingAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** Lists: a home banner's template list, and the topics screen leading to one. */
@RunWith(RobolectricTestRunner.class)
public class BannerListActivityTest {

    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * An unhurried user's tap. The app drops taps within 800 ms of the last one; its clock starts
     * afresh in each test while the last tap's time stays from an earlier test, so that is cleared.
     */
    static void tap(View view) throws ReflectiveOperationException {
        JobSteps.freshClickGuards();
        view.performClick();
    }

    static List<String> names(AIFaceSwappingAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (VideoTemplateConcat c : adapter.getData()) names.add(c.getItem().getName());
        return names;
    }

    /** A home banner (list_type 0) tapped: its templates from the server, one opened in the preview. */
    @Test
    public void bannerTapListsItsTemplatesAndOpensOne() throws Exception {
        TestScreen.signIn();
        BannerInfoBean banner = new HomeModel().getBannerDetail("1").blockingFirst().getResult();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TemplateHelper.INSTANCE.handleBannerClick(home, banner, type -> Unit.INSTANCE);
        Intent opened = TestScreen.nextStarted();
        assertEquals(BannerListActivity.class.getName(), opened.getComponent().getClassName());

        BannerListActivity list = Robolectric.buildActivity(BannerListActivity.class, opened).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        AIFaceSwappingAdapter adapter = (AIFaceSwappingAdapter) rv.getAdapter();
        TestScreen.idleUntil(() -> !adapter.getData().isEmpty());
        assertEquals(List.of("Dance floor", "Studio portrait"), names(adapter));

        layOut(rv);
        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent preview = TestScreen.nextStarted();
        assertNotNull("the banner template opened nothing", preview);
        assertEquals(AIFaceCommonTemplatePreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    /** Back on the list after another screen (the list stopped once), a payment still reopens the image chooser. */
    @Test
    public void aPaymentAfterReturningReopensTheChooser() throws Exception {
        TestScreen.signIn();
        BannerInfoBean banner = new HomeModel().getBannerDetail("1").blockingFirst().getResult();
        TemplateHelper.INSTANCE.handleBannerClick(Robolectric.buildActivity(FragmentActivity.class).setup().get(), banner, type -> Unit.INSTANCE);
        ActivityController<BannerListActivity> list = Robolectric.buildActivity(BannerListActivity.class, TestScreen.nextStarted()).setup();
        list.pause().stop().restart().start().resume();

        EventBus.getDefault().post(new PaySuccessEvent(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the payment went unheard", list.get().getSupportFragmentManager().findFragmentByTag("DialogImageChooseBottom") != null);
    }

    /** The topics screen lists the topic banners with their templates; a topic opens its list. */
    @Test
    public void topicOpensItsBannerList() throws Exception {
        MoreTopicActivity topics = TestScreen.open(MoreTopicActivity.class, new Intent().putExtra("key_banner_type", 2));
        RecyclerView rv = topics.findViewById(R.id.mRvTopic);
        TestScreen.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());

        layOut(rv);
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clRoot));
        Intent opened = TestScreen.nextStarted();
        assertEquals(BannerListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("banner_cat_id", -1));

        // Only the id comes along: the list screen fetches the banner's name (through FaceApi,
        // which the home screen's ApiService shares this path with) and its templates.
        StandInServer.shared().useFaceApiFor("v5.home/bannerInfo");
        try {
            BannerListActivity list = Robolectric.buildActivity(BannerListActivity.class, opened).setup().get();
            AIFaceSwappingAdapter adapter = (AIFaceSwappingAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
            android.widget.TextView title = list.findViewById(R.id.titleTemplateNameTv);
            TestScreen.idleUntil(() -> !adapter.getData().isEmpty() && title.getText().length() > 0);
            assertEquals(List.of("Dance floor", "Studio portrait"), names(adapter));
            assertEquals("New this week", title.getText().toString());
        } finally {
            StandInServer.shared().useDefaultKeyFor("v5.home/bannerInfo");
        }
    }
}
