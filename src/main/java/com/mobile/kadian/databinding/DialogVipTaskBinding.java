/*
 * Binds the dialog_vip_task layout, whose RelativeLayout root holds ten named child views (image
 * views, text views and an inner RelativeLayout), to public final fields. inflate creates the tree
 * and hands the root to bind, which requires all ten views to exist before building the object and
 * otherwise throws with the first missing ID. Each field is set once in the private constructor
 * and never changes.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogVipTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTask1;

  @NonNull
  public final ImageView ivTask2;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final TextView mTvBtn1;

  @NonNull
  public final TextView mTvBtn2;

  @NonNull
  public final TextView mTvTaskDes1;

  @NonNull
  public final TextView mTvTaskDes2;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private DialogVipTaskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTask1,
      @NonNull ImageView ivTask2, @NonNull ImageView mIvClose, @NonNull TextView mTvBtn1,
      @NonNull TextView mTvBtn2, @NonNull TextView mTvTaskDes1, @NonNull TextView mTvTaskDes2,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.ivTask1 = ivTask1;
    this.ivTask2 = ivTask2;
    this.mIvClose = mIvClose;
    this.mTvBtn1 = mTvBtn1;
    this.mTvBtn2 = mTvBtn2;
    this.mTvTaskDes1 = mTvTaskDes1;
    this.mTvTaskDes2 = mTvTaskDes2;
    this.rlContainer = rlContainer;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipTaskBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it and skips the return,
    // so no instance with a null field can be created.
    missingId: {
      // The XML IDs keep underscores (iv_task_1) while the fields drop them (ivTask1); each lookup
      // must use the XML form.
      id = R.id.iv_task_1;
      ImageView ivTask1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTask1 == null) {
        break missingId;
      }

      id = R.id.iv_task_2;
      ImageView ivTask2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTask2 == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mTvBtn1;
      TextView mTvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (mTvBtn1 == null) {
        break missingId;
      }

      id = R.id.mTvBtn2;
      TextView mTvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (mTvBtn2 == null) {
        break missingId;
      }

      id = R.id.mTvTaskDes1;
      TextView mTvTaskDes1 = ViewBindings.findChildViewById(rootView, id);
      if (mTvTaskDes1 == null) {
        break missingId;
      }

      id = R.id.mTvTaskDes2;
      TextView mTvTaskDes2 = ViewBindings.findChildViewById(rootView, id);
      if (mTvTaskDes2 == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Needs rootView to be this layout's RelativeLayout root, or the cast throws
      // ClassCastException.
      return new DialogVipTaskBinding((RelativeLayout) rootView, ivTask1, ivTask2, mIvClose,
          mTvBtn1, mTvBtn2, mTvTaskDes1, mTvTaskDes2, rlContainer, tv1, tv2);
    }
    // id still holds the lookup that failed, so the message points at exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
