/*
 * Binds item_func_top, whose root is a RatioFrameLayout from the ratiolayout library, holding one
 * AppCompatImageView, mIvFuncTop. inflate creates the tree and bind locates the image, so the
 * caller gets the root and image together. A missing image throws a NullPointerException carrying
 * its resource name.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class ItemFuncTopBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final AppCompatImageView mIvFuncTop;

  private ItemFuncTopBinding(@NonNull RatioFrameLayout rootView,
      @NonNull AppCompatImageView mIvFuncTop) {
    this.rootView = rootView;
    this.mIvFuncTop = mIvFuncTop;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuncTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the RatioFrameLayout's layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuncTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflation. Attaching is the optional step after it,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_func_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuncTopBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Only R.id.mIvFuncTop is searched, so it is the only id the message below can name.
    missingId: {
      id = R.id.mIvFuncTop;
      AppCompatImageView mIvFuncTop = ViewBindings.findChildViewById(rootView, id);
      if (mIvFuncTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RatioFrameLayout and throws ClassCastException
      // otherwise.
      return new ItemFuncTopBinding((RatioFrameLayout) rootView, mIvFuncTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
