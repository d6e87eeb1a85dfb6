/*
 * Binds the select screen's layout (a LinearLayout root holding buttons, a tab indicator, a
 * ViewPager, a thumbnail RecyclerView and text views) to typed fields, so callers need no
 * findViewById calls of their own. Callers get an instance from an inflate overload, which
 * inflates the layout and hands its root to bind. They can also call bind directly on a view
 * already inflated from this layout. bind looks up each child by id in a fixed order and stops at
 * the first one not found, so a returned instance holds every listed view non-null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mobile.kadian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView btnChooseDir;

  @NonNull
  public final TextView btnLocalMedia;

  @NonNull
  public final TextView btnNetMedia;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView mCompletedCountTv;

  @NonNull
  public final ConstraintLayout rlMultiVideo;

  /**
   * Same object as rootView_ and getRoot(). It is never looked up by id, only taken from the view
   * handed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvThumb;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final AppCompatTextView textMaterial;

  @NonNull
  public final TextView tvManyVideoHint;

  @NonNull
  public final ViewPager vpLocalMedia;

  private ActivitySelectBinding(@NonNull LinearLayout rootView_, @NonNull ImageView btnChooseDir,
      @NonNull TextView btnLocalMedia, @NonNull TextView btnNetMedia, @NonNull ImageView ivBack,
      @NonNull TextView mCompletedCountTv, @NonNull ConstraintLayout rlMultiVideo,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rvThumb, @NonNull MagicIndicator tabLayout,
      @NonNull AppCompatTextView textMaterial, @NonNull TextView tvManyVideoHint,
      @NonNull ViewPager vpLocalMedia) {
    this.rootView_ = rootView_;
    this.btnChooseDir = btnChooseDir;
    this.btnLocalMedia = btnLocalMedia;
    this.btnNetMedia = btnNetMedia;
    this.ivBack = ivBack;
    this.mCompletedCountTv = mCompletedCountTv;
    this.rlMultiVideo = rlMultiVideo;
    this.rootView = rootView;
    this.rvThumb = rvThumb;
    this.tabLayout = tabLayout;
    this.textMaterial = textMaterial;
    this.tvManyVideoHint = tvManyVideoHint;
    this.vpLocalMedia = vpLocalMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent instead of the
    // layout root, and bind needs the root. The parent is still passed so the inflater can build
    // layout params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_select, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_choose_dir;
      ImageView btnChooseDir = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseDir == null) {
        break missingId;
      }

      id = R.id.btn_local_media;
      TextView btnLocalMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalMedia == null) {
        break missingId;
      }

      id = R.id.btn_net_media;
      TextView btnNetMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnNetMedia == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mCompletedCountTv;
      TextView mCompletedCountTv = ViewBindings.findChildViewById(rootView, id);
      if (mCompletedCountTv == null) {
        break missingId;
      }

      id = R.id.rl_multi_video;
      ConstraintLayout rlMultiVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlMultiVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout, before the
      // remaining ids are checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rv_thumb;
      RecyclerView rvThumb = ViewBindings.findChildViewById(rootView, id);
      if (rvThumb == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textMaterial;
      AppCompatTextView textMaterial = ViewBindings.findChildViewById(rootView, id);
      if (textMaterial == null) {
        break missingId;
      }

      id = R.id.tvManyVideoHint;
      TextView tvManyVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvManyVideoHint == null) {
        break missingId;
      }

      id = R.id.vp_local_media;
      ViewPager vpLocalMedia = ViewBindings.findChildViewById(rootView, id);
      if (vpLocalMedia == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The first and eighth are the same root, cast
      // here once and once earlier as rootView_.
      return new ActivitySelectBinding((LinearLayout) rootView, btnChooseDir, btnLocalMedia,
          btnNetMedia, ivBack, mCompletedCountTv, rlMultiVideo, rootView_, rvThumb, tabLayout,
          textMaterial, tvManyVideoHint, vpLocalMedia);
    }
    // Reached only through a break, so id holds the first id not found. For example, with
    // btn_choose_dir present and btn_local_media absent, id is R.id.btn_local_media, and
    // getResourceName turns it into its full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
