/*
 * Binds the DIY swap list layout: eight children under a LinearLayout root, one of them an
 * included refresh layout wrapped in its own CommonSmartRefreshLayoutBinding. inflate creates the
 * layout and passes the root to bind. bind searches the children in declaration order and stops at
 * the first absent one, throwing with its resource name. Otherwise it returns a binding whose
 * fields are all set.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class FrDiySwapListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final AppCompatImageView mIvBg;

  @NonNull
  public final ConstraintLayout mLLUpload;

  /**
   * This is a nested binding for the included refresh layout, not a view itself.
   */
  @NonNull
  public final CommonSmartRefreshLayoutBinding refreshLayout;

  @NonNull
  public final TextView tvConsumeCoin;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvVideoContent;

  /**
   * Typed as MaterialCardView, so the view with the upload_progress id must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView uploadProgress;

  private FrDiySwapListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVideoIcon,
      @NonNull AppCompatImageView mIvBg, @NonNull ConstraintLayout mLLUpload,
      @NonNull CommonSmartRefreshLayoutBinding refreshLayout,
      @NonNull TextView tvConsumeCoin, @NonNull TextView tvUpload,
      @NonNull TextView tvVideoContent, @NonNull MaterialCardView uploadProgress) {
    this.rootView = rootView;
    this.ivVideoIcon = ivVideoIcon;
    this.mIvBg = mIvBg;
    this.mLLUpload = mLLUpload;
    this.refreshLayout = refreshLayout;
    this.tvConsumeCoin = tvConsumeCoin;
    this.tvUpload = tvUpload;
    this.tvVideoContent = tvVideoContent;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrDiySwapListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does no attaching; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrDiySwapListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent keeps its layout params, and leaving attachment to addView
    // makes inflate return the layout's own root for bind.
    View root = inflater.inflate(R.layout.fr_diy_swap_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrDiySwapListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.mIvBg;
      AppCompatImageView mIvBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvBg == null) {
        break missingId;
      }

      id = R.id.mLLUpload;
      ConstraintLayout mLLUpload = ViewBindings.findChildViewById(rootView, id);
      if (mLLUpload == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Looked up as a plain View; the nested bind below resolves its children.
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // This runs before tvConsumeCoin is looked up, so the nested binding is still built when a
      // later child turns out to be missing and the method throws.
      CommonSmartRefreshLayoutBinding binding_refreshLayout = CommonSmartRefreshLayoutBinding.bind(refreshLayout);

      id = R.id.tv_consume_coin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_video_content;
      TextView tvVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContent == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      MaterialCardView uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Reached only after all eight lookups found their view. The root must be a LinearLayout for
      // the cast to succeed.
      return new FrDiySwapListBinding((LinearLayout) rootView, ivVideoIcon, mIvBg, mLLUpload,
          binding_refreshLayout, tvConsumeCoin, tvUpload, tvVideoContent, uploadProgress);
    }
    // id holds the first missing id in search order; for example, if both mLLUpload and tvUpload
    // are missing, mLLUpload is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
