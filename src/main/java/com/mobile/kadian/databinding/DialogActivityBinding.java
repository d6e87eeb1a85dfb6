/*
 * Binds a layout with a RelativeLayout root holding a go button text, a close text, a thumbnail
 * image and a RatioRelativeLayout thumbnail container. bind resolves these four children by id in
 * a fixed order. Once all four are present, it casts the root and builds the binding. A child that
 * cannot be found stops the search, and its resource name is thrown in a NullPointerException.
 * getRoot returns the root, which no public field refers to.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

public final class DialogActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView dialogActivityBtnGo;

  @NonNull
  public final AppCompatTextView dialogActivityClose;

  @NonNull
  public final AppCompatImageView dialogActivityThumb;

  @NonNull
  public final RatioRelativeLayout dialogActivityThumbContainer;

  private DialogActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView dialogActivityBtnGo,
      @NonNull AppCompatTextView dialogActivityClose,
      @NonNull AppCompatImageView dialogActivityThumb,
      @NonNull RatioRelativeLayout dialogActivityThumbContainer) {
    this.rootView = rootView;
    this.dialogActivityBtnGo = dialogActivityBtnGo;
    this.dialogActivityClose = dialogActivityClose;
    this.dialogActivityThumb = dialogActivityThumb;
    this.dialogActivityThumbContainer = dialogActivityThumbContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached: a non-null parent lends layout parameters, and attachToParent
    // adds the view afterwards, which fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dialog_activity_btnGo;
      AppCompatTextView dialogActivityBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityBtnGo == null) {
        break missingId;
      }

      id = R.id.dialog_activity_close;
      // The close control is typed AppCompatTextView here, while DialogAdBinding binds the same id
      // as an AppCompatImageView. A layout whose dialog_activity_close is an image view therefore
      // throws ClassCastException at this lookup, so each binding must be paired with its own
      // layout.
      AppCompatTextView dialogActivityClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityClose == null) {
        break missingId;
      }

      id = R.id.dialog_activity_thumb;
      AppCompatImageView dialogActivityThumb = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityThumb == null) {
        break missingId;
      }

      id = R.id.dialog_activity_thumb_container;
      RatioRelativeLayout dialogActivityThumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityThumbContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so missing children are reported before a root of the
      // wrong type fails.
      return new DialogActivityBinding((RelativeLayout) rootView, dialogActivityBtnGo,
          dialogActivityClose, dialogActivityThumb, dialogActivityThumbContainer);
    }
    // Only the first missing id is reported: with dialog_activity_thumb absent, for instance, the
    // container lookup after it never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
