/*
 * Binds the two children of the layout_loading_dialog layout, a SpinKitView and a TextView, to
 * typed fields under a LinearLayout root. Inflating through either inflate method ends in bind.
 * Bind finds both children by id and builds the object only if both are present. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.mobile.kadian.R;

public final class LayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the spinkit library's SpinKitView, so the element with this id must be that class or
   * a subclass for bind's cast to succeed.
   */
  @NonNull
  public final SpinKitView loadingBar;

  @NonNull
  public final TextView tvLoadMsg;

  private LayoutLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SpinKitView loadingBar, @NonNull TextView tvLoadMsg) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.tvLoadMsg = tvLoadMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind receives the layout's root rather than the parent.
    // Attaching happens afterward only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.loadingBar;
      SpinKitView loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_load_msg;
      TextView tvLoadMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMsg == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout. Because loadingBar is
      // checked first, only its id is reported when both children are missing.
      return new LayoutLoadingDialogBinding((LinearLayout) rootView, loadingBar, tvLoadMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
