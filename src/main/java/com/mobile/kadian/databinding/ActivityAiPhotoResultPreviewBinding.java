/*
 * Wraps the activity_ai_photo_result_preview layout, with a ConstraintLayout root, in a holder
 * with one typed field per view. inflate builds that tree and calls bind. bind finds an
 * IndicatorView, the title child and a ViewPager2 by id, wraps title in a CommonTitleBinding, and
 * creates the instance. The first id it cannot find raises a NullPointerException naming it.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.kadian.R;

import com.zhpan.indicator.IndicatorView;

public final class ActivityAiPhotoResultPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  /**
   * Nested binding built from the title child, rather than the raw view.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private; reached only from bind, after all three lookups succeed.
   */
  private ActivityAiPhotoResultPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull CommonTitleBinding title,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.title = title;
    this.vp = vp;
  }

  /**
   * Narrows the return type to ConstraintLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPhotoResultPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPhotoResultPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_photo_result_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPhotoResultPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the missing view; for example, if vp
    // is absent but the two earlier children exist, the message names vp.
    missingId: {
      id = R.id.indicator_view;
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

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new ActivityAiPhotoResultPreviewBinding((ConstraintLayout) rootView, indicatorView,
          binding_title, vp);
    }
    // Turns the int id into a readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
