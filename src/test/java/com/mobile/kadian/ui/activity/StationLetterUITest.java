/*
 * Follows one station letter from the profile's messages row to StationLetterUI's list, into
 * StationLetterDetailUI, and then to a new list. The first letter starts with status 0 and has to
 * come back with status 1, so the read is proven by fresh server data rather than by the detail
 * screen's own state.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.StationLetterRespItem;
import com.mobile.kadian.mvp.presenter.TestScreen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Station letters: the profile's messages row opens the list from the server, a letter opened, and read on the server. */
@RunWith(RobolectricTestRunner.class)
public class StationLetterUITest {

    @Test
    public void openingALetterShowsItAndMarksItRead() throws Exception {
        // Reached from the profile's messages row.
        ProfileActivity profile = TestScreen.open(ProfileActivity.class, new Intent());
        TextView row = profile.findViewById(R.id.chat_with_staff_tv);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("Messages", row.getText().toString());
        row.performClick();
        Intent opened = TestScreen.nextStarted();
        assertEquals(StationLetterUI.class.getName(), opened.getComponent().getClassName());
        StationLetterUI list = Robolectric.buildActivity(StationLetterUI.class, opened).setup().get();
        TestScreen.idleUntil(() -> !list.getData().isEmpty());
        assertEquals("the new user's welcome letter", "Welcome", list.getData().get(0).getTitle());
        assertEquals(0, list.getData().get(0).getStatus());

        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The recycler is measured and laid out at 1080×1920 so that it binds rows. Without a
        // layout, findViewHolderForAdapterPosition(0) has no holder to tap.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        // Taps the row with the same helper that BannerListActivityTest uses.
        BannerListActivityTest.tap(recycler.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = TestScreen.nextStarted();
        assertNotNull("no letter detail started", detail);
        assertEquals(StationLetterDetailUI.class.getName(), detail.getComponent().getClassName());

        StationLetterDetailUI shown = Robolectric.buildActivity(StationLetterDetailUI.class, detail).setup().get();
        assertEquals("Welcome to Kadian!", ((TextView) shown.findViewById(R.id.ask_tv)).getText().toString());

        // The detail reported the read: a fresh list from the server has the letter read.
        StationLetterUI again = Robolectric.buildActivity(StationLetterUI.class, new Intent()).setup().get();
        // Waits until the list is loaded and its first letter shows status 1, the read status the
        // detail screen reported.
        TestScreen.idleUntil(() -> !again.getData().isEmpty() && again.getData().get(0).getStatus() == 1);
        List<StationLetterRespItem> letters = again.getData();
        assertEquals(1, letters.get(0).getStatus());
    }
}
