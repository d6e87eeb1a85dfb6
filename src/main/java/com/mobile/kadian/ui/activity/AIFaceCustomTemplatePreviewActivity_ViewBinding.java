/*
 * Binds the views of the custom-template preview screen onto fields of the activity, and routes
 * clicks on six views to the activity's single onClick method. The constructor looks up each view
 * by id in the given source view. Optional lookups leave a field null when the layout lacks that
 * id, while required lookups throw and stop binding. Each clickable view is also kept in a private
 * field so that unbind can detach its listener. The constructor runs once on the UI thread after
 * the layout exists, and unbind may follow only once, leaving the activity's bound fields null.
 */
package com.mobile.kadian.ui.activity;

import com.mobile.kadian.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.view.scrollvideoplay.VideoPlayRecyclerView;

public final class AIFaceCustomTemplatePreviewActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private AIFaceCustomTemplatePreviewActivity target;

    /**
     * These view fields hold each view that received a click listener, so unbind can clear every
     * listener without looking the views up again.
     */
    private View viewBackIv;

    private View viewFaceAddIv;

    private View viewCustomReplace;

    private View viewReportIv;

    private View viewHeartIv;

    /**
     * Holds previewSwappingLL, the one clickable view here that gets no matching activity field.
     */
    private View viewSwapping;

    @UiThread
    public AIFaceCustomTemplatePreviewActivity_ViewBinding(final AIFaceCustomTemplatePreviewActivity target,
            View source) {
        this.target = target;

        View view;
        // Optional lookup: if the layout has no videoContainer, the field becomes null rather than
        // raising an error, so code using these fields may need null checks.
        target.videoContainer = Utils.findOptionalViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
        target.mIvDiyPic = Utils.findOptionalViewAsType(source, R.id.mIvDiyPic, "field 'mIvDiyPic'", AppCompatImageView.class);
        target.mVideoView = Utils.findOptionalViewAsType(source, R.id.mVideoView, "field 'mVideoView'", StyledPlayerView.class);
        target.play_btn = Utils.findOptionalViewAsType(source, R.id.play_btn, "field 'play_btn'", ImageView.class);
        target.mLLExpere = Utils.findOptionalViewAsType(source, R.id.mLLExpere, "field 'mLLExpere'", LinearLayout.class);
        target.mTvExpere = Utils.findOptionalViewAsType(source, R.id.mTvExpere, "field 'mTvExpere'", TextView.class);
        target.mVideoRv = Utils.findOptionalViewAsType(source, R.id.mVideoRv, "field 'mVideoRv'", VideoPlayRecyclerView.class);
        target.mTemplateNameTv = Utils.findOptionalViewAsType(source, R.id.mTemplateNameTv, "field 'mTemplateNameTv'", AppCompatTextView.class);
        // Required lookup: a missing titleBackIv throws here and stops binding; the same view is
        // then cast for the mBackIv field and given the click listener.
        view = Utils.findRequiredView(source, R.id.titleBackIv, "method 'onClick'");
        target.mBackIv = Utils.castView(view, R.id.titleBackIv, "field 'mBackIv'", ImageView.class);
        viewBackIv = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // finished dispatching, then passes the clicked view to onClick, which is shared by every
        // bound view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mFaceAddIv, "method 'onClick'");
        target.mFaceAddIv = Utils.castView(view, R.id.mFaceAddIv, "field 'mFaceAddIv'", ImageView.class);
        viewFaceAddIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mFaceRv = Utils.findOptionalViewAsType(source, R.id.mFaceRv, "field 'mFaceRv'", RecyclerView.class);
        target.mFaceLl = Utils.findOptionalViewAsType(source, R.id.mFaceLl, "field 'mFaceLl'", LinearLayout.class);
        target.mSwappingTv = Utils.findOptionalViewAsType(source, R.id.mSwappingTv, "field 'mSwappingTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.mTvCustomReplace, "method 'onClick'");
        target.mTvCustomReplace = Utils.castView(view, R.id.mTvCustomReplace, "field 'mTvCustomReplace'", TextView.class);
        viewCustomReplace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvConsumeCoin = Utils.findOptionalViewAsType(source, R.id.tvConsumeCoin, "field 'mTvConsumeCoin'", TextView.class);
        target.mLLFaceVideo = Utils.findOptionalViewAsType(source, R.id.mLLFaceVideo, "field 'mLLFaceVideo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.reportIv, "method 'onClick'");
        target.mReportIv = Utils.castView(view, R.id.reportIv, "field 'mReportIv'", ImageView.class);
        viewReportIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.heartIv, "method 'onClick'");
        target.heartIv = Utils.castView(view, R.id.heartIv, "field 'heartIv'", ImageView.class);
        viewHeartIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.topTitle = Utils.findOptionalViewAsType(source, R.id.topTitle, "field 'topTitle'", Toolbar.class);
        target.rootView = Utils.findOptionalViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        // previewSwappingLL only gets a click handler; the activity has no field for it and can
        // recognise it only through the view passed to onClick.
        view = Utils.findRequiredView(source, R.id.previewSwappingLL, "method 'onClick'");
        viewSwapping = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and then nulling the field makes a repeat call throw instead
        // of touching views that were already released.
        AIFaceCustomTemplatePreviewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the activity drop its view references; the listeners are removed
        // separately below because each one captures target.
        target.videoContainer = null;
        target.mIvDiyPic = null;
        target.mVideoView = null;
        target.play_btn = null;
        target.mLLExpere = null;
        target.mTvExpere = null;
        target.mVideoRv = null;
        target.mTemplateNameTv = null;
        target.mBackIv = null;
        target.mFaceAddIv = null;
        target.mFaceRv = null;
        target.mFaceLl = null;
        target.mSwappingTv = null;
        target.mTvCustomReplace = null;
        target.mTvConsumeCoin = null;
        target.mLLFaceVideo = null;
        target.mReportIv = null;
        target.heartIv = null;
        target.topTitle = null;
        target.rootView = null;

        // Every listener field was set in the constructor, because required lookups either succeed
        // or throw, so none is null on the first unbind.
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewFaceAddIv.setOnClickListener(null);
        viewFaceAddIv = null;
        viewCustomReplace.setOnClickListener(null);
        viewCustomReplace = null;
        viewReportIv.setOnClickListener(null);
        viewReportIv = null;
        viewHeartIv.setOnClickListener(null);
        viewHeartIv = null;
        viewSwapping.setOnClickListener(null);
        viewSwapping = null;
    }
}
