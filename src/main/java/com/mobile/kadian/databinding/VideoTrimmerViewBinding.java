/*
 * Binds the video_trimmer_view layout to typed fields, so callers reach its thirteen child views
 * without doing their own ID lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind resolves every child in a fixed order and builds the immutable binding only when all of
 * them are present. Otherwise it throws, naming the first ID it could not find. getRoot returns
 * the RelativeLayout root so it can be added to a hierarchy or set as content.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.mobile.kadian.R;
import com.mobile.kadian.videotrimmer.RangeSeekBarView;
import com.mobile.kadian.view.ObserveRecycler;

public final class VideoTrimmerViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot. bind casts it to
     * RelativeLayout, so a root of any other type fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RelativeLayout layoutSurfaceView;

    @NonNull
    public final LinearLayout llMakeNow;

    @NonNull
    public final TextView mTvDone;

    @NonNull
    public final ImageView positionIcon;

    @NonNull
    public final RecyclerView quickSelectRange;

    @NonNull
    public final TextView tvConsumeCoin;

    @NonNull
    public final TextView videoEditorDuration;

    @NonNull
    public final RangeSeekBarView videoEditorRangebar;

    @NonNull
    public final ImageView videoEditorState;

    @NonNull
    public final FrameLayout videoFramesLayout;

    @NonNull
    public final ObserveRecycler videoFramesRecyclerView;

    @NonNull
    public final PlayerView videoLoader;

    /**
     * Private, so instances come only from bind, which passes a view it actually found for every
     * argument. All fields are final, so a binding never changes after it is built.
     */
    private VideoTrimmerViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layout,
            @NonNull RelativeLayout layoutSurfaceView, @NonNull LinearLayout llMakeNow,
            @NonNull TextView mTvDone, @NonNull ImageView positionIcon,
            @NonNull RecyclerView quickSelectRange, @NonNull TextView tvConsumeCoin,
            @NonNull TextView videoEditorDuration, @NonNull RangeSeekBarView videoEditorRangebar,
            @NonNull ImageView videoEditorState, @NonNull FrameLayout videoFramesLayout,
            @NonNull ObserveRecycler videoFramesRecyclerView, @NonNull PlayerView videoLoader) {
        this.rootView = rootView;
        this.layout = layout;
        this.layoutSurfaceView = layoutSurfaceView;
        this.llMakeNow = llMakeNow;
        this.mTvDone = mTvDone;
        this.positionIcon = positionIcon;
        this.quickSelectRange = quickSelectRange;
        this.tvConsumeCoin = tvConsumeCoin;
        this.videoEditorDuration = videoEditorDuration;
        this.videoEditorRangebar = videoEditorRangebar;
        this.videoEditorState = videoEditorState;
        this.videoFramesLayout = videoFramesLayout;
        this.videoFramesRecyclerView = videoFramesRecyclerView;
        this.videoLoader = videoLoader;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, the type the root was cast to in
     * bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root's layout_ attributes then have no
     * parent to build LayoutParams from, and the caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static VideoTrimmerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoTrimmerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutParams are generated from it. Attach is always false
        // so that inflate returns the layout's own root rather than parent, because bind needs
        // that root.
        View root = inflater.inflate(R.layout.video_trimmer_view, parent, false);
        // Attaching is done by hand after inflation. attachToParent true requires a non-null
        // parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoTrimmerViewBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return. Control
        // then reaches the throw below with id still holding the ID that failed. Because the
        // lookups run in this order, if both layout and video_loader are missing, only layout is
        // reported.
        missingId: {
            id = R.id.layout;
            // findChildViewById searches the views under rootView and returns null when none has
            // this ID. The assignment to a typed local throws ClassCastException if the view found
            // is not a LinearLayout.
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout_surface_view;
            RelativeLayout layoutSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSurfaceView == null) {
                break missingId;
            }

            id = R.id.ll_make_now;
            LinearLayout llMakeNow = ViewBindings.findChildViewById(rootView, id);
            if (llMakeNow == null) {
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

            id = R.id.quick_select_range;
            RecyclerView quickSelectRange = ViewBindings.findChildViewById(rootView, id);
            if (quickSelectRange == null) {
                break missingId;
            }

            id = R.id.tvConsumeCoin;
            TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvConsumeCoin == null) {
                break missingId;
            }

            id = R.id.video_editor_duration;
            TextView videoEditorDuration = ViewBindings.findChildViewById(rootView, id);
            if (videoEditorDuration == null) {
                break missingId;
            }

            id = R.id.video_editor_rangebar;
            RangeSeekBarView videoEditorRangebar = ViewBindings.findChildViewById(rootView, id);
            if (videoEditorRangebar == null) {
                break missingId;
            }

            id = R.id.video_editor_state;
            ImageView videoEditorState = ViewBindings.findChildViewById(rootView, id);
            if (videoEditorState == null) {
                break missingId;
            }

            id = R.id.video_frames_layout;
            FrameLayout videoFramesLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoFramesLayout == null) {
                break missingId;
            }

            id = R.id.video_frames_recycler_view;
            ObserveRecycler videoFramesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (videoFramesRecyclerView == null) {
                break missingId;
            }

            id = R.id.video_loader;
            PlayerView videoLoader = ViewBindings.findChildViewById(rootView, id);
            if (videoLoader == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. This is also where the root's
            // RelativeLayout type is first checked.
            return new VideoTrimmerViewBinding((RelativeLayout) rootView, layout, layoutSurfaceView,
                    llMakeNow, mTvDone, positionIcon, quickSelectRange, tvConsumeCoin,
                    videoEditorDuration, videoEditorRangebar, videoEditorState, videoFramesLayout,
                    videoFramesRecyclerView, videoLoader);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message names the absent ID rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is built, so a partly resolved set of views never escapes. Callers see the
        // missing view as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
