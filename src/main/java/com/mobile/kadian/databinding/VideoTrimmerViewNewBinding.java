/*
 * Binds the video_trimmer_view_new layout, whose root is a RelativeLayout, to ten typed child-view
 * fields. Both inflate overloads funnel into bind, which can also be called directly on a root
 * inflated elsewhere. bind looks each ID up in a fixed order and either returns a fully populated,
 * immutable binding or throws, naming the first ID not found. No state is shared between
 * instances; each call creates a new binding over the given root.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.util.videotrimmer.ZVideoView;

public final class VideoTrimmerViewNewBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind's cast makes it fail early when the layout root is not a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same ID as the layout field in VideoTrimmerViewBinding, but typed RelativeLayout here, so
     * this layout must declare that ID on a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final RelativeLayout layoutSurfaceView;

    @NonNull
    public final TextView mTvDone;

    @NonNull
    public final ImageView positionIcon;

    @NonNull
    public final LinearLayout seekBarLayout;

    @NonNull
    public final AppCompatImageView squreAdapterPlaystate;

    @NonNull
    public final FrameLayout videoFramesLayout;

    @NonNull
    public final RecyclerView videoFramesRecyclerView;

    @NonNull
    public final ZVideoView videoLoader;

    @NonNull
    public final TextView videoShootTip;

    private VideoTrimmerViewNewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
            @NonNull RelativeLayout layoutSurfaceView, @NonNull TextView mTvDone,
            @NonNull ImageView positionIcon, @NonNull LinearLayout seekBarLayout,
            @NonNull AppCompatImageView squreAdapterPlaystate, @NonNull FrameLayout videoFramesLayout,
            @NonNull RecyclerView videoFramesRecyclerView, @NonNull ZVideoView videoLoader,
            @NonNull TextView videoShootTip) {
        this.rootView = rootView;
        this.layout = layout;
        this.layoutSurfaceView = layoutSurfaceView;
        this.mTvDone = mTvDone;
        this.positionIcon = positionIcon;
        this.seekBarLayout = seekBarLayout;
        this.squreAdapterPlaystate = squreAdapterPlaystate;
        this.videoFramesLayout = videoFramesLayout;
        this.videoFramesRecyclerView = videoFramesRecyclerView;
        this.videoLoader = videoLoader;
        this.videoShootTip = videoShootTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for an unparented, unattached inflation; the caller must place getRoot into a
     * hierarchy.
     */
    @NonNull
    public static VideoTrimmerViewNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoTrimmerViewNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the returned view is the layout root, which bind
        // then searches and casts. parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.video_trimmer_view_new, parent, false);
        // When attachToParent is true, parent must not be null, because it receives the addView
        // call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoTrimmerViewNewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // A break from any lookup leaves this block with id set to the failing ID and skips the
        // constructor call. The order of the lookups therefore decides which ID is reported when
        // several are missing.
        missingId: {
            id = R.id.layout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout_surface_view;
            RelativeLayout layoutSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSurfaceView == null) {
                break missingId;
            }

            id = R.id.mTvDone;
            TextView mTvDone = ViewBindings.findChildViewById(rootView, id);
            if (mTvDone == null) {
                break missingId;
            }

            id = R.id.position_icon;
            ImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
            if (positionIcon == null) {
                break missingId;
            }

            id = R.id.seekBarLayout;
            LinearLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (seekBarLayout == null) {
                break missingId;
            }

            id = R.id.squre_adapter_playstate;
            // The typed assignment throws ClassCastException unless the view with this ID is an
            // AppCompatImageView or a subclass of it.
            AppCompatImageView squreAdapterPlaystate = ViewBindings.findChildViewById(rootView, id);
            if (squreAdapterPlaystate == null) {
                break missingId;
            }

            id = R.id.video_frames_layout;
            FrameLayout videoFramesLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoFramesLayout == null) {
                break missingId;
            }

            id = R.id.video_frames_recycler_view;
            RecyclerView videoFramesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (videoFramesRecyclerView == null) {
                break missingId;
            }

            id = R.id.video_loader;
            // Must be a ZVideoView in the layout; a view of another type with this ID fails on
            // assignment rather than returning null.
            ZVideoView videoLoader = ViewBindings.findChildViewById(rootView, id);
            if (videoLoader == null) {
                break missingId;
            }

            id = R.id.video_shoot_tip;
            TextView videoShootTip = ViewBindings.findChildViewById(rootView, id);
            if (videoShootTip == null) {
                break missingId;
            }

            // Runs only after all ten lookups succeed. The cast of rootView is where a
            // non-RelativeLayout root throws.
            return new VideoTrimmerViewNewBinding((RelativeLayout) rootView, layout, layoutSurfaceView,
                    mTvDone, positionIcon, seekBarLayout, squreAdapterPlaystate, videoFramesLayout,
                    videoFramesRecyclerView, videoLoader, videoShootTip);
        }
        // Converts the ID to its package:type/entry resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
