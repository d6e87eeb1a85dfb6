/*
 * Shows a non-cancelable progress dialog whose message is switched by a RepeatingTimer started in
 * onCreate and by updateProgress. The timer shows currentMsg[0] until the elapsed value it
 * receives reaches 30 seconds, then currentMsg[1]. A progress of 99 or more writes currentMsg[0]
 * again. currentMsg starts as the same array as msgList, so the two strings loaded in onCreate are
 * shown unless setCurrentMsg swapped in another array. dismiss stops the timer before closing.
 */
package com.mobile.kadian.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.mobile.kadian.R;
import com.mobile.kadian.ui.BaseDialogFragment;
import com.mobile.kadian.view.RingProgressBar;

import app.files.RepeatingTimer;
import app.files.ScreenUtils;

import aiface.SettingsPresenter2;

public class DialogExport extends BaseDialogFragment<SettingsPresenter2> {

    RepeatingTimer autoTimer;
    /**
     * 30000 ms, that is 30 seconds, of elapsed time before the second message is shown.
     */
    private static final long MSG_INTERVAL = 30000L;
    public final String[] msgList = new String[2];

    /**
     * An alias of msgList, not a copy. A replacement from setCurrentMsg needs at least two
     * entries, since indices 0 and 1 are read.
     */
    String[] currentMsg = msgList;

    @BindView(R.id.progress_bar)
    RingProgressBar progressBar;
    @BindView(R.id.msg)
    AppCompatTextView msg;

    @BindView(R.id.group_bottom)
    ViewGroup groupBottom;

    private boolean isShown = false;

    public DialogExport() {
    }


    @Override
    public void dismiss() {
        // Stopping the timer first keeps its callback from writing to msg after the dialog closes.
        if (autoTimer != null) {
            autoTimer.stop();
            autoTimer = null;
        }
        // Allows dismissal even after the host has saved its state, where plain dismiss would
        // throw.
        super.dismissAllowingStateLoss();
        isShown = false;
    }

    public int getProgress() {
        return progressBar != null ? progressBar.getProgress() : 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_export;
    }

    @Override
    protected void inject() {
        if (presenter == null) {
            presenter = new SettingsPresenter2();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgList[0] = getString(2131952803);
        msgList[1] = getString(2131952933);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        setCancelable(false);
        (autoTimer = new RepeatingTimer(1000L) {
            @Override
            public void onInterval(long elapsed) {
                // With the view unbound, the timer stops itself.
                if (msg == null) {
                    if (autoTimer != null) {
                        autoTimer.stop();
                    }
                } else {
                    // switch to the second message once the interval has passed
                    if (elapsed >= MSG_INTERVAL) {
                        msg.setText(currentMsg[1]);
                    } else {
                        msg.setText(currentMsg[0]);
                    }
                }
            }

            @Override
            public void onTick() {

            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // For example, a 1080-pixel-wide screen gives (int)(1080 × 0.8) = 864.
        int dialogWidth = (int) (ScreenUtils.getScreenWidth() * 0.8f);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = dialogWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Does nothing if progressBar is still unbound.
        updateProgress(1);
    }

    public void setCurrentMsg(String[] currentMsg) {
        this.currentMsg = currentMsg;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        isShown = true;
    }

    public void updateProgress(int progress) {
        updateProgress(progress, null);
    }

    public void updateProgress(int progress, String message) {
        if (progressBar != null) {
            // Negative progress is ignored, leaving the ring unchanged.
            if (progress < 0) return;
            progressBar.setProgress(progress);
            // For example, updateProgress(100) after the switch puts currentMsg[0] back, but the
            // running timer writes currentMsg[1] again on its next call while elapsed stays at or
            // past 30000.
            if (progress >= 99) {
                if (msg != null) {
                    msg.setText(currentMsg[0]);
                }
            }
        }
    }
}
