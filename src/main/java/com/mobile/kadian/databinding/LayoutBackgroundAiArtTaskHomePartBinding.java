/*
 * Exposes the layout_background_ai_art_task_home_part views through a binding whose
 * MaterialCardView root doubles as cardBtContainer. bind assigns that container first, then
 * resolves ivVideoIcon, mIvBg and tvVideoContent in order. The first null jumps out of the labeled
 * block to an exception that names the missing id. Both inflate overloads funnel into bind, so the
 * same checks apply whether the views were inflated here or elsewhere.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;

public final class LayoutBackgroundAiArtTaskHomePartBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardBtContainer;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final AppCompatImageView mIvBg;

  @NonNull
  public final TextView tvVideoContent;

  private LayoutBackgroundAiArtTaskHomePartBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardBtContainer, @NonNull ImageView ivVideoIcon,
      @NonNull AppCompatImageView mIvBg, @NonNull TextView tvVideoContent) {
    this.rootView = rootView;
    this.cardBtContainer = cardBtContainer;
    this.ivVideoIcon = ivVideoIcon;
    this.mIvBg = mIvBg;
    this.tvVideoContent = tvVideoContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundAiArtTaskHomePartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackgroundAiArtTaskHomePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the view is added below, after
    // inflation, if attachToParent is set.
    View root = inflater.inflate(R.layout.layout_background_ai_art_task_home_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackgroundAiArtTaskHomePartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Taking the root before any id is set is fine because this cast cannot break to the error
      // path; a wrong root type throws ClassCastException instead.
      MaterialCardView cardBtContainer = (MaterialCardView) rootView;

      // Each id is written just before its lookup, so a break always leaves id naming the view
      // that was not found.
      id = R.id.ivVideoIcon;
      ImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.mIvBg;
      AppCompatImageView mIvBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvBg == null) {
        break missingId;
      }

      id = R.id.tvVideoContent;
      TextView tvVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContent == null) {
        break missingId;
      }

      return new LayoutBackgroundAiArtTaskHomePartBinding((MaterialCardView) rootView,
          cardBtContainer, ivVideoIcon, mIvBg, tvVideoContent);
    }
    // Every break follows an id assignment, so id is always set here. For example, it is
    // R.id.mIvBg when only the background image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
