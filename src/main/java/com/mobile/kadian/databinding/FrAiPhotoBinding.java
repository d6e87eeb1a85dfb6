/*
 * Binds the AI photo screen layout, holding a BannerViewPager, a MagicIndicator, a ViewPager, a
 * Toolbar, an image view and a linear layout as fields under a RelativeLayout root. inflate builds
 * the layout and delegates to bind. bind checks six children in a fixed order and throws with the
 * name of the first missing one. The coordinator field is not looked up; it is the root itself.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mobile.kadian.R;

import com.zhpan.bannerview.BannerViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FrAiPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  /**
   * This is the same object as rootView and getRoot, because bind assigns the root to it rather
   * than searching for a child.
   */
  @NonNull
  public final RelativeLayout coordinator;

  @NonNull
  public final AppCompatImageView ivPro;

  @NonNull
  public final LinearLayout llMyFiles;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final Toolbar title;

  @NonNull
  public final ViewPager viewPager;

  private FrAiPhotoBinding(@NonNull RelativeLayout rootView, @NonNull BannerViewPager banner,
      @NonNull RelativeLayout coordinator, @NonNull AppCompatImageView ivPro,
      @NonNull LinearLayout llMyFiles, @NonNull MagicIndicator magicIndicator,
      @NonNull Toolbar title, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.coordinator = coordinator;
    this.ivPro = ivPro;
    this.llMyFiles = llMyFiles;
    this.magicIndicator = magicIndicator;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrAiPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrAiPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_ai_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrAiPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // There is no lookup or id check for this field; the root is cast directly. A root that is
      // not a RelativeLayout throws ClassCastException before any later child is searched.
      RelativeLayout coordinator = (RelativeLayout) rootView;

      id = R.id.iv_pro;
      AppCompatImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.ll_myFiles;
      LinearLayout llMyFiles = ViewBindings.findChildViewById(rootView, id);
      if (llMyFiles == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The title id comes from another module's R class. The view carrying it must still be a
      // Toolbar, since the lookup result is assigned to a Toolbar variable.
      id = butterknife.R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_Pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FrAiPhotoBinding((RelativeLayout) rootView, banner, coordinator, ivPro, llMyFiles,
          magicIndicator, title, viewPager);
    }
    // Only the id of the first failing lookup is reported, and children after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
