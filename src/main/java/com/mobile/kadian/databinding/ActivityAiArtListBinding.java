/*
 * Binds the activity_ai_art_list layout to final fields for its views. These include a nested
 * binding for the included refresh layout and the root exposed a second time as mRoot. bind looks
 * up the children in a fixed order and stops at the first one that is missing. It then throws with
 * that child's resource name; otherwise it builds the binding. The inflate overloads inflate the
 * layout, attach it on request and then call bind, and getRoot returns the same root as mRoot.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ActivityAiArtListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonStaggerRefreshLayoutBinding commonRefresh;

  @NonNull
  public final AppCompatImageView mIvBg;

  @NonNull
  public final ImageView mIvClose;

  /**
   * Same object as rootView under a public name. Unlike the other fields it is not looked up, so
   * it cannot be reported missing.
   */
  @NonNull
  public final LinearLayout mRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialCardView rlBtContainer;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TextView titleTemplateNameTv;

  @NonNull
  public final Toolbar topTitle;

  @NonNull
  public final TextView tvBtContent;

  private ActivityAiArtListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonStaggerRefreshLayoutBinding commonRefresh, @NonNull AppCompatImageView mIvBg,
      @NonNull ImageView mIvClose, @NonNull LinearLayout mRoot, @NonNull ProgressBar progressBar,
      @NonNull MaterialCardView rlBtContainer, @NonNull ImageView titleBackIv,
      @NonNull TextView titleTemplateNameTv, @NonNull Toolbar topTitle,
      @NonNull TextView tvBtContent) {
    this.rootView = rootView;
    this.commonRefresh = commonRefresh;
    this.mIvBg = mIvBg;
    this.mIvClose = mIvClose;
    this.mRoot = mRoot;
    this.progressBar = progressBar;
    this.rlBtContainer = rlBtContainer;
    this.titleBackIv = titleBackIv;
    this.titleTemplateNameTv = titleTemplateNameTv;
    this.topTitle = topTitle;
    this.tvBtContent = tvBtContent;
  }

  @NonNull
  public static ActivityAiArtListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves the failing id behind. For example,
    // if mIvBg and mIvClose are found but progress_bar is not, the block exits with id equal to
    // R.id.progress_bar.
    missingId: {
      id = R.id.common_refresh;
      View commonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (commonRefresh == null) {
        break missingId;
      }
      // The included layout is bound right after its own check and before the remaining lookups.
      // CommonStaggerRefreshLayoutBinding.bind therefore runs even when a later child turns out to
      // be missing.
      CommonStaggerRefreshLayoutBinding binding_commonRefresh = CommonStaggerRefreshLayoutBinding.bind(commonRefresh);

      id = R.id.mIvBg;
      AppCompatImageView mIvBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvBg == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      // There is no lookup or check here: the root fills mRoot. A root that is not a LinearLayout
      // throws ClassCastException at this cast, after common_refresh, mIvBg and mIvClose were
      // already found.
      LinearLayout mRoot = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_bt_container;
      MaterialCardView rlBtContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBtContainer == null) {
        break missingId;
      }

      id = R.id.title_back_iv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_template_name_tv;
      TextView titleTemplateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplateNameTv == null) {
        break missingId;
      }

      id = R.id.top_title;
      Toolbar topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tv_bt_content;
      TextView tvBtContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBtContent == null) {
        break missingId;
      }

      return new ActivityAiArtListBinding((LinearLayout) rootView, binding_commonRefresh, mIvBg,
          mIvClose, mRoot, progressBar, rlBtContainer, titleBackIv, titleTemplateNameTv, topTitle,
          tvBtContent);
    }
    // Reached only through a break, so id holds the first required child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAiArtListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiArtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // The manual addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_art_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
