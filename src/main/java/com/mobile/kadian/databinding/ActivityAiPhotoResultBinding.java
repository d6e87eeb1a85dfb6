/*
 * Wraps the activity_ai_photo_result layout, whose root is a ConstraintLayout, in a holder with
 * one typed field per view. The inflate methods inflate that layout and pass the root to bind.
 * bind resolves five children by id in a fixed order and turns refresh_layout and title into
 * nested bindings. It then builds the object through the private constructor. A missing id stops
 * the lookups and raises a NullPointerException with that id's name.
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

public final class ActivityAiPhotoResultBinding implements ViewBinding {
  /**
   * The root is held as ConstraintLayout because bind casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mTvDownload;

  /**
   * Nested binding for the refresh_layout child, not the bare view.
   */
  @NonNull
  public final CommonSmartRefreshLayoutBinding refreshLayout;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvSaveDes;

  /**
   * Only bind constructs this, and only once every lookup has returned non-null.
   */
  private ActivityAiPhotoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mTvDownload, @NonNull CommonSmartRefreshLayoutBinding refreshLayout,
      @NonNull CommonTitleBinding title, @NonNull TextView tvProfile, @NonNull TextView tvSaveDes) {
    this.rootView = rootView;
    this.mTvDownload = mTvDownload;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.tvProfile = tvProfile;
    this.tvSaveDes = tvSaveDes;
  }

  /**
   * Returns ConstraintLayout rather than View, matching the cast done in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_photo_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so on a break id names the first child not found; if
    // tvProfile is the first missing child, the message names tvProfile.
    missingId: {
      id = R.id.mTv_download;
      TextView mTvDownload = ViewBindings.findChildViewById(rootView, id);
      if (mTvDownload == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Fetched as a plain View because the next step wraps it in CommonSmartRefreshLayoutBinding.
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      CommonSmartRefreshLayoutBinding binding_refreshLayout = CommonSmartRefreshLayoutBinding.bind(refreshLayout);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvProfile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tv_save_des;
      TextView tvSaveDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivityAiPhotoResultBinding((ConstraintLayout) rootView, mTvDownload,
          binding_refreshLayout, binding_title, tvProfile, tvSaveDes);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
