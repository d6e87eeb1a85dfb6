/*
 * Checks the banner type that opens BannerToMailUI. The launcher first stores the server's config,
 * which holds the support address. Banner 4 is then clicked from a bare FragmentActivity and its
 * picture URL is handed on. A tap on the picture shows a confirm dialog, and the dialog's second
 * button starts a chooser wrapping a mailto SENDTO intent.
 */
package com.mobile.kadian.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.files.TemplateHelper;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.SystemConfig;
import com.mobile.kadian.mvp.model.LaunchModel;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.mvp.model.HomeModel;
import com.mobile.kadian.mvp.presenter.TestScreen;
import com.mobile.kadian.ui.dialog.DialogConfirm;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "image to mail" banner: its picture shown, a tap offers the support address, and a mail opens to it. */
@RunWith(RobolectricTestRunner.class)
public class BannerToMailUITest {

    @Test
    public void bannerPictureLeadsToAMailToSupport() throws Exception {
        // The launcher keeps the server's config; the screen reads the support address from it.
        LaunchUI launch = TestScreen.open(LaunchUI.class, new Intent(Intent.ACTION_MAIN));
        SystemConfig config = new LaunchModel().systemConfig().blockingFirst().getResult();
        // Saving through the launcher is what makes the address available to the mail screen
        // later.
        launch.saveConfig(config);
        // Drains every start the launcher queued, so the next nextStarted returns the banner's
        // own.
        while (TestScreen.nextStarted() != null) { /* the launcher's own next screens */ }
        BannerInfoBean banner = new HomeModel().getBannerDetail("4").blockingFirst().getResult();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TemplateHelper.INSTANCE.handleBannerClick(home, banner, type -> Unit.INSTANCE);
        Intent opened = TestScreen.nextStarted();
        assertEquals(BannerToMailUI.class.getName(), opened.getComponent().getClassName());
        // The banner's URL travels as the picture extra.
        assertEquals(banner.getUrl(), opened.getStringExtra(BannerToMailUI.KEY_IMG_URL));

        BannerToMailUI mail = Robolectric.buildActivity(BannerToMailUI.class, opened).setup().get();
        mail.findViewById(R.id.imageView).performClick();
        TestScreen.idleUntil(() -> mail.getSupportFragmentManager().findFragmentByTag("dialog_mail_confirm") != null);
        DialogConfirm confirm = (DialogConfirm) mail.getSupportFragmentManager().findFragmentByTag("dialog_mail_confirm");
        assertNotNull("no mail offer shown", confirm);
        // The offer's buttons: cancel, then "go".
        RecyclerView buttons = confirm.requireView().findViewById(R.id.recyclerView);
        // The dialog's buttons are RecyclerView rows, so they must be laid out before a holder can
        // be clicked.
        BannerListActivityTest.layOut(buttons);
        buttons.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent chooser = TestScreen.nextStarted();
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("mailto", send.getData().getScheme());
        // The scheme-specific part of a mailto URI is the address itself, which must match the one
        // from the saved config.
        assertEquals("help@localhost", send.getData().getSchemeSpecificPart());
    }
}
