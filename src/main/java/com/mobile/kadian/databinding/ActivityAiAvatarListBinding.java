/*
 * Binds the activity_ai_avatar_list layout to final fields, including a nested binding for the
 * included title and the root exposed again as mRoot. bind resolves the children in a fixed order,
 * stops at the first missing one and throws with its resource name. Otherwise it builds the
 * binding over the root cast to LinearLayout. The inflate overloads inflate, optionally attach,
 * then call bind.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAiAvatarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final FrameLayout mRlContainer;

  /**
   * Same object as rootView; bind assigns the root directly, so this field is never looked up or
   * null-checked.
   */
  @NonNull
  public final LinearLayout mRoot;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final TextView mTvReCreate;

  @NonNull
  public final TextView mTvSave;

  @NonNull
  public final CommonTitleBinding title;

  private ActivityAiAvatarListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull FrameLayout mRlContainer,
      @NonNull LinearLayout mRoot, @NonNull RecyclerView mRvList, @NonNull TextView mTvReCreate,
      @NonNull TextView mTvSave, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.mRefreshLayout = mRefreshLayout;
    this.mRlContainer = mRlContainer;
    this.mRoot = mRoot;
    this.mRvList = mRvList;
    this.mTvReCreate = mTvReCreate;
    this.mTvSave = mTvSave;
    this.title = title;
  }

  @NonNull
  public static ActivityAiAvatarListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves the failing id for the message. For
    // example, a layout without mTvReCreate exits with id equal to R.id.mTvReCreate, and the
    // mTvSave and title checks never run.
    missingId: {
      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mRlContainer;
      FrameLayout mRlContainer = ViewBindings.findChildViewById(rootView, id);
      if (mRlContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after mRefreshLayout and
      // mRlContainer were already found.
      LinearLayout mRoot = (LinearLayout) rootView;

      id = R.id.mRvList;
      RecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      id = R.id.mTvReCreate;
      TextView mTvReCreate = ViewBindings.findChildViewById(rootView, id);
      if (mTvReCreate == null) {
        break missingId;
      }

      id = R.id.mTvSave;
      TextView mTvSave = ViewBindings.findChildViewById(rootView, id);
      if (mTvSave == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The include's own children are resolved by CommonTitleBinding.bind, not by the checks in
      // this method.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivityAiAvatarListBinding((LinearLayout) rootView, mRefreshLayout, mRlContainer,
          mRoot, mRvList, mTvReCreate, mTvSave, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAiAvatarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAvatarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows parent only for layout params; attaching is the manual step that follows,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_avatar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
