/*
 * Wraps the item_photo layout so callers get its root and its image view as typed fields without
 * repeated lookups. Both inflate overloads end in bind, which checks that the required child
 * exists before the private constructor stores the references. The root is a RatioFrameLayout that
 * is exposed both as rootView and as cardView.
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

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the one root view into both.
   */
  @NonNull
  public final RatioFrameLayout cardView;

  @NonNull
  public final AppCompatImageView imageView;

  private ItemPhotoBinding(@NonNull RatioFrameLayout rootView, @NonNull RatioFrameLayout cardView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the inflater return the item's root rather than parent,
    // which is the view bind needs. Parent is still used for layout params.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to RatioFrameLayout before any lookup, so a root of another type fails with
   * ClassCastException rather than a missing-view error.
   */
  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    RatioFrameLayout cardView = (RatioFrameLayout) rootView;

    int id;
    // A break skips the return and reaches the throw with id still set to the id that was not
    // found, so the message names that view.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemPhotoBinding((RatioFrameLayout) rootView, cardView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
