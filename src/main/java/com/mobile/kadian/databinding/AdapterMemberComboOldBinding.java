/*
 * Binds the adapter_member_combo_old layout: a RelativeLayout root with a LinearLayout, an
 * AppCompatImageView and four AppCompatTextViews. The two inflate overloads and bind follow one
 * path: inflate unattached, optionally add to a parent, then look up each child id and construct
 * the binding only when all six are present. Some ids here, such as R.id.price and R.id.subtitle,
 * are also used by AdapterMemberComboBinding; each lookup searches only below the root it is
 * given, so the two classes find the views of their own layouts.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class AdapterMemberComboOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout child found by R.id.content_bg.
   */
  @NonNull
  public final LinearLayout contentBg;

  @NonNull
  public final AppCompatImageView cornertag;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView priceTag;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; callers obtain instances through bind or inflate.
   */
  private AdapterMemberComboOldBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentBg, @NonNull AppCompatImageView cornertag,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView priceTag,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.contentBg = contentBg;
    this.cornertag = cornertag;
    this.price = price;
    this.priceTag = priceTag;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMemberComboOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMemberComboOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_member_combo_old, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMemberComboOldBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in this order; the first one missing stops the rest and is the one
      // reported.
      id = R.id.content_bg;
      LinearLayout contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.cornertag;
      AppCompatImageView cornertag = ViewBindings.findChildViewById(rootView, id);
      if (cornertag == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_tag;
      AppCompatTextView priceTag = ViewBindings.findChildViewById(rootView, id);
      if (priceTag == null) {
        break missingId;
      }

      id = R.id.subtitle;
      // Here subtitle is an AppCompatTextView, while AdapterMemberComboBinding types its
      // R.id.subtitle as a plain TextView.
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
      return new AdapterMemberComboOldBinding((RelativeLayout) rootView, contentBg, cornertag,
          price, priceTag, subtitle, title);
    }
    // With id left at the last failed lookup, for example R.id.price_tag, the message carries that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
