/*
 * Binds the views of one preview-screen layout to typed final fields so callers can reach them
 * without repeated id lookups. Callers either inflate the layout, optionally attaching it to a
 * parent, or hand an already inflated root to bind. Both routes end in bind, which looks up each
 * required child id in a fixed order and builds the instance only when every lookup succeeds. A
 * missing view aborts with a NullPointerException naming that id, and a root that is not a
 * RelativeLayout fails its cast.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.kadian.R;
import com.mobile.kadian.view.scrollvideoplay.VideoPlayRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, so every public field holds a non-null view found under the same
 * root.
 */
public final class ActivityAiFaceCommonTemplatePreviewNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final View bottomtag;

    @NonNull
    public final ImageView heartIv;

    @NonNull
    public final VideoPlayRecyclerView previewTemplateVideoRv;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ImageView reportIv;

    /**
     * Holds the same object as the private root field, because bind passes the cast root view for
     * both constructor arguments.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView titleBackIv;

    @NonNull
    public final AppCompatTextView titleTemplatePreviewNameTv;

    @NonNull
    public final Toolbar topTitle;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityAiFaceCommonTemplatePreviewNewBinding(@NonNull RelativeLayout root,
            @NonNull View bottomtag, @NonNull ImageView heartIv,
            @NonNull VideoPlayRecyclerView previewTemplateVideoRv,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView reportIv,
            @NonNull RelativeLayout rootView, @NonNull ImageView titleBackIv,
            @NonNull AppCompatTextView titleTemplatePreviewNameTv, @NonNull Toolbar topTitle,
            @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.bottomtag = bottomtag;
        this.heartIv = heartIv;
        this.previewTemplateVideoRv = previewTemplateVideoRv;
        this.refreshLayout = refreshLayout;
        this.reportIv = reportIv;
        this.rootView = rootView;
        this.titleBackIv = titleBackIv;
        this.titleTemplatePreviewNameTv = titleTemplatePreviewNameTv;
        this.topTitle = topTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAiFaceCommonTemplatePreviewNewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout's root gets no layout params from a container
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiFaceCommonTemplatePreviewNewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while telling the inflater not to attach lets LayoutInflater build layout
        // params from the parent but return the inflated root itself rather than the parent, which
        // is what bind needs.
        View root = inflater.inflate(R.layout.activity_ai_face_common_template_preview_new, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiFaceCommonTemplatePreviewNewBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the missing view's id in "id".
        int id;
        missingId: {
            // Lookups run in this order, so if several views are missing the exception names the
            // first one reached; for example, a layout lacking both heartIv and viewPager reports
            // heartIv.
            id = R.id.bottomtag;
            View bottomtag = ViewBindings.findChildViewById(rootView, id);
            if (bottomtag == null) {
                break missingId;
            }

            id = R.id.heartIv;
            ImageView heartIv = ViewBindings.findChildViewById(rootView, id);
            if (heartIv == null) {
                break missingId;
            }

            id = R.id.previewTemplateVideoRv;
            VideoPlayRecyclerView previewTemplateVideoRv = ViewBindings.findChildViewById(rootView, id);
            if (previewTemplateVideoRv == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.reportIv;
            ImageView reportIv = ViewBindings.findChildViewById(rootView, id);
            if (reportIv == null) {
                break missingId;
            }

            // The cast runs only after the first five lookups succeed, so a root of another type
            // that also lacks one of those views fails with the missing-id exception instead.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.titleBackIv;
            ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
            if (titleBackIv == null) {
                break missingId;
            }

            id = R.id.titleTemplatePreviewNameTv;
            AppCompatTextView titleTemplatePreviewNameTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTemplatePreviewNameTv == null) {
                break missingId;
            }

            id = R.id.topTitle;
            Toolbar topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityAiFaceCommonTemplatePreviewNewBinding((RelativeLayout) rootView,
                    bottomtag, heartIv, previewTemplateVideoRv, refreshLayout, reportIv, rootView_,
                    titleBackIv, titleTemplatePreviewNameTv, topTitle, viewPager);
        }
        // getResourceName returns the form package:type/entry, so a missing heartIv yields a
        // message ending in ":id/heartIv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
