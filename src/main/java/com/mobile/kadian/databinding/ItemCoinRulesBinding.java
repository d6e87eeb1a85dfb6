/*
 * Holds typed references to the item_coin_rules layout: a LinearLayout root, two nested
 * LinearLayouts (llSvip and llVip) and four text views. bind resolves each child by id in
 * declaration order and throws on the first one it cannot find. The root itself also serves as
 * llContent. Both inflate overloads route through bind, so every binding of this type has passed
 * the same checks.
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

public final class ItemCoinRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view, not to a child found by id.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSvip;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView tvBasic;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvSvip;

  @NonNull
  public final TextView tvVip;

  private ItemCoinRulesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSvip, @NonNull LinearLayout llVip, @NonNull TextView tvBasic,
      @NonNull TextView tvFunction, @NonNull TextView tvSvip, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llSvip = llSvip;
    this.llVip = llVip;
    this.tvBasic = tvBasic;
    this.tvFunction = tvFunction;
    this.tvSvip = tvSvip;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching, if requested, is done by the addView
    // that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coin_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinRulesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root is reused as llContent before any lookup, so this step never triggers a break.
      // The first id checked is llSvip.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.llSvip;
      LinearLayout llSvip = ViewBindings.findChildViewById(rootView, id);
      if (llSvip == null) {
        break missingId;
      }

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

      id = R.id.tvSvip;
      TextView tvSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvSvip == null) {
        break missingId;
      }

      // This is the last check; getting past it means all six looked-up children exist.
      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      return new ItemCoinRulesBinding((LinearLayout) rootView, llContent, llSvip, llVip, tvBasic,
          tvFunction, tvSvip, tvVip);
    }
    // At this point id holds the first absent child, for example R.id.tvBasic when llSvip and
    // llVip were found but tvBasic was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
