/*
 * Wraps the activity_ai_photo_preview layout, with a LinearLayout root, in a holder with one typed
 * field per view. The inflate overloads inflate that layout and call bind. bind resolves eleven
 * children by id in declaration order, including a BannerViewPager and a RecyclerView, and turns
 * the title child into a CommonTitleBinding before calling the private constructor. The first id
 * it cannot find ends the process with a NullPointerException carrying that id's resource name. No
 * partially filled instance is ever returned.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import com.zhpan.bannerview.BannerViewPager;

public final class ActivityAiPhotoPreviewBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way out, and bind guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerVp;

  @NonNull
  public final AppCompatImageView ivAddPhoto;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final LinearLayout llMakeNow;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RecyclerView rvModel;

  /**
   * Holds the nested binding built from the title child, not the raw view.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvConsumeCoin;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMakeNow;

  @NonNull
  public final TextView tvSelect;

  /**
   * Only bind calls this, after every argument has passed its null check, so all fields stay
   * non-null for the life of the object.
   */
  private ActivityAiPhotoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager bannerVp, @NonNull AppCompatImageView ivAddPhoto,
      @NonNull AppCompatImageView ivExpand, @NonNull LinearLayout llMakeNow,
      @NonNull LinearLayout llMenu, @NonNull RecyclerView rvModel,
      @NonNull CommonTitleBinding title, @NonNull TextView tvConsumeCoin,
      @NonNull TextView tvEdit, @NonNull TextView tvMakeNow, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.bannerVp = bannerVp;
    this.ivAddPhoto = ivAddPhoto;
    this.ivExpand = ivExpand;
    this.llMakeNow = llMakeNow;
    this.llMenu = llMenu;
    this.rvModel = rvModel;
    this.title = title;
    this.tvConsumeCoin = tvConsumeCoin;
    this.tvEdit = tvEdit;
    this.tvMakeNow = tvMakeNow;
    this.tvSelect = tvSelect;
  }

  /**
   * Returns LinearLayout instead of View, which lets callers skip a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to the inflater is always false; when attachToParent is true, the root is
    // attached by hand with addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_ai_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path; id
    // is set before each lookup, so it holds the view that failed, such as R.id.ll_menu if ll_menu
    // is the first view not found.
    missingId: {
      id = R.id.banner_vp;
      BannerViewPager bannerVp = ViewBindings.findChildViewById(rootView, id);
      if (bannerVp == null) {
        break missingId;
      }

      id = R.id.iv_add_photo;
      AppCompatImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_make_now;
      LinearLayout llMakeNow = ViewBindings.findChildViewById(rootView, id);
      if (llMakeNow == null) {
        break missingId;
      }

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.rv_model;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a generic View because it is wrapped by CommonTitleBinding.bind on the next
      // step rather than stored directly.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_consume_coin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_make_now;
      TextView tvMakeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeNow == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new ActivityAiPhotoPreviewBinding((LinearLayout) rootView, bannerVp, ivAddPhoto,
          ivExpand, llMakeNow, llMenu, rvModel, binding_title, tvConsumeCoin, tvEdit, tvMakeNow,
          tvSelect);
    }
    // Converts the failing int id into its resource name so the message names the view, not a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
