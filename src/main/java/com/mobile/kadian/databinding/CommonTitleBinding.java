/*
 * Binds a title bar layout whose root is a Toolbar holding a back icon, a right icon, a right text
 * label and a template name label. bind looks up the four children in a fixed sequence and stops
 * at the first that is absent, reporting its resource name in a NullPointerException. Only when
 * all four are found is the root cast and the binding built. topTitle and getRoot both hold that
 * root Toolbar.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final ImageView titleRightIv;

  @NonNull
  public final TextView titleRightTv;

  @NonNull
  public final TextView titleTemplateNameTv;

  @NonNull
  public final Toolbar topTitle;

  private CommonTitleBinding(@NonNull Toolbar rootView, @NonNull ImageView titleBackIv,
      @NonNull ImageView titleRightIv, @NonNull TextView titleRightTv, @NonNull TextView titleTemplateNameTv,
      @NonNull Toolbar topTitle) {
    this.rootView = rootView;
    this.titleBackIv = titleBackIv;
    this.titleRightIv = titleRightIv;
    this.titleRightTv = titleRightTv;
    this.titleTemplateNameTv = titleTemplateNameTv;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent, when given, only provides layout
    // parameters; attachToParent then adds the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each step writes id before searching, so the value left in it on a break names the view
      // that failed. If title_back_iv is found but title_right_iv is not, the message names
      // title_right_iv, and the last two views are never searched.
      id = R.id.title_back_iv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.title_right_iv;
      ImageView titleRightIv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIv == null) {
        break missingId;
      }

      id = R.id.title_right_tv;
      TextView titleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTv == null) {
        break missingId;
      }

      id = R.id.title_template_name_tv;
      TextView titleTemplateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplateNameTv == null) {
        break missingId;
      }

      // The Toolbar cast comes after the child lookups, so a missing child is reported before a
      // root of the wrong type would throw ClassCastException.
      Toolbar topTitle = (Toolbar) rootView;

      return new CommonTitleBinding((Toolbar) rootView, titleBackIv, titleRightIv, titleRightTv,
          titleTemplateNameTv, topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
