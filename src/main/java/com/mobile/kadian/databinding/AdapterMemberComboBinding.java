/*
 * Binds the adapter_member_combo layout, a ConstraintLayout root holding eight named child views,
 * including a CustomDrawablePaddingTextView and two AppCompatTextViews for price and
 * priceOriginal. inflate builds the view tree without attaching it, optionally adds it to a
 * parent, then calls bind. bind checks the ids in declaration order and either returns a fully
 * populated instance or throws a NullPointerException naming the first missing id. Holding the
 * binding keeps references to these views, so they stay reachable for as long as the binding does.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.text.CustomDrawablePaddingTextView;

public final class AdapterMemberComboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout separate from rootView, located by its own id.
   */
  @NonNull
  public final ConstraintLayout contentCon;

  /**
   * Typed as the app's CustomDrawablePaddingTextView, so the view with this id must be of that
   * class or a subclass.
   */
  @NonNull
  public final CustomDrawablePaddingTextView mTvCoin;

  @NonNull
  public final TextView mTvCornerLeft;

  @NonNull
  public final TextView mTvOff;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView priceOriginal;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private AdapterMemberComboBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentCon, @NonNull CustomDrawablePaddingTextView mTvCoin,
      @NonNull TextView mTvCornerLeft, @NonNull TextView mTvOff, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView priceOriginal, @NonNull TextView subtitle,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentCon = contentCon;
    this.mTvCoin = mTvCoin;
    this.mTvCornerLeft = mTvCornerLeft;
    this.mTvOff = mTvOff;
    this.price = price;
    this.priceOriginal = priceOriginal;
    this.subtitle = subtitle;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMemberComboBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMemberComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.adapter_member_combo, parent, false);
    // Adding the root is done here instead of by the inflater; a null parent with true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMemberComboBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The first lookup; if contentCon is absent, no later id is checked and the error names
      // contentCon.
      id = R.id.contentCon;
      ConstraintLayout contentCon = ViewBindings.findChildViewById(rootView, id);
      if (contentCon == null) {
        break missingId;
      }

      id = R.id.mTvCoin;
      CustomDrawablePaddingTextView mTvCoin = ViewBindings.findChildViewById(rootView, id);
      if (mTvCoin == null) {
        break missingId;
      }

      id = R.id.mTvCornerLeft;
      TextView mTvCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (mTvCornerLeft == null) {
        break missingId;
      }

      id = R.id.mTvOff;
      TextView mTvOff = ViewBindings.findChildViewById(rootView, id);
      if (mTvOff == null) {
        break missingId;
      }

      // price and priceOriginal are both AppCompatTextViews but are resolved by separate ids, so
      // swapping them in the layout would swap the fields.
      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_original;
      AppCompatTextView priceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (priceOriginal == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root has another type.
      return new AdapterMemberComboBinding((ConstraintLayout) rootView, contentCon, mTvCoin,
          mTvCornerLeft, mTvOff, price, priceOriginal, subtitle, titleTv);
    }
    // Only reached after a break; getResourceName expands the last id tried into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
