/*
 * Inflates activity_quick_ai_photo_preview and binds its LinearLayoutCompat root to a
 * FragmentContainerView, a RecyclerView, a BannerViewPager, two text views, a LinearLayout and an
 * included title block. The included title is wrapped with CommonTitleBinding rather than stored
 * as a raw view. Each view is looked up in a fixed order, and the object is built only when all
 * are found. Otherwise an exception names the first absent id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import com.zhpan.bannerview.BannerViewPager;

public final class ActivityQuickAiPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout llMakeNow;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvConsumeCoin;

  @NonNull
  public final TextView tvMakeNow;

  @NonNull
  public final BannerViewPager vpPreview;

  private ActivityQuickAiPhotoPreviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout llMakeNow,
      @NonNull RecyclerView rvPhoto, @NonNull CommonTitleBinding title,
      @NonNull TextView tvConsumeCoin, @NonNull TextView tvMakeNow,
      @NonNull BannerViewPager vpPreview) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.llMakeNow = llMakeNow;
    this.rvPhoto = rvPhoto;
    this.title = title;
    this.tvConsumeCoin = tvConsumeCoin;
    this.tvMakeNow = tvMakeNow;
    this.vpPreview = vpPreview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickAiPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickAiPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind to search. Passing parent
    // still lets the inflater derive the root's layout params from it.
    View root = inflater.inflate(R.layout.activity_quick_ai_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickAiPhotoPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_make_now;
      LinearLayout llMakeNow = ViewBindings.findChildViewById(rootView, id);
      if (llMakeNow == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built from the included view before tvConsumeCoin is checked, so this nested bind has
      // already run if a later lookup fails.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvConsumeCoin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      id = R.id.tvMakeNow;
      TextView tvMakeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeNow == null) {
        break missingId;
      }

      id = R.id.vpPreview;
      BannerViewPager vpPreview = ViewBindings.findChildViewById(rootView, id);
      if (vpPreview == null) {
        break missingId;
      }

      // The cast comes after every lookup succeeds. A root of another type fails with a
      // ClassCastException here, not with the missing-view message.
      return new ActivityQuickAiPhotoPreviewBinding((LinearLayoutCompat) rootView,
          fragmentContainer, llMakeNow, rvPhoto, binding_title, tvConsumeCoin, tvMakeNow,
          vpPreview);
    }
    // Example: a tree lacking vpPreview leaves id at R.id.vpPreview, the last lookup. The message
    // then names it after all six other views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
