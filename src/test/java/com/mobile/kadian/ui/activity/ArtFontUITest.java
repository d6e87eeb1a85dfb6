/*
 * Drives the art-font flow end to end: the template screen opens with a template extra, typed
 * words are submitted, the state dialog's top button leads to the result list, and the list's
 * first item is polled until made and then tapped to open the result screen. A second test checks
 * that blank input starts nothing. TestScreen hands back the screens' started intents one per
 * nextStarted call, so each step reads the next start before opening it.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.AIFaceTemplateBean;
import com.mobile.kadian.http.bean.ArtFontBean;
import com.mobile.kadian.mvp.presenter.TestScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Art font: the light-shadow template screen takes a text, submits it, the result list shows it being made, and the finished words open the result screen. */
@RunWith(RobolectricTestRunner.class)
public class ArtFontUITest {

    /** The template as the preview hands it over (key_template, Serializable). */
    private static Intent fromPreview() {
        AIFaceTemplateBean t = new AIFaceTemplateBean();
        t.setId(601);
        t.setModelId("m_light");
        t.setName("Glow");
        t.setThumbimage("https://cdn.example/font/601.png");
        return new Intent().putExtra(ArtFontUI.KEY_TEMPLATE, t);
    }

    @Test
    public void wordsAreSubmittedAndListed() throws Exception {
        ArtFontUI screen = TestScreen.open(ArtFontUI.class, fromPreview());
        EditText input = screen.findViewById(R.id.mEtInput);
        // The template's name prefills the input, so setText below replaces it rather than adding
        // to it.
        assertEquals("Glow", input.getText().toString());
        input.setText("Hello");
        screen.findViewById(R.id.mTvDone).performClick();

        // Submitting shows a dialog tagged DialogCustomTemplateState; its top button is what moves
        // on to the list and finishes this screen.
        ChosenPhoto.dialog(screen, "DialogCustomTemplateState").requireView().findViewById(R.id.tv_dialogCustomTemplateState_btn_top).performClick();
        Intent next = TestScreen.nextStarted();
        assertNotNull("no result list", next);
        assertEquals(ArtFontResultListUI.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        ArtFontResultListUI list = Robolectric.buildActivity(ArtFontResultListUI.class, next).setup().get();
        RecyclerView rv = list.findViewById(R.id.m_rv_list);
        // The adapter may still be unset when the list first shows, hence the null check before
        // counting.
        TestScreen.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        ArtFontBean made = (ArtFontBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
        assertEquals("Hello", made.getRemark());
        // The fresh item is still loading, which is what the polling below waits to end.
        assertTrue(made.isLoading());

        // The list reloads every 10 s while the words are made; the finished item opens the result screen.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // At most four rounds, each moving the clock 10 s and waiting for the reload to swap in a
        // new item object, so the item must be made within 40 s of simulated time.
        for (int i = 0; i < 4 && !((ArtFontBean) adapter.getData().get(0)).isSuccess(); i++) {
            Object before = adapter.getData().get(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            TestScreen.idleUntil(() -> adapter.getData().get(0) != before);
        }
        // An unbounded measure and then a full-screen layout, so position 0 has a view holder to
        // tap.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        BannerListActivityTest.tap(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent result = TestScreen.nextStarted();
        assertEquals(AiFaceResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen finishes itself when it gets no picture, so staying open shows the
        // made words reached it.
        assertFalse("the result screen got no picture", Robolectric.buildActivity(AiFaceResultActivity.class, result).setup().get().isFinishing());
    }

    /** Blank words are refused on the screen: no task, no dialog. */
    @Test
    public void blankWordsMakeNothing() throws Exception {
        ArtFontUI screen = TestScreen.open(ArtFontUI.class, fromPreview());
        ((EditText) screen.findViewById(R.id.mEtInput)).setText("   ");
        screen.findViewById(R.id.mTvDone).performClick();
        // The condition never holds, so the whole wait passes and a late dialog or start would
        // still be caught by the null checks.
        TestScreen.idleUntil(() -> false);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("DialogCustomTemplateState"));
        assertNull(TestScreen.nextStarted());
    }
}
