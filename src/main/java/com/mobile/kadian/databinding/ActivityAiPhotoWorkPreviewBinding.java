/*
 * Holds typed references to the views of the activity_ai_photo_work_preview layout: a banner
 * pager, its indicator, the title include and one text view, all under a ConstraintLayout root.
 * Both inflate methods end in bind, which finds the four children in a fixed order. It builds the
 * instance only when all four are present; otherwise it names the first missing id in a
 * NullPointerException.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import butterknife.R;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ActivityAiPhotoWorkPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final IndicatorView indicatorView;

  /**
   * The nested binding of the title include, produced by CommonTitleBinding.bind inside bind.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvSaveAlbum;

  private ActivityAiPhotoWorkPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner, @NonNull IndicatorView indicatorView,
      @NonNull CommonTitleBinding title, @NonNull TextView tvSaveAlbum) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicatorView = indicatorView;
    this.title = title;
    this.tvSaveAlbum = tvSaveAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoWorkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoWorkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; parent only supplies layout parameters,
    // and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_ai_photo_work_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoWorkPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // If banner, indicatorView and title are present but tv_save_album is absent, id equals
    // R.id.tv_save_album at the break, so that name ends up in the exception message.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_save_album;
      TextView tvSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAlbum == null) {
        break missingId;
      }

      // The cast makes a root that is not a ConstraintLayout fail with ClassCastException, even
      // when all four children were found.
      return new ActivityAiPhotoWorkPreviewBinding((ConstraintLayout) rootView, banner,
          indicatorView, binding_title, tvSaveAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
