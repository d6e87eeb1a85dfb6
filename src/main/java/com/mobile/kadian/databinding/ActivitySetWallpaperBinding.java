/*
 * Binds the wallpaper screen layout (a ConstraintLayout holding a zoomable video surface, a
 * touch-zoom image view, two text views and an included title bar) to typed fields. The inflate
 * overloads inflate the layout detached and pass its root to bind. bind checks each child in order
 * and throws for the first one not found. The title bar is an included layout, so its inner views
 * are reached through a nested CommonTitleBinding rather than as plain fields.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.ortiz.touchview.TouchImageView;
import com.otaliastudios.zoom.ZoomSurfaceView;

public final class ActivitySetWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomSurfaceView fullVideo;

  @NonNull
  public final TouchImageView mIvWallpaper;

  @NonNull
  public final TextView mTvGetPro;

  @NonNull
  public final TextView mTvVipUse;

  @NonNull
  public final CommonTitleBinding tilte;

  private ActivitySetWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomSurfaceView fullVideo, @NonNull TouchImageView mIvWallpaper,
      @NonNull TextView mTvGetPro, @NonNull TextView mTvVipUse, @NonNull CommonTitleBinding tilte) {
    this.rootView = rootView;
    this.fullVideo = fullVideo;
    this.mIvWallpaper = mIvWallpaper;
    this.mTvGetPro = mTvGetPro;
    this.mTvVipUse = mTvVipUse;
    this.tilte = tilte;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is what bind expects. The parent is used only for layout params here.
    View root = inflater.inflate(R.layout.activity_set_wallpaper, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetWallpaperBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.fullVideo;
      ZoomSurfaceView fullVideo = ViewBindings.findChildViewById(rootView, id);
      if (fullVideo == null) {
        break missingId;
      }

      id = R.id.mIvWallpaper;
      TouchImageView mIvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (mIvWallpaper == null) {
        break missingId;
      }

      id = R.id.mTvGetPro;
      TextView mTvGetPro = ViewBindings.findChildViewById(rootView, id);
      if (mTvGetPro == null) {
        break missingId;
      }

      id = R.id.mTvVipUse;
      TextView mTvVipUse = ViewBindings.findChildViewById(rootView, id);
      if (mTvVipUse == null) {
        break missingId;
      }

      // Only the include's container is looked up here, typed as a plain View under the tilte id.
      // CommonTitleBinding.bind then binds the views inside it.
      View title;
      id = R.id.tilte;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_tilte = CommonTitleBinding.bind(title);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySetWallpaperBinding((ConstraintLayout) rootView, fullVideo, mIvWallpaper,
          mTvGetPro, mTvVipUse, binding_tilte);
    }
    // id holds the first id not found. For example, it is R.id.mTvGetPro when fullVideo and
    // mIvWallpaper exist but mTvGetPro does not, and it is turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
