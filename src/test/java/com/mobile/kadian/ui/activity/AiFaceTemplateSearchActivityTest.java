/*
 * A Robolectric test types a padded keyword into the video template search screen, sends it with
 * the IME search action, and waits for the adapter to fill with the server's matches. It checks
 * that exactly one matching template comes back, that the trimmed keyword heads the stored search
 * history, and that tapping the first row starts the template preview with the search extras set.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.kadian.bean.VideoTemplateConcat;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.adapter.AIFaceSwappingAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search: a keyword typed and sent, the server's matches listed, one opened in the preview. */
@RunWith(RobolectricTestRunner.class)
public class AiFaceTemplateSearchActivityTest {

    @Test
    public void searchListsMatchesAndOpensThePreview() throws Exception {
        AiFaceTemplateSearchActivity search = TestScreen.open(AiFaceTemplateSearchActivity.class,
                new Intent().putExtra(AiFaceTemplateSearchActivity.TYPE, AiFaceTemplateSearchActivity.TYPE_VIDEO));
        RecyclerView list = search.mTemplateRv;
        AIFaceSwappingAdapter adapter = (AIFaceSwappingAdapter) list.getAdapter();

        EditText input = search.mTemplateInput;
        // The surrounding spaces check that the keyword is trimmed before it is searched and
        // stored: plain "carpet" must come back in the history and in search_key.
        input.setText("  carpet ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestScreen.idleUntil(() -> !adapter.getData().isEmpty());

        assertEquals("only the template whose name matches", 1, adapter.getData().size());
        VideoTemplateConcat found = adapter.getData().get(0);
        assertEquals("Red carpet", found.getItem().getName());
        assertEquals("carpet", new aiface.AIFaceTemplatePresenter().getSearchHistory().get(0));

        // The list is measured and laid out by hand at 1080×1920; without layout,
        // findViewHolderForAdapterPosition has no bound holder and returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        BannerListActivityTest.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent preview = TestScreen.nextStarted();
        assertNotNull("the search result opened nothing", preview);
        assertEquals(AIFaceCommonTemplatePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("search_into", false));
        assertEquals("carpet", preview.getStringExtra("search_key"));
    }
}
