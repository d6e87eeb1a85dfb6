/*
 * Binds the fragment_ai_face_swapping_df layout, rooted at a CoordinatorLayout, to typed
 * references: a theme text, a banner RecyclerView, a MagicIndicator, a ViewPager2 and a TabLayout.
 * inflate creates the tree and passes its root to bind. bind finds the five children in order and
 * builds the binding only if all are present. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.mobile.kadian.databinding;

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
import com.mobile.kadian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentAiFaceSwappingDfBinding implements ViewBinding {
  /**
   * Kept as a CoordinatorLayout so getRoot can return the concrete type without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView mTvTheme;

  @NonNull
  public final RecyclerView rvBannerInfo;

  @NonNull
  public final MagicIndicator swappingMagicIndicator;

  @NonNull
  public final ViewPager2 swappingVpDf;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentAiFaceSwappingDfBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView mTvTheme, @NonNull RecyclerView rvBannerInfo,
      @NonNull MagicIndicator swappingMagicIndicator, @NonNull ViewPager2 swappingVpDf,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.mTvTheme = mTvTheme;
    this.rvBannerInfo = rvBannerInfo;
    this.swappingMagicIndicator = swappingMagicIndicator;
    this.swappingVpDf = swappingVpDf;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiFaceSwappingDfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiFaceSwappingDfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root. A requested attachment
    // is done by hand below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ai_face_swapping_df, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiFaceSwappingDfBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // id is set before each lookup, so when a check breaks out, it still names the view that was
    // missing; for example, a missing tabLayout leaves id equal to R.id.tabLayout.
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

      id = R.id.swappingVpDf;
      ViewPager2 swappingVpDf = ViewBindings.findChildViewById(rootView, id);
      if (swappingVpDf == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CoordinatorLayout. A different root type fails
      // here with ClassCastException, but only after all five lookups have passed.
      return new FragmentAiFaceSwappingDfBinding((CoordinatorLayout) rootView, mTvTheme,
          rvBannerInfo, swappingMagicIndicator, swappingVpDf, tabLayout);
    }
    // Converts the id into its package:id/name resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
