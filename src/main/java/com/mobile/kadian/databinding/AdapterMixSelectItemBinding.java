/*
 * Binds the adapter_mix_select_item layout, whose root is a RatioFrameLayout, to five child views:
 * two RoundedImageViews, one AppCompatTextView and two TextViews. inflate inflates unattached, may
 * add the root to a parent, then calls bind; bind can also be used on a root inflated elsewhere.
 * bind resolves the five ids in order and creates the binding only when none is missing, so every
 * field of a returned instance is non-null. When an id is missing it throws a NullPointerException
 * with that id's resource name.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public final class AdapterMixSelectItemBinding implements ViewBinding {
  /**
   * The root is the ratiolayout library's RatioFrameLayout, returned as that type by getRoot.
   */
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final RoundedImageView adapterImageGifIv;

  /**
   * Typed as AppCompatTextView, not a CompoundButton, so code using this field gets only text view
   * methods.
   */
  @NonNull
  public final AppCompatTextView adapterMixSelectCheckbox;

  @NonNull
  public final TextView adapterMixSelectDuration;

  /**
   * The second RoundedImageView, distinct from adapterImageGifIv and found by its own id.
   */
  @NonNull
  public final RoundedImageView adapterMixSelectIv;

  @NonNull
  public final TextView tvNumber;

  private AdapterMixSelectItemBinding(@NonNull RatioFrameLayout rootView,
      @NonNull RoundedImageView adapterImageGifIv,
      @NonNull AppCompatTextView adapterMixSelectCheckbox,
      @NonNull TextView adapterMixSelectDuration, @NonNull RoundedImageView adapterMixSelectIv,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.adapterImageGifIv = adapterImageGifIv;
    this.adapterMixSelectCheckbox = adapterMixSelectCheckbox;
    this.adapterMixSelectDuration = adapterMixSelectDuration;
    this.adapterMixSelectIv = adapterMixSelectIv;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMixSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMixSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so root is the layout root and not the parent.
    View root = inflater.inflate(R.layout.adapter_mix_select_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMixSelectItemBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; when several ids are missing, only the first,
      // adapter_image_gif_iv, is named.
      id = R.id.adapter_image_gif_iv;
      RoundedImageView adapterImageGifIv = ViewBindings.findChildViewById(rootView, id);
      if (adapterImageGifIv == null) {
        break missingId;
      }

      id = R.id.adapter_mix_select_checkbox;
      AppCompatTextView adapterMixSelectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (adapterMixSelectCheckbox == null) {
        break missingId;
      }

      id = R.id.adapter_mix_select_duration;
      TextView adapterMixSelectDuration = ViewBindings.findChildViewById(rootView, id);
      if (adapterMixSelectDuration == null) {
        break missingId;
      }

      id = R.id.adapter_mix_select_iv;
      RoundedImageView adapterMixSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (adapterMixSelectIv == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor below means all five views were found.
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast requires a RatioFrameLayout root; a root of any other type throws
      // ClassCastException.
      return new AdapterMixSelectItemBinding((RatioFrameLayout) rootView, adapterImageGifIv,
          adapterMixSelectCheckbox, adapterMixSelectDuration, adapterMixSelectIv, tvNumber);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
