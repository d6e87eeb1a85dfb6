/*
 * Binds the dialog_bug_report layout, whose ConstraintLayout root contains an input field, a list,
 * text views, a close image and nested containers. inflate turns the layout into views, and bind
 * pulls seven of them out by id. If any is absent, bind throws with the name of the first missing
 * id. The result only hands out these references.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

public final class DialogBugReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final EditText bugEt;

  @NonNull
  public final ImageView closeIv;

  /**
   * A second ConstraintLayout, found by R.id.content below the root. Since the lookup skips the
   * root, this is never the root view itself.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView idTv;

  /**
   * If the view carrying ll_content is of another class than RatioLinearLayout, the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final RatioLinearLayout llContent;

  @NonNull
  public final RecyclerView recycler;

  private DialogBugReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionTv,
      @NonNull EditText bugEt, @NonNull ImageView closeIv, @NonNull ConstraintLayout content,
      @NonNull TextView idTv, @NonNull RatioLinearLayout llContent,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.bugEt = bugEt;
    this.closeIv = closeIv;
    this.content = content;
    this.idTv = idTv;
    this.llContent = llContent;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBugReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBugReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the returned view is the layout root, then attaches by hand. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bug_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBugReportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_tv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.bug_et;
      EditText bugEt = ViewBindings.findChildViewById(rootView, id);
      if (bugEt == null) {
        break missingId;
      }

      // This layout names the close image closeIv, not close_iv as the other dialog bindings do,
      // so renaming either id must be matched here.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RatioLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new DialogBugReportBinding((ConstraintLayout) rootView, actionTv, bugEt, closeIv,
          content, idTv, llContent, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
