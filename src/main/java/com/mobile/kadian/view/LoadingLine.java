/*
 * Shows a loading bar that pulses without end. The inner view from line_layout stretches
 * horizontally from 30% to full width about its center while fading from opaque to 20% alpha, with
 * each cycle lasting 500 ms.
 */
package com.mobile.kadian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.mobile.kadian.R;

public class LoadingLine extends FrameLayout {
    private View loadView;

    public LoadingLine(Context context) {
        super(context);
        initView(context);
    }

    public LoadingLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public LoadingLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context mContext) {
        // The layout is inflated without a parent, so the XML root's layout_ attributes are
        // ignored and addView applies FrameLayout defaults.
        View view = LayoutInflater.from(mContext).inflate(R.layout.line_layout, null);
        loadView = view.findViewById(R.id.loadingView);
        // The animation is set on the child before it is attached and runs once the view is drawn.
        startAnimation();
        addView(view);
    }

    public void startAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0.3f, 1.0f, 1.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.2f);
        // A repeat count of -1 means INFINITE, so both parts repeat until another animation
        // replaces this set.
        animation.setRepeatCount(-1);
        aa.setRepeatCount(-1);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(aa);
        set.setDuration(500);
        loadView.startAnimation(set);
    }
}
