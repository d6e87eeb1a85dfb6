/*
 * Binds the fr_trick layout, rooted at a LinearLayout, to typed references: a member icon, a title
 * text, a toolbar and an included refresh layout wrapped in its own binding. inflate creates the
 * tree and passes it to bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class FrTrickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView mIvMember;

  /**
   * Binding for an included layout; the views inside it are reached through this object.
   */
  @NonNull
  public final CommonSmartRefreshLayoutBinding mRefresh;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final Toolbar title;

  private FrTrickBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView mIvMember,
      @NonNull CommonSmartRefreshLayoutBinding mRefresh, @NonNull TextView mTvTitle,
      @NonNull Toolbar title) {
    this.rootView = rootView;
    this.mIvMember = mIvMember;
    this.mRefresh = mRefresh;
    this.mTvTitle = mTvTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrTrickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrTrickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false so the layout root comes back. When attachToParent is
    // true, the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fr_trick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrTrickBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.mIvMember;
      AppCompatImageView mIvMember = ViewBindings.findChildViewById(rootView, id);
      if (mIvMember == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      // Found as a plain View and bound right away by the included layout's own binding class,
      // before mTvTitle and title are looked up.
      View mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }
      CommonSmartRefreshLayoutBinding binding_mRefresh = CommonSmartRefreshLayoutBinding.bind(mRefresh);

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout and throws ClassCastException for
      // any other root type.
      return new FrTrickBinding((LinearLayout) rootView, mIvMember, binding_mRefresh, mTvTitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
