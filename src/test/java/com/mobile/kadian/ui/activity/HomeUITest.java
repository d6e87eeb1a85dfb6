package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.fragment.FrSwap;
import com.mobile.kadian.ui.fragment.FrTemplateChild;
import com.mobile.kadian.ui.fragment.FrTrick;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Main screen, tricks tab and face-swap templates tab, as HomeUI shows them. */
@RunWith(RobolectricTestRunner.class)
public class HomeUITest {

    @Before
    public void setUp() {
    }

    /**
     * Depth-first search over the manager's fragments and, for each added fragment, its child
     * manager. It returns the first fragment of the type that already has a view, so the caller
     * can call findViewById on it at once. It returns null while nothing matches, for example
     * before the page fragment is created.
     */
    static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            // A match without a view is passed over rather than returned, because listOf calls
            // getView() on the result without checking it.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            // Only added fragments are searched further, since a child fragment manager is reached
            // through a fragment attached to the activity.
            if (f.isAdded()) {
                F inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The list of a fragment, once the server's items are in it. */
    static RecyclerView listOf(HomeUI home, Class<? extends Fragment> type, int listId) throws InterruptedException {
        // A one-element array, so that the lambda can hand the found list back to the enclosing
        // method.
        RecyclerView[] rv = new RecyclerView[1];
        TestScreen.idleUntil(() -> {
            // Each poll moves the looper clock 100 ms, which is more than the 50 ms delay, so a
            // delayed load has run by the next check.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // fragments load 50 ms after they show
            Fragment f = find(home.getSupportFragmentManager(), type);
            rv[0] = f == null ? null : f.getView().findViewById(listId);
            // The poll ends only once the list has an adapter holding at least one item; an empty
            // adapter keeps it polling.
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() > 0;
        });
        // The same checks are repeated as assertions, so that a wait that ends without data fails
        // with the fragment's simple name in the message.
        assertNotNull(type.getSimpleName() + " shows no list", rv[0]);
        assertTrue(type.getSimpleName() + " list stays empty", rv[0].getAdapter().getItemCount() > 0);
        return rv[0];
    }

    /** Clicks the row the user taps. */
    static void tap(RecyclerView rv, int position) {
        // Without a measure and layout, the RecyclerView has bound no rows, and
        // findViewHolderForAdapterPosition would return null. The exact 1080×1920 specs give it a
        // portrait phone-sized area, so the first rows are created.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", row);
        row.itemView.performClick();
    }

    /** Home opens on the swap tab, its category page lists the server's templates, and a tap opens the template preview. */
    @Test
    public void swapTabListsTemplatesAndOpensPreview() throws Exception {
        HomeUI home = TestScreen.open(HomeUI.class, new Intent());
        ViewPager pager = home.findViewById(R.id.viewPager);
        // Page 1 of the pager is the swap tab, and its radio button is checked to match.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.rbSwap, ((RadioGroup) home.findViewById(R.id.rg)).getCheckedRadioButtonId());
        assertNotNull(find(home.getSupportFragmentManager(), FrSwap.class));

        RecyclerView list = listOf(home, FrTemplateChild.class, R.id.mRvList);
        AIFaceTemplateBean first = (AIFaceTemplateBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        // Drops one start queued while the tab loaded, so the read after the tap returns the tap's
        // own start.
        TestScreen.nextStarted(); // drop screens started while loading
        tap(list, 0);
        Intent next = TestScreen.nextStarted();
        assertNotNull("a template tap started nothing", next);
        assertEquals(AIFaceCommonTemplatePreviewActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The tricks tab lists the server's function cards; a list card opens its banner list. */
    @Test
    public void tricksTabListsCardsAndOpensBannerList() throws Exception {
        HomeUI home = TestScreen.open(HomeUI.class, new Intent());
        home.findViewById(R.id.rbTrick).performClick();
        // Clicking the tricks button moves the pager to page 0.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());

        RecyclerView list = listOf(home, FrTrick.class, R.id.m_rv_list);
        java.util.List<?> cards = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The -1 sentinel means no card matched. The loop stops at the first card with list_type 0
        // whose item type is not 5. For cards [itemType 5, list_type 1, list_type 0], pos ends as
        // 2.
        int pos = -1;
        for (int i = 0; i < cards.size() && pos < 0; i++) {
            BannerInfoBean card = (BannerInfoBean) cards.get(i);
            if (card.getList_type() == 0 && card.getItemType() != 5) pos = i;
        }
        assertTrue("no list card in " + cards.size() + " cards", pos >= 0);
        BannerInfoBean card = (BannerInfoBean) cards.get(pos);
        // Drains every start queued during loading, not only the first, so the next read is the
        // card tap's start.
        while (TestScreen.nextStarted() != null) { } // drop screens started while loading
        tap(list, pos);
        Intent next = TestScreen.nextStarted();
        assertNotNull("a card tap started nothing", next);
        assertEquals(BannerListActivity.class.getName(), next.getComponent().getClassName());
        // A default of -1 makes a missing banner_cat_id extra fail, unless the card's own id is
        // -1.
        assertEquals(card.getId(), next.getIntExtra("banner_cat_id", -1));
    }
}
