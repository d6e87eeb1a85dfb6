/*
 * Binds the dialog_vip layout to typed fields: eleven direct child views plus a nested
 * ItemSvipLayoutBinding for the included svip_layout. inflate builds the tree and passes its root
 * to bind, and bind can also be called on an existing ConstraintLayout root. bind checks the
 * children one by one in a fixed order, binds the included layout last, and only then calls the
 * private constructor, so every field of a finished instance is non-null. A missing ID ends the
 * process with a NullPointerException that names it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvBack;

  @NonNull
  public final LinearLayout mLLSub;

  @NonNull
  public final RecyclerView mRvComb;

  @NonNull
  public final TextView mTvAutoSub;

  @NonNull
  public final AppCompatTextView mTvBuy;

  @NonNull
  public final TextView mTvDetail;

  @NonNull
  public final AppCompatTextView mTvInvalidPurchase;

  @NonNull
  public final TextView mTvPrivacy;

  @NonNull
  public final TextView mTvTerm;

  @NonNull
  public final AppCompatTextView mTvWatchAds;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds a binding, not a view, so the included layout's own children are reached through it
   * rather than by searching this root.
   */
  @NonNull
  public final ItemSvipLayoutBinding svipLayout;

  private DialogVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mIvBack,
      @NonNull LinearLayout mLLSub, @NonNull RecyclerView mRvComb, @NonNull TextView mTvAutoSub,
      @NonNull AppCompatTextView mTvBuy, @NonNull TextView mTvDetail,
      @NonNull AppCompatTextView mTvInvalidPurchase, @NonNull TextView mTvPrivacy,
      @NonNull TextView mTvTerm, @NonNull AppCompatTextView mTvWatchAds,
      @NonNull ProgressBar progressBar, @NonNull ItemSvipLayoutBinding svipLayout) {
    this.rootView = rootView;
    this.mIvBack = mIvBack;
    this.mLLSub = mLLSub;
    this.mRvComb = mRvComb;
    this.mTvAutoSub = mTvAutoSub;
    this.mTvBuy = mTvBuy;
    this.mTvDetail = mTvDetail;
    this.mTvInvalidPurchase = mTvInvalidPurchase;
    this.mTvPrivacy = mTvPrivacy;
    this.mTvTerm = mTvTerm;
    this.mTvWatchAds = mTvWatchAds;
    this.progressBar = progressBar;
    this.svipLayout = svipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when attachToParent is true; the explicit addView below
    // means parent serves only as the source of layout params.
    View root = inflater.inflate(R.layout.dialog_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so after a break it is the first one that failed. For example,
    // if every view up to mTvTerm exists but mTvWatchAds does not, the message names mTvWatchAds.
    int id;
    missingId: {
      id = R.id.mIvBack;
      ImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
      if (mIvBack == null) {
        break missingId;
      }

      id = R.id.mLLSub;
      LinearLayout mLLSub = ViewBindings.findChildViewById(rootView, id);
      if (mLLSub == null) {
        break missingId;
      }

      id = R.id.mRvComb;
      RecyclerView mRvComb = ViewBindings.findChildViewById(rootView, id);
      if (mRvComb == null) {
        break missingId;
      }

      id = R.id.mTvAutoSub;
      TextView mTvAutoSub = ViewBindings.findChildViewById(rootView, id);
      if (mTvAutoSub == null) {
        break missingId;
      }

      id = R.id.mTvBuy;
      AppCompatTextView mTvBuy = ViewBindings.findChildViewById(rootView, id);
      if (mTvBuy == null) {
        break missingId;
      }

      id = R.id.mTvDetail;
      TextView mTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (mTvDetail == null) {
        break missingId;
      }

      id = R.id.mTvInvalidPurchase;
      AppCompatTextView mTvInvalidPurchase = ViewBindings.findChildViewById(rootView, id);
      if (mTvInvalidPurchase == null) {
        break missingId;
      }

      id = R.id.mTvPrivacy;
      TextView mTvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mTvPrivacy == null) {
        break missingId;
      }

      id = R.id.mTvTerm;
      TextView mTvTerm = ViewBindings.findChildViewById(rootView, id);
      if (mTvTerm == null) {
        break missingId;
      }

      id = R.id.mTvWatchAds;
      AppCompatTextView mTvWatchAds = ViewBindings.findChildViewById(rootView, id);
      if (mTvWatchAds == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The lookup uses R.id.progress_bar while the field is progressBar; changing the XML ID
      // means changing this line as well.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.svip_layout;
      // Typed as a plain View because svip_layout is the root of an included layout whose contents
      // are bound by their own binding class.
      View svipLayout = ViewBindings.findChildViewById(rootView, id);
      if (svipLayout == null) {
        break missingId;
      }
      // Runs only after all eleven direct views are found. The included layout's checks happen
      // inside ItemSvipLayoutBinding.bind, and the nested binding, not the raw view, is what gets
      // stored.
      ItemSvipLayoutBinding binding_svipLayout = ItemSvipLayoutBinding.bind(svipLayout);

      return new DialogVipBinding((ConstraintLayout) rootView, mIvBack, mLLSub, mRvComb, mTvAutoSub,
          mTvBuy, mTvDetail, mTvInvalidPurchase, mTvPrivacy, mTvTerm, mTvWatchAds, progressBar,
          binding_svipLayout);
    }
    // Only a break reaches this line; the resource name makes the failing ID readable in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
