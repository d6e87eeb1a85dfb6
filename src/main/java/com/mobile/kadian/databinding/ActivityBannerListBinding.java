/*
 * Binds the activity_banner_list layout, whose root is a CoordinatorLayout and whose required
 * views include an AppBarLayout, a CollapsingToolbarLayout, a RatioImageView, a staggered grid
 * list and several text and image views. Callers create the binding through inflate or bind;
 * inflate always routes through bind. bind finds eleven required views in a fixed order and only
 * then calls the private constructor. If any lookup returns null, no binding is created and a
 * NullPointerException names the missing id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mobile.kadian.view.rv.CustomStaggeredGridRecyclerView;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class ActivityBannerListBinding implements ViewBinding {
  /**
   * getRoot returns a CoordinatorLayout, and bind casts the incoming view to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout llMakeNow;

  @NonNull
  public final TextView mTvAlbum;

  @NonNull
  public final TextView mTvCreate;

  @NonNull
  public final RatioImageView parallax;

  @NonNull
  public final CustomStaggeredGridRecyclerView recyclerView;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TextView titleTemplateNameTv;

  /**
   * An AppCompat Toolbar, not the platform android.widget.Toolbar, so it is the type AppCompat's
   * setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar topTitle;

  @NonNull
  public final TextView tvConsumeCoin;

  /**
   * Receives views already resolved and null-checked by bind; no checks are repeated here.
   */
  private ActivityBannerListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout llMakeNow, @NonNull TextView mTvAlbum, @NonNull TextView mTvCreate,
      @NonNull RatioImageView parallax, @NonNull CustomStaggeredGridRecyclerView recyclerView,
      @NonNull ImageView titleBackIv, @NonNull TextView titleTemplateNameTv,
      @NonNull Toolbar topTitle, @NonNull TextView tvConsumeCoin) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.llMakeNow = llMakeNow;
    this.mTvAlbum = mTvAlbum;
    this.mTvCreate = mTvCreate;
    this.parallax = parallax;
    this.recyclerView = recyclerView;
    this.titleBackIv = titleBackIv;
    this.titleTemplateNameTv = titleTemplateNameTv;
    this.topTitle = topTitle;
    this.tvConsumeCoin = tvConsumeCoin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent, if given, only shapes the root's
    // layout params; the explicit addView below does the attach.
    View root = inflater.inflate(R.layout.activity_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw, with id still set to the view just searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.llMakeNow;
      LinearLayout llMakeNow = ViewBindings.findChildViewById(rootView, id);
      if (llMakeNow == null) {
        break missingId;
      }

      id = R.id.mTvAlbum;
      TextView mTvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (mTvAlbum == null) {
        break missingId;
      }

      id = R.id.mTvCreate;
      TextView mTvCreate = ViewBindings.findChildViewById(rootView, id);
      if (mTvCreate == null) {
        break missingId;
      }

      id = R.id.parallax;
      RatioImageView parallax = ViewBindings.findChildViewById(rootView, id);
      if (parallax == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The lookup is typed by assignment, so if the view with this id has another class, the
      // assignment fails with ClassCastException here.
      CustomStaggeredGridRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBackIv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.titleTemplateNameTv;
      TextView titleTemplateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplateNameTv == null) {
        break missingId;
      }

      id = R.id.topTitle;
      Toolbar topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all ten earlier views exist; a layout lacking
      // both topTitle and tvConsumeCoin reports topTitle.
      id = R.id.tvConsumeCoin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      return new ActivityBannerListBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar,
          llMakeNow, mTvAlbum, mTvCreate, parallax, recyclerView, titleBackIv, titleTemplateNameTv,
          topTitle, tvConsumeCoin);
    }
    // Converts the int id to its resource name, so the message points at the layout entry rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
