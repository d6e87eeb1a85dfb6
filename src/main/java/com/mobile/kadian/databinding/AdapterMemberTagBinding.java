/*
 * Binds the adapter_member_tag layout: a ConstraintLayout root with a RatioImageView from the
 * ratiolayout library and an AppCompatTextView. inflate creates the view tree unattached,
 * optionally adds it to a parent, and passes the root to bind. bind finds both ids in order and
 * returns an instance with both fields set, or throws naming the missing id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class AdapterMemberTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RatioImageView, so the view with this id must be that library class or a subclass; the field
   * name is kept as the id gives it.
   */
  @NonNull
  public final RatioImageView adapterMemeberTagIcon;

  @NonNull
  public final AppCompatTextView tagName;

  private AdapterMemberTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView adapterMemeberTagIcon, @NonNull AppCompatTextView tagName) {
    this.rootView = rootView;
    this.adapterMemeberTagIcon = adapterMemeberTagIcon;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMemberTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMemberTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.adapter_member_tag, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMemberTagBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first; if absent, tagName is never looked up and this id is reported.
      id = R.id.adapter_memeber_tag_icon;
      RatioImageView adapterMemeberTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (adapterMemeberTagIcon == null) {
        break missingId;
      }

      id = R.id.tagName;
      AppCompatTextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other type throws ClassCastException.
      return new AdapterMemberTagBinding((ConstraintLayout) rootView, adapterMemeberTagIcon,
          tagName);
    }
    // Turns the last id tried into its resource name, e.g. the name of R.id.tagName when only the
    // text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
