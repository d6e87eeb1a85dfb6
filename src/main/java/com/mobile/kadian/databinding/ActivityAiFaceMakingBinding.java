/*
 * Gives typed access to the views of the activity_ai_face_making layout, a LinearLayout holding a
 * Lottie animation, a progress bar with two text views, a thumbnail, two icons, a toolbar and a
 * RatioFrameLayout container. inflate builds the tree and delegates to bind. bind finds each of
 * the nine required children by ID in a fixed order. It either returns a fully populated holder or
 * throws, naming the first ID it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ActivityAiFaceMakingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView mIvCancel;

  @NonNull
  public final ImageView mIvHome;

  @NonNull
  public final AppCompatImageView mIvThumb;

  @NonNull
  public final ProgressBar mSeekBar;

  @NonNull
  public final TextView mTvProgress;

  @NonNull
  public final TextView mTvSpeed;

  /**
   * Typed as the RatioFrameLayout from net.soulwolf.widget.ratiolayout, so the layout must declare
   * that class, or a subclass, for this ID.
   */
  @NonNull
  public final RatioFrameLayout makingBannerAdContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and called only from bind, after all nine lookups have produced non-null views.
   */
  private ActivityAiFaceMakingBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView mIvCancel,
      @NonNull ImageView mIvHome, @NonNull AppCompatImageView mIvThumb,
      @NonNull ProgressBar mSeekBar, @NonNull TextView mTvProgress, @NonNull TextView mTvSpeed,
      @NonNull RatioFrameLayout makingBannerAdContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.mIvCancel = mIvCancel;
    this.mIvHome = mIvHome;
    this.mIvThumb = mIvThumb;
    this.mSeekBar = mSeekBar;
    this.mTvProgress = mTvProgress;
    this.mTvSpeed = mTvSpeed;
    this.makingBannerAdContainer = makingBannerAdContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiFaceMakingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFaceMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated unattached, so it can be returned and bound. When a parent is
    // given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_ai_face_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFaceMakingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its search. A null result breaks out with that ID kept for
    // the error message, and later lookups are skipped.
    missingId: {
      // The layout ID is animation_view, but the field is animationView. Likewise,
      // making_banner_ad_container below maps to makingBannerAdContainer.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.mIvCancel;
      ImageView mIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (mIvCancel == null) {
        break missingId;
      }

      id = R.id.mIvHome;
      ImageView mIvHome = ViewBindings.findChildViewById(rootView, id);
      if (mIvHome == null) {
        break missingId;
      }

      id = R.id.mIvThumb;
      AppCompatImageView mIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumb == null) {
        break missingId;
      }

      id = R.id.mSeekBar;
      // The field is named mSeekBar, but the lookup result is typed as ProgressBar, so any
      // ProgressBar subclass in the layout satisfies it.
      ProgressBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.mTvProgress;
      TextView mTvProgress = ViewBindings.findChildViewById(rootView, id);
      if (mTvProgress == null) {
        break missingId;
      }

      id = R.id.mTvSpeed;
      TextView mTvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (mTvSpeed == null) {
        break missingId;
      }

      id = R.id.making_banner_ad_container;
      RatioFrameLayout makingBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (makingBannerAdContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point. A root of another type passes all
      // nine lookups and then throws ClassCastException.
      return new ActivityAiFaceMakingBinding((LinearLayout) rootView, animationView, mIvCancel,
          mIvHome, mIvThumb, mSeekBar, mTvProgress, mTvSpeed, makingBannerAdContainer, toolbar);
    }
    // Only a failed lookup reaches this point. It converts the stored ID into its resource name so
    // the NullPointerException says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
