/*
 * Binds item_diy_template_list, a MaterialCardView root holding a thumbnail image, a
 * RelativeLayout reviewFailLayout and a LinearLayout underReviewLayout. Both inflate overloads end
 * in bind, which finds the three children in a fixed order. bind gives up at the first missing
 * child and throws with that child's resource name. The resulting holder exposes the views as
 * final fields, so a caller can show or hide the two layouts without further searches.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class ItemDiyTemplateListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView mIvThumb;

  @NonNull
  public final RelativeLayout reviewFailLayout;

  @NonNull
  public final LinearLayout underReviewLayout;

  private ItemDiyTemplateListBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView mIvThumb, @NonNull RelativeLayout reviewFailLayout,
      @NonNull LinearLayout underReviewLayout) {
    this.rootView = rootView;
    this.mIvThumb = mIvThumb;
    this.reviewFailLayout = reviewFailLayout;
    this.underReviewLayout = underReviewLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiyTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment, which leaves the card's layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiyTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The addView below is the only attach step, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_diy_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiyTemplateListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Ids are tried as mIvThumb, then reviewFailLayout, then underReviewLayout. If mIvThumb is
    // absent, the other two are never searched, so only the first missing view is reported even
    // when several are gone.
    missingId: {
      id = R.id.mIvThumb;
      AppCompatImageView mIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumb == null) {
        break missingId;
      }

      id = R.id.reviewFailLayout;
      RelativeLayout reviewFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewFailLayout == null) {
        break missingId;
      }

      id = R.id.underReviewLayout;
      LinearLayout underReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (underReviewLayout == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView makes this cast throw ClassCastException.
      return new ItemDiyTemplateListBinding((MaterialCardView) rootView, mIvThumb,
          reviewFailLayout, underReviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
