/*
 * Binds the dialog_save_lucky_vip layout, whose root is a RelativeLayout, to five typed child
 * fields: a close image, two TextViews, an inner RelativeLayout and a background image. Both
 * inflate overloads inflate the layout without attaching it, optionally add it to the parent
 * themselves, and then delegate to bind. bind is the only caller of the private constructor. It
 * looks the ids up in order and throws a NullPointerException naming the first one that is
 * missing, so a returned binding never has a null field.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogSaveLuckyVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final TextView mTvBuy;

  @NonNull
  public final TextView mTvPrice;

  /**
   * A child RelativeLayout under rl_container, distinct from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppCompatImageView vipBg;

  private DialogSaveLuckyVipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mIvClose,
      @NonNull TextView mTvBuy, @NonNull TextView mTvPrice,
      @NonNull RelativeLayout rlContainer, @NonNull AppCompatImageView vipBg) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mTvBuy = mTvBuy;
    this.mTvPrice = mTvPrice;
    this.rlContainer = rlContainer;
    this.vipBg = vipBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveLuckyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveLuckyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params, because attachToRoot is false. The actual
    // attachment happens below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_save_lucky_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveLuckyVipBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it on the failing view. For example, a
    // layout missing mTvPrice throws "Missing required view with ID: " followed by that resource's
    // full name.
    missingId: {
      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mTvBuy;
      TextView mTvBuy = ViewBindings.findChildViewById(rootView, id);
      if (mTvBuy == null) {
        break missingId;
      }

      id = R.id.mTvPrice;
      TextView mTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrice == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.vipBg;
      AppCompatImageView vipBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBg == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout throws ClassCastException here, after all
      // five lookups.
      return new DialogSaveLuckyVipBinding((RelativeLayout) rootView, mIvClose, mTvBuy, mTvPrice,
          rlContainer, vipBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
