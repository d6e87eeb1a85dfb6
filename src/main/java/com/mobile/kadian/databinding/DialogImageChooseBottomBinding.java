/*
 * Turns the dialog_image_choose_bottom layout into an object holding its root ConstraintLayout and
 * four child views: an ImageView, two LinearLayouts and a TextView. Inflating always goes through
 * bind, which resolves the four ids in order. On the first id that is absent it throws a
 * NullPointerException naming that id instead of returning a partial binding.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogImageChooseBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final LinearLayout mLLGallery;

  @NonNull
  public final LinearLayout mLLPhotograph;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Reached only from bind, so all four references are non-null.
   */
  private DialogImageChooseBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mIvClose, @NonNull LinearLayout mLLGallery,
      @NonNull LinearLayout mLLPhotograph, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mLLGallery = mLLGallery;
    this.mLLPhotograph = mLLPhotograph;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageChooseBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageChooseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_image_choose_bottom, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true would fail here, so callers asking to attach
      // must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageChooseBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mLLGallery;
      LinearLayout mLLGallery = ViewBindings.findChildViewById(rootView, id);
      if (mLLGallery == null) {
        break missingId;
      }

      id = R.id.mLLPhotograph;
      LinearLayout mLLPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (mLLPhotograph == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      // A view of another class found under this id throws ClassCastException at this assignment,
      // before the null check runs.
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      return new DialogImageChooseBottomBinding((ConstraintLayout) rootView, mIvClose, mLLGallery,
          mLLPhotograph, mTvTitle);
    }
    // For example, if mLLPhotograph is absent, the message ends with that id's full resource name,
    // and the lookup of mTvTitle never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
