/*
 * Binds the activity_ai_photo_collection_purchase layout: a list, a pager, a player view, a
 * progress bar, an invalid-purchase label, two text views and the shared title bar, each held in a
 * final typed field. inflate builds the tree and passes it to bind. bind finds each child in a
 * fixed order, binds the title include through CommonTitleBinding, and builds the instance only
 * when all eight are present. A missing view ends binding with a NullPointerException that names
 * it, so no instance ever holds a null field.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mobile.kadian.R;
import com.mobile.kadian.view.NoScrollViewPager;

public final class ActivityAiPhotoCollectionPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final AppCompatTextView mTvInvalidPurchase;

  @NonNull
  public final NoScrollViewPager mVp;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * This is private, so the only way in is bind, after all eight lookups have succeeded.
   */
  private ActivityAiPhotoCollectionPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mRvList, @NonNull AppCompatTextView mTvInvalidPurchase,
      @NonNull NoScrollViewPager mVp, @NonNull StyledPlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull CommonTitleBinding title, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.mRvList = mRvList;
    this.mTvInvalidPurchase = mTvInvalidPurchase;
    this.mVp = mVp;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoCollectionPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated without layout params from a parent
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoCollectionPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent reaches the inflater as false and is applied by addView below. This way bind
    // always gets the layout's own root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_ai_photo_collection_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoCollectionPurchaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view, and the steps
    // after the miss never run.
    missingId: {
      id = R.id.mRvList;
      RecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      id = R.id.mTvInvalidPurchase;
      AppCompatTextView mTvInvalidPurchase = ViewBindings.findChildViewById(rootView, id);
      if (mTvInvalidPurchase == null) {
        break missingId;
      }

      id = R.id.mVp;
      NoScrollViewPager mVp = ViewBindings.findChildViewById(rootView, id);
      if (mVp == null) {
        break missingId;
      }

      // The layout must define the resource id player_view; the field name playerView is not what
      // the lookup uses.
      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // If CommonTitleBinding.bind throws, tv_1 and tv_2 are never looked up, because binding the
      // include happens directly after its lookup.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout file's root must be of that type for
      // getRoot() to return it.
      return new ActivityAiPhotoCollectionPurchaseBinding((ConstraintLayout) rootView, mRvList,
          mTvInvalidPurchase, mVp, playerView, progressBar, binding_title, tv1, tv2);
    }
    // id still holds the failed lookup's value here, which lets the message name the exact missing
    // view instead of a generic failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
