/*
 * Holds typed references to the item_coin_svip_rules layout: a LinearLayout root with one nested
 * LinearLayout, llVip, and three text views. inflate builds the tree. bind verifies each child by
 * id and fails with the missing id's resource name.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ItemCoinSvipRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root view; llContent and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvVip;

  private ItemCoinSvipRulesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llVip, @NonNull TextView tvBasic, @NonNull TextView tvFunction,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llVip = llVip;
    this.tvBasic = tvBasic;
    this.tvFunction = tvFunction;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinSvipRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, so a later
    // addView gives it the new parent's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinSvipRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coin_svip_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinSvipRulesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Taken from the root by a cast, so there is nothing to look up and no id to record.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.llVip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.tvBasic;
      TextView tvBasic = ViewBindings.findChildViewById(rootView, id);
      if (tvBasic == null) {
        break missingId;
      }

      id = R.id.tvFunction;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // Built only after llVip, tvBasic, tvFunction and tvVip were all found. The root must be a
      // LinearLayout or the cast throws.
      return new ItemCoinSvipRulesBinding((LinearLayout) rootView, llContent, llVip, tvBasic,
          tvFunction, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
