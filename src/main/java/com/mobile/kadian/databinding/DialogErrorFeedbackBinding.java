/*
 * Binds the views of the dialog_error_feedback layout to final, typed fields, including two button
 * texts, a close text, a title, a RatioImageView and a FrameLayout. The inflate overloads build
 * the tree, and bind resolves seven ids in a fixed order, throwing at the first one not found.
 * Three of those ids come from other packages' R classes. After a successful bind, every field is
 * non-null, and getRoot returns the RelativeLayout root.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public final class DialogErrorFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnContact;

  @NonNull
  public final AppCompatTextView btnFeedback;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final AppCompatTextView close;

  @NonNull
  public final FrameLayout groupadBottom;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RatioImageView toper;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private DialogErrorFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnContact, @NonNull AppCompatTextView btnFeedback,
      @NonNull LinearLayout center, @NonNull AppCompatTextView close,
      @NonNull FrameLayout groupadBottom, @NonNull AppCompatTextView title,
      @NonNull RatioImageView toper) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.btnFeedback = btnFeedback;
    this.center = center;
    this.close = close;
    this.groupadBottom = groupadBottom;
    this.title = title;
    this.toper = toper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent supplying only layout params. addView attaches
    // it when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_error_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips construction and reaches the throw, with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.btn_contact;
      AppCompatTextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      AppCompatTextView btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      // center, close and title take their ids from other packages' R classes. Each lookup still
      // searches this tree by that int value. The result is then assigned to the declared field
      // type, so a view of another type under that id throws ClassCastException.
      id = com.applovin.sdk.R.id.center;
      LinearLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = com.ironsource.sdk.mediation.R.id.close;
      AppCompatTextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.groupad_bottom;
      FrameLayout groupadBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupadBottom == null) {
        break missingId;
      }

      id = butterknife.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toper;
      RatioImageView toper = ViewBindings.findChildViewById(rootView, id);
      if (toper == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException
      // here.
      return new DialogErrorFeedbackBinding((RelativeLayout) rootView, btnContact, btnFeedback,
          center, close, groupadBottom, title, toper);
    }
    // For example, if btn_contact exists but btn_feedback is missing, id is left at
    // R.id.btn_feedback. The message names btn_feedback, and the five later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
