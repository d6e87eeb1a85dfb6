/*
 * Holds typed references to the root LinearLayout of the dialog_export layout and to three views
 * inside it. Both inflate overloads end in bind. bind looks up each required id in a fixed order
 * and either builds the holder or throws, naming the first id it could not find.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.RingProgressBar;

public final class DialogExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView exportMsg;

  @NonNull
  public final RingProgressBar exportProgress;

  @NonNull
  public final FrameLayout groupadBottom;

  private DialogExportBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView exportMsg,
      @NonNull RingProgressBar exportProgress, @NonNull FrameLayout groupadBottom) {
    this.rootView = rootView;
    this.exportMsg = exportMsg;
    this.exportProgress = exportProgress;
    this.groupadBottom = groupadBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached, and the caller places it later, for example as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs; the
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_export, parent, false);
    // A true flag requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.export_msg;
      AppCompatTextView exportMsg = ViewBindings.findChildViewById(rootView, id);
      if (exportMsg == null) {
        break missingId;
      }

      id = R.id.export_progress;
      RingProgressBar exportProgress = ViewBindings.findChildViewById(rootView, id);
      if (exportProgress == null) {
        break missingId;
      }

      id = R.id.groupad_bottom;
      FrameLayout groupadBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupadBottom == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding any other view type throws
      // ClassCastException.
      return new DialogExportBinding((LinearLayout) rootView, exportMsg, exportProgress,
          groupadBottom);
    }
    // Reached only by a break, with id set to the lookup that returned null. If export_msg exists
    // but export_progress does not, the message names export_progress and groupad_bottom is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
