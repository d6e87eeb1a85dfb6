/*
 * Shows a bottom image-chooser dialog over an activity and routes its two options to
 * caller-supplied functions. One static dialog instance is reused across calls and activities. If
 * it is still attached, it is removed before show runs again. The choice callback is set after
 * show, on that same instance.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.mobile.kadian.ui.dialog.DialogImageChooseBottom;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageChooserHelper {
    /**
     * Created on first use and kept across calls and activities; it is only ever assigned when
     * null.
     */
    private static DialogImageChooseBottom dialog;

    public static final void showImageChooser(AppCompatActivity appCompatActivity, Function0 takePic, Function0 chooseAlbum) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
        Intrinsics.checkNotNullParameter(takePic, "takePic");
        Intrinsics.checkNotNullParameter(chooseAlbum, "chooseAlbum");
        // A finishing activity gets no dialog, and no callback is wired.
        if (appCompatActivity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = DialogImageChooseBottom.newInstance();
        }
        DialogImageChooseBottom dialogBottom = dialog;
        Intrinsics.checkNotNull(dialogBottom);
        // An instance still attached from an earlier show is removed first, with state loss
        // allowed, so show can add it again.
        if (dialogBottom.isAdded()) {
            appCompatActivity.getSupportFragmentManager().beginTransaction()
                    .remove(dialog).commitAllowingStateLoss();
        }
        dialogBottom = dialog;
        Intrinsics.checkNotNull(dialogBottom);
        dialogBottom.show(appCompatActivity.getSupportFragmentManager(), DialogImageChooseBottom.class.getSimpleName());

        DialogImageChooseBottom chooseDialog = dialog;
        Intrinsics.checkNotNull(chooseDialog);
        // Replaced on every call, so only the latest pair of functions runs; the primary option
        // runs chooseAlbum and the secondary runs takePic.
        chooseDialog.setmCallback(
                new DialogImageChooseBottom.ChooseCallback() {
                    @Override
                    public void onPrimaryOption() {
                        chooseAlbum.invoke();
                    }

                    @Override
                    public void onSecondaryOption() {
                        takePic.invoke();
                    }
                });
    }
}
