/*
 * Entrance animation for the adapter's BaseAnimation hook. Given an item view, it returns
 * animators that grow the view from 80% to full size on both axes and fade it from half to full
 * opacity, each over 300 ms with accelerate-decelerate easing.
 */
package com.mobile.kadian.ui.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.animation.BaseAnimation;

public class CustomAnimation3 implements BaseAnimation {

    public CustomAnimation3() {
    }

    @Override
    public Animator[] animators(View view) {
        // The returned animators share one duration and one interpolator, so the fade and both
        // scales start and finish together.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f);
        animator1.setDuration(300);
        animator1.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f);
        animator3.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.setDuration(300);
        animator3.setDuration(300);
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(view, "translationY", view.getRootView().getHeight(), 0);
        animator5.setDuration(500);
        animator5.setInterpolator(new LinearInterpolator());
        return new Animator[]{animator2, animator3, animator1};
    }
}
