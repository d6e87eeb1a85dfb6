/*
 * Tip item built around a Lottie animation view. onAttach finds the view in the inflated layout
 * and starts a looping playback from frame zero, and onDetach stops that playback before the base
 * class detaches. The lottieView field is shared between the two calls, so onDetach relies on
 * onAttach having run first to set it.
 */
package item;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.kadian.R;

import tip.BaseTipItem;

public class LottieTipItem extends BaseTipItem {

    private LottieAnimationView lottieView;

    public LottieTipItem() {
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        // The inflated layout must contain a view with id lottieView, or the calls that follow get
        // null.
        lottieView = view.findViewById(R.id.lottieView);
        // 配置Lottie动画属性
        lottieView.setFrame(0);
        lottieView.loop(true);
        lottieView.playAnimation();
    }

    @Override
    public void onDetach() {
        // 停止Lottie动画
        lottieView.pauseAnimation();
        // Pausing and then cancelling happen before super.onDetach, so the animation is halted
        // while the base class still holds the view.
        lottieView.cancelAnimation();
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_item_tip_lottie;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
    }
}
