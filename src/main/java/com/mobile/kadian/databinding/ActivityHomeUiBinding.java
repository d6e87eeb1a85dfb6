/*
 * View binding for the home screen. It holds four radio buttons with their RadioGroup, a banner ad
 * container and a NoScrollViewPager, all under a ConstraintLayout root. inflate builds
 * activity_home_ui and then delegates to bind. bind resolves each view by id in a fixed order and
 * either returns the holder or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.view.NoScrollViewPager;

public final class ActivityHomeUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton imgRb;

  @NonNull
  public final FrameLayout mainBannerAdContainer;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RadioButton videoDoubleFaceRb;

  @NonNull
  public final RadioButton videoRb;

  @NonNull
  public final RadioButton videoRbForImage;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityHomeUiBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton imgRb,
      @NonNull FrameLayout mainBannerAdContainer, @NonNull RadioGroup rg,
      @NonNull RadioButton videoDoubleFaceRb, @NonNull RadioButton videoRb,
      @NonNull RadioButton videoRbForImage, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.imgRb = imgRb;
    this.mainBannerAdContainer = mainBannerAdContainer;
    this.rg = rg;
    this.videoDoubleFaceRb = videoDoubleFaceRb;
    this.videoRb = videoRb;
    this.videoRbForImage = videoRbForImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached. The attach step
    // below runs only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeUiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break the id variable names the view that was
      // missing.
      id = R.id.imgRb;
      RadioButton imgRb = ViewBindings.findChildViewById(rootView, id);
      if (imgRb == null) {
        break missingId;
      }

      // The resource name here is main_banner_ad_container, while the field is camelCase. The
      // message after a failure shows the resource name.
      id = R.id.main_banner_ad_container;
      FrameLayout mainBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainBannerAdContainer == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      // Worked case: if videoDoubleFaceRb is missing, imgRb, the ad container and rg have already
      // resolved, the block exits here, and the thrown message names videoDoubleFaceRb.
      id = R.id.videoDoubleFaceRb;
      RadioButton videoDoubleFaceRb = ViewBindings.findChildViewById(rootView, id);
      if (videoDoubleFaceRb == null) {
        break missingId;
      }

      id = R.id.videoRb;
      RadioButton videoRb = ViewBindings.findChildViewById(rootView, id);
      if (videoRb == null) {
        break missingId;
      }

      id = R.id.videoRbForImage;
      RadioButton videoRbForImage = ViewBindings.findChildViewById(rootView, id);
      if (videoRbForImage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager is the seventh and last required view. Reaching the return means none of the
      // lookups came back null.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new ActivityHomeUiBinding((ConstraintLayout) rootView, imgRb, mainBannerAdContainer,
          rg, videoDoubleFaceRb, videoRb, videoRbForImage, viewPager);
    }
    // The int id is converted to its package:type/entry resource name, which makes the exception
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
