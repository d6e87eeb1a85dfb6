/*
 * View binding for the material-submit layout. inflate builds the view tree and hands its root to
 * bind, which looks up each required child by id. bind either returns a binding holding them all
 * or throws naming the first one it could not find. bind can also be called on a view inflated
 * elsewhere, as long as its root is a LinearLayout.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

/**
 * Binding for R.layout.activity_submit_material: the link field, the original-work choice, the
 * subtitle, the title bar (include) and the submit button.
 */
public final class ActivitySubmitMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final RadioButton rbOriginal;

  @NonNull
  public final TextView submitSubTitle;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvSubmit;

  private ActivitySubmitMaterialBinding(@NonNull LinearLayout rootView, @NonNull EditText etLink, @NonNull RadioButton rbOriginal, @NonNull TextView submitSubTitle, @NonNull CommonTitleBinding title, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etLink = etLink;
    this.rbOriginal = rbOriginal;
    this.submitSubTitle = submitSubTitle;
    this.title = title;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent; the
    // add happens next, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_submit_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitMaterialBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so breaking out of this block leaves it naming the
    // missing view; for example, with et_link present and rb_original absent, the message names
    // rb_original and the later ids are never checked.
    missingId: {
      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.rb_original;
      RadioButton rbOriginal = ViewBindings.findChildViewById(rootView, id);
      if (rbOriginal == null) {
        break missingId;
      }

      id = R.id.submit_sub_title;
      TextView submitSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (submitSubTitle == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The include's root is wrapped by CommonTitleBinding.bind, so title exposes a binding for
      // the included layout rather than a bare View.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new ActivitySubmitMaterialBinding((LinearLayout) rootView, etLink, rbOriginal, submitSubTitle, binding_title, tvSubmit);
    }
    // getResourceName gives the full package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
