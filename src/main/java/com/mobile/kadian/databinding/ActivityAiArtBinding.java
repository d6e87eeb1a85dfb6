/*
 * Binds the activity_ai_art layout's views to typed final fields so callers need no lookups of
 * their own. Both inflate overloads end in bind, which can also take a root that was inflated
 * elsewhere. bind checks each required child, wraps the included refresh layout in its own
 * binding, and builds the instance. A missing child stops it with an exception that names that
 * child's id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ActivityAiArtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final LinearLayout flexLayout;

  @NonNull
  public final TextView mTvWorks;

  @NonNull
  public final CommonStaggerRefreshLayoutBinding refreshLayout;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final TextView titleTemplateNameTv;

  @NonNull
  public final Toolbar topTitle;

  private ActivityAiArtBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flexLayout,
      @NonNull TextView mTvWorks, @NonNull CommonStaggerRefreshLayoutBinding refreshLayout,
      @NonNull ImageView titleBackIv, @NonNull TextView titleTemplateNameTv,
      @NonNull Toolbar topTitle) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
    this.mTvWorks = mTvWorks;
    this.refreshLayout = refreshLayout;
    this.titleBackIv = titleBackIv;
    this.titleTemplateNameTv = titleTemplateNameTv;
    this.topTitle = topTitle;
  }

  @NonNull
  public static ActivityAiArtBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path while id still holds
    // the id that failed. For example, if mTvWorks is found but refresh_layout is not, id equals
    // R.id.refresh_layout when the block exits, and the message names it.
    missingId: {
      // The root is cast without any lookup, so a root that is not a LinearLayout throws
      // ClassCastException here, before any child is checked.
      LinearLayout flexLayout = (LinearLayout) rootView;

      id = R.id.mTvWorks;
      TextView mTvWorks = ViewBindings.findChildViewById(rootView, id);
      if (mTvWorks == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      View refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      CommonStaggerRefreshLayoutBinding binding_refreshLayout = CommonStaggerRefreshLayoutBinding.bind(refreshLayout);

      id = R.id.title_back_iv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_template_name_tv;
      TextView titleTemplateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplateNameTv == null) {
        break missingId;
      }

      id = R.id.top_title;
      Toolbar topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      return new ActivityAiArtBinding((LinearLayout) rootView, flexLayout, mTvWorks,
          binding_refreshLayout, titleBackIv, titleTemplateNameTv, topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAiArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from that
    // parent. Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
