/*
 * Binds item_custom_swap_example_indicator, a LinearLayout root with a single ImageView, mIvDot.
 * Each inflate overload creates the tree and passes it to bind. bind finds that one child and
 * throws naming its id when it is absent, and the holder keeps the root and the dot view for the
 * caller.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemCustomSwapExampleIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mIvDot;

  private ItemCustomSwapExampleIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mIvDot) {
    this.rootView = rootView;
    this.mIvDot = mIvDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSwapExampleIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params stay unresolved until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSwapExampleIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, and the addView below is the only attach step.
    // attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.item_custom_swap_example_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSwapExampleIndicatorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // With only one lookup, id can hold nothing but R.id.mIvDot when this block is left.
    missingId: {
      id = R.id.mIvDot;
      ImageView mIvDot = ViewBindings.findChildViewById(rootView, id);
      if (mIvDot == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemCustomSwapExampleIndicatorBinding((LinearLayout) rootView, mIvDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
