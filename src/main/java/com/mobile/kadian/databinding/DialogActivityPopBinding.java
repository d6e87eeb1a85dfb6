/*
 * Binds a layout with a ConstraintLayout root holding a close image, a title image, a RecyclerView
 * list, a buy text and two labels named for benefits and discount. bind checks the six children in
 * field order and leaves on the first absent one, throwing a NullPointerException with that id's
 * resource name. Once all six are found, it casts the root and stores every view. Both inflate
 * overloads route through bind, and the constructor is private, so a binding is only built after
 * every lookup has passed.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class DialogActivityPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ImageView mIvTitle;

  @NonNull
  public final RecyclerView mRvList;

  @NonNull
  public final TextView mTvBuy;

  @NonNull
  public final TextView txtBenefits;

  @NonNull
  public final TextView txtDiscount;

  private DialogActivityPopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mIvClose,
      @NonNull ImageView mIvTitle, @NonNull RecyclerView mRvList, @NonNull TextView mTvBuy,
      @NonNull TextView txtBenefits, @NonNull TextView txtDiscount) {
    this.rootView = rootView;
    this.mIvClose = mIvClose;
    this.mIvTitle = mIvTitle;
    this.mRvList = mRvList;
    this.mTvBuy = mTvBuy;
    this.txtBenefits = txtBenefits;
    this.txtDiscount = txtDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; the view is attached afterwards if asked, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_activity_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityPopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A mismatch between the found class and the declared type, such as a TextView under
      // mIvClose, throws ClassCastException instead of the missing-id message.
      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mIvTitle;
      ImageView mIvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mIvTitle == null) {
        break missingId;
      }

      id = R.id.mRvList;
      RecyclerView mRvList = ViewBindings.findChildViewById(rootView, id);
      if (mRvList == null) {
        break missingId;
      }

      id = R.id.mTvBuy;
      TextView mTvBuy = ViewBindings.findChildViewById(rootView, id);
      if (mTvBuy == null) {
        break missingId;
      }

      id = R.id.txtBenefits;
      TextView txtBenefits = ViewBindings.findChildViewById(rootView, id);
      if (txtBenefits == null) {
        break missingId;
      }

      id = R.id.txtDiscount;
      TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscount == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all lookups succeed, so a root of another
      // type fails here rather than earlier.
      return new DialogActivityPopBinding((ConstraintLayout) rootView, mIvClose, mIvTitle, mRvList,
          mTvBuy, txtBenefits, txtDiscount);
    }
    // With mIvClose and mIvTitle present but mRvList absent, id holds R.id.mRvList at the break,
    // and the remaining three views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
