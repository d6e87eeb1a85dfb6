/*
 * Holds typed references to the fragment_function layout's LinearLayout root, an image view, a
 * text view, a Toolbar and the nested binding of an included refresh layout. The inflate overloads
 * create the view tree and hand it to bind. bind resolves each id in turn and throws on the first
 * one that is absent.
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

public final class FragmentFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView mIvMember;

  /**
   * This is another binding object, not a view. bind creates it from the view carrying the
   * mRefresh id, and the included layout's own views are reached through it.
   */
  @NonNull
  public final CommonRefreshLayoutBinding mRefresh;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final Toolbar title;

  private FragmentFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView mIvMember, @NonNull CommonRefreshLayoutBinding mRefresh,
      @NonNull TextView mTvTitle, @NonNull Toolbar title) {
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
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunctionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.mIvMember;
      AppCompatImageView mIvMember = ViewBindings.findChildViewById(rootView, id);
      if (mIvMember == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      // Kept as a plain View because it is only passed to the nested binding's bind.
      View mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }
      // The nested bind runs before mTvTitle and title are looked up. Any exception it raises for
      // the included layout surfaces first, and those later ids are then never checked.
      CommonRefreshLayoutBinding binding_mRefresh = CommonRefreshLayoutBinding.bind(mRefresh);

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

      // The LinearLayout cast requires the bound root to be a LinearLayout; otherwise it throws
      // ClassCastException even though every lookup succeeded.
      return new FragmentFunctionBinding((LinearLayout) rootView, mIvMember, binding_mRefresh,
          mTvTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
