/*
 * Binds the dialog_all_categoriy layout to typed view fields. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up four required descendants by id
 * and returns a binding holding them, or throws naming the first absent id. Callers then read
 * views through the public final fields and the LinearLayout root through getRoot.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogAllCategoriyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type narrows the View of ViewBinding to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvClose;

  private DialogAllCategoriyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClose,
      @NonNull NestedScrollView nestedScrollView, @NonNull TagFlowLayout tagFlow,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.nestedScrollView = nestedScrollView;
    this.tagFlow = tagFlow;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllCategoriyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllCategoriyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params. Attaching is forced off so the call
    // returns the layout root rather than the parent, and it is done by hand below. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_all_categoriy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllCategoriyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new DialogAllCategoriyBinding((LinearLayout) rootView, llClose, nestedScrollView,
          tagFlow, tvClose);
    }
    // If nestedScrollView is absent, id still holds R.id.nestedScrollView here and the message
    // names it; the ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
