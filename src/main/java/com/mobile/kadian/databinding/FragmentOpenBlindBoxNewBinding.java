/*
 * Binds the fragment_open_blind_box_new layout to six required views, a BannerViewPager among
 * them. inflate turns the layout resource into a view tree and passes its root to bind. bind finds
 * each view by id and passes them, with the root, to the private constructor only if every one is
 * present. Otherwise it throws, so a binding in hand always has all fields set.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentOpenBlindBoxNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Banner pager found under R.id.bannerView; its type comes from the com.zhpan.bannerview
   * library.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final TextView imgTop;

  @NonNull
  public final TextView mTvSelectPic;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvMakeNum;

  private FragmentOpenBlindBoxNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ImageView imgCircle, @NonNull TextView imgTop,
      @NonNull TextView mTvSelectPic, @NonNull TextView tvDes, @NonNull TextView tvMakeNum) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.imgCircle = imgCircle;
    this.imgTop = imgTop;
    this.mTvSelectPic = mTvSelectPic;
    this.tvDes = tvDes;
    this.tvMakeNum = tvMakeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenBlindBoxNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenBlindBoxNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root itself rather than parent,
    // which is what bind needs. parent.addView then attaches it when requested, and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_open_blind_box_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenBlindBoxNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // bannerView is checked first, so when several views are missing the exception names
    // bannerView before any other.
    missingId: {
      id = R.id.bannerView;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.img_circle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.imgTop;
      TextView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.mTvSelectPic;
      TextView mTvSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (mTvSelectPic == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvMakeNum;
      TextView tvMakeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeNum == null) {
        break missingId;
      }

      return new FragmentOpenBlindBoxNewBinding((ConstraintLayout) rootView, bannerView, imgCircle,
          imgTop, mTvSelectPic, tvDes, tvMakeNum);
    }
    // Maps the stored id back to its resource name; for example, a missing tvMakeNum yields a
    // message ending in id/tvMakeNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
