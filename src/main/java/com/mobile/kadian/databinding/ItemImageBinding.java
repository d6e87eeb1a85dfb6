/*
 * Binds the item_image layout to typed fields. inflate creates the tree and passes its root to
 * bind, which finds three required children by id and wraps them, with the root cast to
 * RelativeLayout, in a holder whose fields are all final. mTopView is a nested RelativeLayout
 * found by lookup, separate from the root that getRoot returns. A missing child ends bind with a
 * NullPointerException naming its resource.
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

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mIvImage;

  @NonNull
  public final RelativeLayout mTopView;

  @NonNull
  public final TextView mTvLayer;

  private ItemImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mIvImage,
      @NonNull RelativeLayout mTopView, @NonNull TextView mTvLayer) {
    this.rootView = rootView;
    this.mIvImage = mIvImage;
    this.mTopView = mTopView;
    this.mTvLayer = mTvLayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the layout root; the parent only supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run mIvImage, then mTopView, then mTvLayer. If both of the last two are absent, the
    // message names mTopView.
    missingId: {
      id = R.id.mIvImage;
      ImageView mIvImage = ViewBindings.findChildViewById(rootView, id);
      if (mIvImage == null) {
        break missingId;
      }

      id = R.id.mTopView;
      RelativeLayout mTopView = ViewBindings.findChildViewById(rootView, id);
      if (mTopView == null) {
        break missingId;
      }

      id = R.id.mTvLayer;
      TextView mTvLayer = ViewBindings.findChildViewById(rootView, id);
      if (mTvLayer == null) {
        break missingId;
      }

      // An unchecked cast: a root other than RelativeLayout throws ClassCastException here.
      return new ItemImageBinding((RelativeLayout) rootView, mIvImage, mTopView, mTvLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
