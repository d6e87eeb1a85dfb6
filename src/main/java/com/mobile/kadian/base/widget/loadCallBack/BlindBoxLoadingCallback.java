/*
 * Supplies a LoadSir loading state built from layout_blind_box_loading. Its Lottie animation
 * restarts from the first frame and loops while the state is attached, and is paused and cancelled
 * when the state is detached.
 */
package com.mobile.kadian.base.widget.loadCallBack;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.kingja.loadsir.callback.Callback;
import com.mobile.kadian.R;

public class BlindBoxLoadingCallback extends Callback {
    private LottieAnimationView lottieAnimationView;

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        // The view is looked up again on each attach. onDetach uses this field, so it needs
        // onAttach to have run first.
        lottieAnimationView = view.findViewById(R.id.animation_view);
        lottieAnimationView.setFrame(0);
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
    }

    @Override
    public void onDetach() {
        lottieAnimationView.pauseAnimation();
        lottieAnimationView.cancelAnimation();
        super.onDetach();
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_blind_box_loading;
    }
}
