/*
 * Signs in, then records favourites directly through FaceApi, blocking on each call so they land
 * in order. Template 102 is collected and then taken back, and 201 is collected. The server's list
 * must therefore hold exactly one entry. The activity loads that list into AIFaceSwappingAdapter.
 * The test waits for data, compares the names with BannerListActivityTest's helper, taps the first
 * row, and checks that the started intent targets the template preview.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiManager;
import app.network.FaceApi;
import com.mobile.kadian.R;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.adapter.AIFaceSwappingAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Favourites: the templates the user collected, listed from the server and opened in the preview. */
@RunWith(RobolectricTestRunner.class)
public class CollectListActivityTest {

    @Test
    public void collectedTemplatesAreListedAndOpen() throws Exception {
        TestScreen.signIn();
        FaceApi api = ApiManager.getInstance().getApiService();
        // What the preview's collect button sends: two collected, then one of them taken back.
        api.collectFace(102, 0, 0).blockingFirst();
        api.collectFace(201, 1, 0).blockingFirst();
        // After this call only 201 remains collected. The single-name assertion below depends on
        // the take-back being applied.
        api.collectFace(102, 0, 1).blockingFirst();

        CollectListActivity collect = Robolectric.buildActivity(CollectListActivity.class, new Intent()).setup().get();
        RecyclerView rv = collect.findViewById(R.id.recycleView);
        AIFaceSwappingAdapter adapter = (AIFaceSwappingAdapter) rv.getAdapter();
        TestScreen.idleUntil(() -> !adapter.getData().isEmpty());
        assertEquals(List.of("Studio portrait"), BannerListActivityTest.names(adapter));

        // layOut gives the list a size so the view holder at position 0 exists before it is
        // tapped.
        BannerListActivityTest.layOut(rv);
        BannerListActivityTest.tap(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent preview = TestScreen.nextStarted();
        assertNotNull("the favourite opened nothing", preview);
        assertEquals(AIFaceCommonTemplatePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // getBooleanExtra defaults to false, so a preview started without collect_key fails here.
        assertTrue(preview.getBooleanExtra("collect_key", false));
    }
}
