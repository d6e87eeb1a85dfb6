/*
 * Binds the views of the fragment_ai_face_swapping_image layout to typed fields, so callers skip
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or hand an already-inflated root to bind directly. bind looks up five
 * required child views by id in a fixed order and builds the instance only when all of them are
 * present. Otherwise it throws a NullPointerException naming the first missing id. The root must
 * be a CoordinatorLayout, since bind casts it.
 */
package com.mobile.kadian.databinding;

import com.mobile.kadian.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentAiFaceSwappingImageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView mTvTheme;

  @NonNull
  public final RecyclerView rvBannerInfo;

  @NonNull
  public final MagicIndicator swappingMagicIndicator;

  @NonNull
  public final ViewPager2 swappingVpImage;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentAiFaceSwappingImageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView mTvTheme, @NonNull RecyclerView rvBannerInfo,
      @NonNull MagicIndicator swappingMagicIndicator, @NonNull ViewPager2 swappingVpImage,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.mTvTheme = mTvTheme;
    this.rvBannerInfo = rvBannerInfo;
    this.swappingMagicIndicator = swappingMagicIndicator;
    this.swappingVpImage = swappingVpImage;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiFaceSwappingImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiFaceSwappingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and the returned
    // view is the layout's own root rather than the parent. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ai_face_swapping_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiFaceSwappingImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a view is missing the break leaves id
    // holding that view's id for the error message below.
    missingId: {
      id = R.id.mTvTheme;
      TextView mTvTheme = ViewBindings.findChildViewById(rootView, id);
      if (mTvTheme == null) {
        break missingId;
      }

      id = R.id.rvBannerInfo;
      RecyclerView rvBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvBannerInfo == null) {
        break missingId;
      }

      id = R.id.swappingMagicIndicator;
      MagicIndicator swappingMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (swappingMagicIndicator == null) {
        break missingId;
      }

      id = R.id.swappingVpImage;
      ViewPager2 swappingVpImage = ViewBindings.findChildViewById(rootView, id);
      if (swappingVpImage == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new FragmentAiFaceSwappingImageBinding((CoordinatorLayout) rootView, mTvTheme,
          rvBannerInfo, swappingMagicIndicator, swappingVpImage, tabLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
