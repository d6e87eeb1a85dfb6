/*
 * Binds the views of the dialog_diy_10_min_tip layout to final fields. One field, layoutCoin,
 * holds a nested binding for an included layout rather than a view. inflate builds the tree and
 * passes it to bind. bind checks eight ids in a fixed order, throws at the first one missing, and
 * wraps the included root through LayoutDiyDialogCoinBinding.bind. Two ids are read from other
 * packages' R classes instead of com.mobile.kadian.R.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogDiy10MinTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final AppCompatImageView ivBgMain;

  @NonNull
  public final AppCompatImageView ivBgTop;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * This field is a binding, not a View. The included layout's views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final LayoutDiyDialogCoinBinding layoutCoin;

  @NonNull
  public final AppCompatTextView tvCoinDes;

  @NonNull
  public final TextView tvGoIt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private DialogDiy10MinTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintContent, @NonNull AppCompatImageView ivBgMain,
      @NonNull AppCompatImageView ivBgTop, @NonNull AppCompatImageView ivClose,
      @NonNull LayoutDiyDialogCoinBinding layoutCoin, @NonNull AppCompatTextView tvCoinDes,
      @NonNull TextView tvGoIt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.ivBgMain = ivBgMain;
    this.ivBgTop = ivBgTop;
    this.ivClose = ivClose;
    this.layoutCoin = layoutCoin;
    this.tvCoinDes = tvCoinDes;
    this.tvGoIt = tvGoIt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiy10MinTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiy10MinTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. If attachToParent is true, addView attaches the root afterward, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_diy_10_min_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiy10MinTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed check breaks to the throw below, and id still names the view that was not found.
    missingId: {
      id = R.id.constraint_content;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.iv_bg_main;
      AppCompatImageView ivBgMain = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMain == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      AppCompatImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      // This id constant comes from another package's R class. The lookup searches this tree for
      // that int value, and if nothing matches, the error reports whatever name getResourceName
      // gives for it.
      id = com.ironsource.sdk.mediation.R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_coin;
      // Found as a plain View because it is the root of an included layout. If it is absent, the
      // null check reports layout_coin itself.
      View layoutCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }
      // Passes the included root to LayoutDiyDialogCoinBinding.bind and stores the returned
      // binding, not the View, for the constructor.
      LayoutDiyDialogCoinBinding binding_layoutCoin = LayoutDiyDialogCoinBinding.bind(layoutCoin);

      id = R.id.tv_coin_des;
      AppCompatTextView tvCoinDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDes == null) {
        break missingId;
      }

      id = R.id.tv_go_it;
      TextView tvGoIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGoIt == null) {
        break missingId;
      }

      // As with iv_close, this id is read from another package's R class rather than
      // com.mobile.kadian.R.
      id = com.bytedance.sdk.open.tiktok.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or a ClassCastException is thrown once all the
      // lookups have passed.
      return new DialogDiy10MinTipBinding((ConstraintLayout) rootView, constraintContent, ivBgMain,
          ivBgTop, ivClose, binding_layoutCoin, tvCoinDes, tvGoIt, tvTitle);
    }
    // For example, if tv_go_it is missing, the six lookups before it succeed and the coin binding
    // is already built. id holds R.id.tv_go_it, and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
