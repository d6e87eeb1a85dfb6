/*
 * Binds the DIY swap record layout, a LinearLayout root with five required children, one of them
 * an included refresh layout held as a CommonSmartRefreshLayoutBinding. It shares field names and
 * ids with the list layout's binding but lacks its upload container, coin text and upload text.
 * inflate builds the layout and passes the root to bind, which returns the binding or throws on
 * the first missing child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class FrDiySwapRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final AppCompatImageView mIvBg;

  @NonNull
  public final CommonSmartRefreshLayoutBinding refreshLayout;

  @NonNull
  public final TextView tvVideoContent;

  @NonNull
  public final MaterialCardView uploadProgress;

  private FrDiySwapRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVideoIcon,
      @NonNull AppCompatImageView mIvBg, @NonNull CommonSmartRefreshLayoutBinding refreshLayout,
      @NonNull TextView tvVideoContent, @NonNull MaterialCardView uploadProgress) {
    this.rootView = rootView;
    this.ivVideoIcon = ivVideoIcon;
    this.mIvBg = mIvBg;
    this.refreshLayout = refreshLayout;
    this.tvVideoContent = tvVideoContent;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrDiySwapRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does no attaching, so the caller must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrDiySwapRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than inflate so that inflate returns the
    // layout root that bind expects. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fr_diy_swap_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrDiySwapRecordBinding bind(@NonNull View rootView) {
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

      id = R.id.refresh_layout;
      // Only the included layout's root is found here; CommonSmartRefreshLayoutBinding.bind
      // resolves its children.
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // Built before the last two lookups, so it is created even when tv_video_content or
      // upload_progress is missing and the method throws.
      CommonSmartRefreshLayoutBinding binding_refreshLayout = CommonSmartRefreshLayoutBinding.bind(refreshLayout);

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

      // All five lookups succeeded by this point. A root that is not a LinearLayout throws
      // ClassCastException.
      return new FrDiySwapRecordBinding((LinearLayout) rootView, ivVideoIcon, mIvBg,
          binding_refreshLayout, tvVideoContent, uploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
