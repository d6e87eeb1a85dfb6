/*
 * Binds the avatar examples item, a RatioFrameLayout root containing one image view, mIvContent.
 * Both inflate overloads inflate detached and pass the root to bind. bind checks for the image
 * before building the holder.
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

public final class ItemAvatarExamplesBinding implements ViewBinding {
  /**
   * Typed as RatioFrameLayout so getRoot returns that class; bind casts the incoming view to it.
   */
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final AppCompatImageView mIvContent;

  private ItemAvatarExamplesBinding(@NonNull RatioFrameLayout rootView,
      @NonNull AppCompatImageView mIvContent) {
    this.rootView = rootView;
    this.mIvContent = mIvContent;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null. It is only read for LayoutParams and, when attachToParent is true, for
    // addView.
    View root = inflater.inflate(R.layout.item_avatar_examples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarExamplesBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.mIvContent;
      AppCompatImageView mIvContent = ViewBindings.findChildViewById(rootView, id);
      if (mIvContent == null) {
        break missingId;
      }

      // A root that is not a RatioFrameLayout throws ClassCastException here even though the image
      // was found.
      return new ItemAvatarExamplesBinding((RatioFrameLayout) rootView, mIvContent);
    }
    // The message carries the resource name of the missing view, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
