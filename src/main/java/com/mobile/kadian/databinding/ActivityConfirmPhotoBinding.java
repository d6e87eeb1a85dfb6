/*
 * Wraps the activity_confirm_photo layout, whose root is a ConstraintLayout: a photo view, two
 * bottom rows, the texts inside them, a coin text and an included title bar. inflate creates the
 * tree detached, optionally adds it to a parent, and delegates to bind. bind looks up the seven
 * ids in a fixed order. It wraps the included title in its own binding and throws at the first id
 * that has no view. Every field is filled once in the constructor and never reassigned.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityConfirmPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llMakeNow;

  @NonNull
  public final AppCompatImageView mIvPhoto;

  @NonNull
  public final TextView mTvCreateNow;

  @NonNull
  public final TextView mTvReUpload;

  /**
   * Holds the binding of the layout included under R.id.tilte, not a plain view, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final CommonTitleBinding tilte;

  @NonNull
  public final TextView tvConsumeCoin;

  private ActivityConfirmPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llMakeNow,
      @NonNull AppCompatImageView mIvPhoto, @NonNull TextView mTvCreateNow,
      @NonNull TextView mTvReUpload, @NonNull CommonTitleBinding tilte,
      @NonNull TextView tvConsumeCoin) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llMakeNow = llMakeNow;
    this.mIvPhoto = mIvPhoto;
    this.mTvCreateNow = mTvCreateNow;
    this.mTvReUpload = mTvReUpload;
    this.tilte = tilte;
    this.tvConsumeCoin = tvConsumeCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_confirm_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in this order. With both ll_bottom and tilte absent, the exception names
    // ll_bottom, since the block is left at the first failure.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_make_now;
      LinearLayout llMakeNow = ViewBindings.findChildViewById(rootView, id);
      if (llMakeNow == null) {
        break missingId;
      }

      id = R.id.m_iv_photo;
      AppCompatImageView mIvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mIvPhoto == null) {
        break missingId;
      }

      id = R.id.m_tv_create_now;
      TextView mTvCreateNow = ViewBindings.findChildViewById(rootView, id);
      if (mTvCreateNow == null) {
        break missingId;
      }

      id = R.id.m_tv_re_upload;
      TextView mTvReUpload = ViewBindings.findChildViewById(rootView, id);
      if (mTvReUpload == null) {
        break missingId;
      }

      id = R.id.tilte;
      View tilte = ViewBindings.findChildViewById(rootView, id);
      if (tilte == null) {
        break missingId;
      }
      // The included layout's bind is called only after its root was found, so a failure inside it
      // comes from that binding, not from this block.
      CommonTitleBinding binding_tilte = CommonTitleBinding.bind(tilte);

      id = R.id.tv_consume_coin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      // The root is cast only once all seven children exist, so a root of another class fails
      // after the lookups with a ClassCastException.
      return new ActivityConfirmPhotoBinding((ConstraintLayout) rootView, llBottom, llMakeNow,
          mIvPhoto, mTvCreateNow, mTvReUpload, binding_tilte, tvConsumeCoin);
    }
    // The message uses the full resource name of the failed id, which getResourceName resolves
    // from the id left in the variable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
