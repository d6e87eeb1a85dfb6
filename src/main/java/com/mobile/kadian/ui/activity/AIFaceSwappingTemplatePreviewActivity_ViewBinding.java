/*
 * Connects the preview activity to its layout: each annotated field is looked up in the given root
 * view, cast to its declared type and written into the activity. The back, add-face and swap views
 * are wired to the activity's onClick through debouncing listeners, and those three views are kept
 * so unbind can detach their listeners. unbind nulls every field and listener and may run only
 * once per binding.
 */
package com.mobile.kadian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;
import com.mobile.kadian.view.scrollvideoplay.VideoPlayRecyclerView;

/**
 * ai换脸模板预览
 */
public class AIFaceSwappingTemplatePreviewActivity_ViewBinding implements Unbinder {
    private AIFaceSwappingTemplatePreviewActivity target;

    private View viewBackIv;
    private View viewFaceAddIv;
    private View viewSwappingTv;

    public AIFaceSwappingTemplatePreviewActivity_ViewBinding(AIFaceSwappingTemplatePreviewActivity target) {
        // Binding an activity directly uses its window decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AIFaceSwappingTemplatePreviewActivity_ViewBinding(final AIFaceSwappingTemplatePreviewActivity target, View source) {
        this.target = target;

        // A required lookup throws when the view is missing or has the wrong type, and the quoted
        // text names the field or method in that error.
        target.mTemplateNameTv = Utils.findRequiredViewAsType(source, R.id.title_template_name_tv, "field 'mTemplateNameTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mBackIv' and method 'onClick'");
        target.mBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mBackIv'", ImageView.class);
        viewBackIv = view;
        // ButterKnife's debouncing listener drops a click that follows too closely on the previous
        // one, so repeated taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mVideoRv = Utils.findRequiredViewAsType(source, R.id.preview_template_video_rv, "field 'mVideoRv'", VideoPlayRecyclerView.class);
        target.mDetailsTv = Utils.findRequiredViewAsType(source, R.id.preview_details_tv, "field 'mDetailsTv'", TextView.class);
        target.mAuthorIconIv = Utils.findRequiredViewAsType(source, R.id.preview_author_icon_iv, "field 'mAuthorIconIv'", ImageView.class);
        target.mAuthorNameTv = Utils.findRequiredViewAsType(source, R.id.preview_author_name_iv, "field 'mAuthorNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.preview_face_add_iv, "field 'mFaceAddIv' and method 'onClick'");
        target.mFaceAddIv = Utils.castView(view, R.id.preview_face_add_iv, "field 'mFaceAddIv'", ImageView.class);
        viewFaceAddIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFaceRv = Utils.findRequiredViewAsType(source, R.id.preview_face_rv, "field 'mFaceRv'", RecyclerView.class);
        target.mFaceLl = Utils.findRequiredViewAsType(source, R.id.preview_face_ll, "field 'mFaceLl'", LinearLayout.class);
        // The swap view has no field and is bound only for its click method, so it is kept only in
        // viewSwappingTv for unbinding.
        view = Utils.findRequiredView(source, R.id.preview_swapping_tv, "method 'onClick'");
        viewSwappingTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AIFaceSwappingTemplatePreviewActivity target = this.target;
        // A second unbind throws, because the target reference is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields and listeners stops the views and the activity from keeping each
        // other reachable after unbinding.
        target.mTemplateNameTv = null;
        target.mBackIv = null;
        target.mVideoRv = null;
        target.mDetailsTv = null;
        target.mAuthorIconIv = null;
        target.mAuthorNameTv = null;
        target.mFaceAddIv = null;
        target.mFaceRv = null;
        target.mFaceLl = null;

        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewFaceAddIv.setOnClickListener(null);
        viewFaceAddIv = null;
        viewSwappingTv.setOnClickListener(null);
        viewSwappingTv = null;
    }
}
