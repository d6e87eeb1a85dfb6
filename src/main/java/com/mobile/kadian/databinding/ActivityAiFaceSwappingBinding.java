/*
 * Holds typed references to the views of the activity_ai_face_swapping layout, whose top view is a
 * LinearLayout. inflate builds the layout and calls bind, which fetches seven child views by ID in
 * a fixed order. bind either wraps them in a new instance or throws a NullPointerException naming
 * the first ID it could not find.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.kadian.R;

public final class ActivityAiFaceSwappingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after checking each view for null, so every public field is non-null for
   * the life of the instance.
   */
  private ActivityAiFaceSwappingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton imgRb, @NonNull FrameLayout mainBannerAdContainer,
      @NonNull RadioGroup rg, @NonNull RadioButton videoDoubleFaceRb,
      @NonNull RadioButton videoRb, @NonNull RadioButton videoRbForImage,
      @NonNull ViewPager2 viewPager) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiFaceSwappingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFaceSwappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens in the next step only when asked, and
    // throws if parent is null at that point.
    View root = inflater.inflate(R.layout.activity_ai_face_swapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFaceSwappingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed check jump straight to the error path below, with id
    // still set to the ID just searched.
    missingId: {
      id = R.id.img_rb;
      RadioButton imgRb = ViewBindings.findChildViewById(rootView, id);
      if (imgRb == null) {
        break missingId;
      }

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

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast relies on the layout's top element being a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityAiFaceSwappingBinding((LinearLayout) rootView, imgRb,
          mainBannerAdContainer, rg, videoDoubleFaceRb, videoRb, videoRbForImage, viewPager);
    }
    // For example, if view_pager is absent, the message ends with that ID's full resource name,
    // such as com.mobile.kadian:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
