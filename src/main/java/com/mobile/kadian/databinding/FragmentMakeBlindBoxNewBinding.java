/*
 * Binds the fragment_make_blind_box_new layout to typed references; its views include a
 * BannerViewPager and a LinearLayout under mLLMake. Either inflate overload builds the tree and
 * forwards its root to bind. bind resolves nine required descendants by id in a fixed order and
 * passes them, with the root, to the private constructor. The binding never holds a null view: if
 * any lookup fails, bind throws and no instance exists.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentMakeBlindBoxNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the view it was given, so that view must
   * itself be a ConstraintLayout, not merely contain one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final CardView cardImg;

  @NonNull
  public final ImageView imgCircle;

  /**
   * Typed TextView: if the view with R.id.imgTop were another class, the assignment in bind would
   * fail with ClassCastException.
   */
  @NonNull
  public final TextView imgTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView mImgPic;

  @NonNull
  public final LinearLayout mLLMake;

  @NonNull
  public final TextView mTvChangePic;

  @NonNull
  public final TextView mTvMake;

  private FragmentMakeBlindBoxNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull CardView cardImg, @NonNull ImageView imgCircle,
      @NonNull TextView imgTop, @NonNull LinearLayout llBottom, @NonNull ImageView mImgPic,
      @NonNull LinearLayout mLLMake, @NonNull TextView mTvChangePic, @NonNull TextView mTvMake) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.cardImg = cardImg;
    this.imgCircle = imgCircle;
    this.imgTop = imgTop;
    this.llBottom = llBottom;
    this.mImgPic = mImgPic;
    this.mLLMake = mLLMake;
    this.mTvChangePic = mTvChangePic;
    this.mTvMake = mTvMake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakeBlindBoxNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakeBlindBoxNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the addView below, so bind
    // receives the layout root in both cases. Passing attachToParent true with a null parent fails
    // at that addView.
    View root = inflater.inflate(R.layout.fragment_make_blind_box_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakeBlindBoxNewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Every lookup sets id before searching, so a break leaves id naming exactly the view that was
    // absent, and the code after the block can report it.
    missingId: {
      id = R.id.bannerView;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cardImg;
      CardView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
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

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mImgPic;
      ImageView mImgPic = ViewBindings.findChildViewById(rootView, id);
      if (mImgPic == null) {
        break missingId;
      }

      id = R.id.mLLMake;
      LinearLayout mLLMake = ViewBindings.findChildViewById(rootView, id);
      if (mLLMake == null) {
        break missingId;
      }

      id = R.id.mTvChangePic;
      TextView mTvChangePic = ViewBindings.findChildViewById(rootView, id);
      if (mTvChangePic == null) {
        break missingId;
      }

      id = R.id.mTvMake;
      TextView mTvMake = ViewBindings.findChildViewById(rootView, id);
      if (mTvMake == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the argument order must match the
      // constructor's parameter list.
      return new FragmentMakeBlindBoxNewBinding((ConstraintLayout) rootView, bannerView, cardImg,
          imgCircle, imgTop, llBottom, mImgPic, mLLMake, mTvChangePic, mTvMake);
    }
    // getResourceName yields a package:type/entry string; for instance, a missing img_circle gives
    // a message ending in id/img_circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
