/*
 * Binds item_daily_time, whose ConstraintLayout root is exposed both as the root and as listItem,
 * with a TextView mTvDate as its only looked-up child. inflate builds the tree and hands it to
 * bind. bind casts the root, finds mTvDate, and throws with that id's name if it is absent.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemDailyTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind takes it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout listItem;

  @NonNull
  public final TextView mTvDate;

  private ItemDailyTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listItem, @NonNull TextView mTvDate) {
    this.rootView = rootView;
    this.listItem = listItem;
    this.mTvDate = mTvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent.
    // Parent is required only when attachToParent is true, for the addView that follows.
    View root = inflater.inflate(R.layout.item_daily_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyTimeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      // No lookup is involved, so id is not set first. A root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout listItem = (ConstraintLayout) rootView;

      // This is the only id that can reach the error below.
      id = R.id.mTvDate;
      TextView mTvDate = ViewBindings.findChildViewById(rootView, id);
      if (mTvDate == null) {
        break missingId;
      }

      return new ItemDailyTimeBinding((ConstraintLayout) rootView, listItem, mTvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
