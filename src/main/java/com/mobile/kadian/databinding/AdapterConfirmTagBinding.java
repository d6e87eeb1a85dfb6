/*
 * Binds the adapter_confirm_tag layout: a description text and a tag-name text under a
 * LinearLayout root. Both inflate overloads end in bind, which resolves the two texts by id in
 * order. It returns a binding only when both exist, and otherwise it throws with the first missing
 * id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class AdapterConfirmTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView adapterConfirmDescription;

  @NonNull
  public final AppCompatTextView adapterConfirmTagName;

  /**
   * This constructor is private so every instance passes through bind's null checks first.
   */
  private AdapterConfirmTagBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView adapterConfirmDescription,
      @NonNull AppCompatTextView adapterConfirmTagName) {
    this.rootView = rootView;
    this.adapterConfirmDescription = adapterConfirmDescription;
    this.adapterConfirmTagName = adapterConfirmTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterConfirmTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterConfirmTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent but not attached to it. When attachToParent is true,
    // the root is added right after, so a null parent with that flag fails at addView.
    View root = inflater.inflate(R.layout.adapter_confirm_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterConfirmTagBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The description is checked before the tag name. If neither exists,
    // adapter_confirm_description is the id named.
    missingId: {
      id = R.id.adapter_confirm_description;
      // findChildViewById casts its result to AppCompatTextView. A view under this id of another
      // class throws ClassCastException rather than being reported as missing.
      AppCompatTextView adapterConfirmDescription = ViewBindings.findChildViewById(rootView, id);
      if (adapterConfirmDescription == null) {
        break missingId;
      }

      id = R.id.adapter_confirm_tag_name;
      AppCompatTextView adapterConfirmTagName = ViewBindings.findChildViewById(rootView, id);
      if (adapterConfirmTagName == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after both texts are found and throws
      // ClassCastException for any other root type.
      return new AdapterConfirmTagBinding((LinearLayout) rootView, adapterConfirmDescription,
          adapterConfirmTagName);
    }
    // id holds the lookup that broke out of the block, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
