/*
 * Binds the AI face result screen's views onto the activity and wires seven clickable views to its
 * onClick. The player, progress indicator, background images and failure layout use optional
 * lookups that yield null when absent, while the clickable ones use required lookups that throw.
 * Several ids differ from their field names: squre_adapter_progress fills progressBar, mRlContent
 * fills cardVideoView and upload_progress fills cardSaveProgress. unbind reverses the constructor
 * exactly once, clearing fields first and then listeners.
 */
package com.mobile.kadian.ui.activity;

import com.mobile.kadian.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class AiFaceResultActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which marks the bindings as cleared.
     */
    private AiFaceResultActivity target;

    private View viewBackIv;

    private View viewDeWatermarkSave;

    private View viewSetWallpaper;

    /**
     * viewShareFb, viewShareIns, viewShareWt and viewShare hold the mIvSaveVip, mIvShareOther,
     * titleBackHome and tv_refresh views respectively; those four are click targets only, with no
     * activity field.
     */
    private View viewShareFb;

    private View viewShareIns;

    private View viewShareWt;

    private View viewShare;

    @UiThread
    public AiFaceResultActivity_ViewBinding(final AiFaceResultActivity target, View source) {
        this.target = target;

        View view;
        target.mVideoView = Utils.findOptionalViewAsType(source, R.id.mVideoView, "field 'mVideoView'", StyledPlayerView.class);
        target.play_btn = Utils.findOptionalViewAsType(source, R.id.play_btn, "field 'play_btn'", ImageView.class);
        target.progressBar = Utils.findOptionalViewAsType(source, R.id.squre_adapter_progress, "field 'progressBar'", CircularProgressIndicator.class);
        target.mIvBg = Utils.findOptionalViewAsType(source, R.id.mIvBg, "field 'mIvBg'", AppCompatImageView.class);
        target.mVideoIcon = Utils.findOptionalViewAsType(source, R.id.iv_video_icon, "field 'mVideoIcon'", AppCompatImageView.class);
        // Required: the back view must exist or binding throws; it then serves both as mBackIv and
        // as a click source.
        view = Utils.findRequiredView(source, R.id.titleBackIv, "method 'onClick'");
        target.mBackIv = Utils.castView(view, R.id.titleBackIv, "field 'mBackIv'", ImageView.class);
        viewBackIv = view;
        // Debounced so that a rapid second tap is ignored until the first has been dispatched; all
        // handlers forward to the same onClick with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvResultBg = Utils.findOptionalViewAsType(source, R.id.mIvResultBg, "field 'mIvResultBg'", ImageView.class);
        target.mTvDiySwap = Utils.findOptionalViewAsType(source, R.id.mTvDiySwap, "field 'mTvDiySwap'", TextView.class);
        target.mTvVideoContent = Utils.findOptionalViewAsType(source, R.id.tv_video_content, "field 'mTvVideoContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvDeWatermarkSave, "method 'onClick'");
        // mTvDeWatermarkSave is cast to ImageView, so the view with this id must be an ImageView
        // or binding fails here.
        target.mTvDeWatermarkSave = Utils.castView(view, R.id.mTvDeWatermarkSave, "field 'mTvDeWatermarkSave'", ImageView.class);
        viewDeWatermarkSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvSetWallpaper, "method 'onClick'");
        // The wallpaper control is bound as a Lottie animation view; the layout must use that type
        // or the cast fails during binding.
        target.mIvSetWallpaper = Utils.castView(view, R.id.mIvSetWallpaper, "field 'mIvSetWallpaper'", LottieAnimationView.class);
        viewSetWallpaper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvView = Utils.findOptionalViewAsType(source, R.id.mIvView, "field 'mIvView'", ImageView.class);
        target.mLoadFailedLayout = Utils.findOptionalViewAsType(source, R.id.loadFailedLayout, "field 'mLoadFailedLayout'", LinearLayout.class);
        target.mLLBottom = Utils.findOptionalViewAsType(source, R.id.mLLBottom, "field 'mLLBottom'", LinearLayout.class);
        target.topTitle = Utils.findOptionalViewAsType(source, R.id.topTitle, "field 'topTitle'", Toolbar.class);
        target.cardVideoView = Utils.findOptionalViewAsType(source, R.id.mRlContent, "field 'cardVideoView'", MaterialCardView.class);
        target.cardSaveProgress = Utils.findOptionalViewAsType(source, R.id.upload_progress, "field 'cardSaveProgress'", MaterialCardView.class);
        // From here on, four views get handlers but no field, so the activity can only identify
        // them through the view passed to onClick.
        view = Utils.findRequiredView(source, R.id.mIvSaveVip, "method 'onClick'");
        viewShareFb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvShareOther, "method 'onClick'");
        viewShareIns = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.titleBackHome, "method 'onClick'");
        viewShareWt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking a local copy and then nulling the field makes a second unbind throw
        // IllegalStateException.
        AiFaceResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Field references are cleared first; the activity must not use any of these views after
        // unbind.
        target.mVideoView = null;
        target.play_btn = null;
        target.progressBar = null;
        target.mIvBg = null;
        target.mVideoIcon = null;
        target.mBackIv = null;
        target.mIvResultBg = null;
        target.mTvDiySwap = null;
        target.mTvVideoContent = null;
        target.mTvDeWatermarkSave = null;
        target.mIvSetWallpaper = null;
        target.mIvView = null;
        target.mLoadFailedLayout = null;
        target.mLLBottom = null;
        target.topTitle = null;
        target.cardVideoView = null;
        target.cardSaveProgress = null;

        // Removing each listener breaks the link from the view back to target that runs through
        // the anonymous listener.
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewDeWatermarkSave.setOnClickListener(null);
        viewDeWatermarkSave = null;
        viewSetWallpaper.setOnClickListener(null);
        viewSetWallpaper = null;
        viewShareFb.setOnClickListener(null);
        viewShareFb = null;
        viewShareIns.setOnClickListener(null);
        viewShareIns = null;
        viewShareWt.setOnClickListener(null);
        viewShareWt = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
