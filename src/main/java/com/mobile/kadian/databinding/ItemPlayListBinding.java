/*
 * Binds item_play_list: a RatioFrameLayout root with one image view and three text views. Creation
 * goes from inflate to bind to the private constructor. Bind searches for m_ivThumb, m_tvDes,
 * m_tvMake and m_tvName in that order and throws on the first one absent, so a built instance
 * never holds a null field.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ItemPlayListBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final AppCompatImageView mIvThumb;

  @NonNull
  public final TextView mTvDes;

  @NonNull
  public final TextView mTvMake;

  @NonNull
  public final TextView mTvName;

  /**
   * Reached only from bind, after all four views have been found.
   */
  private ItemPlayListBinding(@NonNull RatioFrameLayout rootView,
      @NonNull AppCompatImageView mIvThumb, @NonNull TextView mTvDes, @NonNull TextView mTvMake,
      @NonNull TextView mTvName) {
    this.rootView = rootView;
    this.mIvThumb = mIvThumb;
    this.mTvDes = mTvDes;
    this.mTvMake = mTvMake;
    this.mTvName = mTvName;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root has no parent-derived layout params until the caller adds
   * it somewhere.
   */
  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the item root; with true the
    // inflater would return parent and bind would look in the wrong tree.
    View root = inflater.inflate(R.layout.item_play_list, parent, false);
    // Attaching needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is reassigned before each search so the throw can name the failure. For example, if
    // m_tvMake is missing the message names m_tvMake, and m_tvName is never searched.
    missingId: {
      id = R.id.m_ivThumb;
      AppCompatImageView mIvThumb = ViewBindings.findChildViewById(rootView, id);
      if (mIvThumb == null) {
        break missingId;
      }

      id = R.id.m_tvDes;
      TextView mTvDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvDes == null) {
        break missingId;
      }

      id = R.id.m_tvMake;
      TextView mTvMake = ViewBindings.findChildViewById(rootView, id);
      if (mTvMake == null) {
        break missingId;
      }

      id = R.id.m_tvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      // The cast to RatioFrameLayout runs only after every lookup succeeds. A root of another type
      // fails here with ClassCastException.
      return new ItemPlayListBinding((RatioFrameLayout) rootView, mIvThumb, mTvDes, mTvMake,
          mTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
