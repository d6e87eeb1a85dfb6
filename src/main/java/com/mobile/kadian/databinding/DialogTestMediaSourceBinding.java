/*
 * Binds the dialog_test_media_source layout to twelve typed fields. Its RelativeLayout root holds
 * two RadioGroups, six RadioButtons, two label text views, a close text view and a
 * RatioLinearLayout container. bind resolves all twelve children by ID in a fixed order and
 * constructs the binding only after each is found; otherwise it throws with the first missing ID.
 * The inflate overloads create the view tree and feed its root to bind, so every instance has all
 * twelve fields non-null.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

public final class DialogTestMediaSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The close control is an AppCompatTextView here, not an image as in the other dialog bindings,
   * so any click handling attaches to a text view.
   */
  @NonNull
  public final AppCompatTextView dialogActivityClose;

  @NonNull
  public final RatioLinearLayout dialogActivityThumbContainer;

  /**
   * Each RadioButton gets its own field as well as being reachable through a RadioGroup. bind does
   * not check which group a button sits in, only that a view with its ID exists under the root.
   */
  @NonNull
  public final RadioButton rbAeo;

  @NonNull
  public final RadioButton rbBytedanceglobalInt;

  @NonNull
  public final RadioButton rbFacebookAds;

  @NonNull
  public final RadioButton rbGoogleadwordsInt;

  @NonNull
  public final RadioButton rbInstall;

  @NonNull
  public final RadioButton rbOrganic;

  /**
   * The RadioGroups are exposed so callers can read the checked button ID or listen for changes.
   * The binding itself sets no checked state.
   */
  @NonNull
  public final RadioGroup rgCampaign;

  @NonNull
  public final RadioGroup rgMediaSource;

  @NonNull
  public final TextView tvCampaign;

  @NonNull
  public final TextView tvMediaSource;

  private DialogTestMediaSourceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView dialogActivityClose,
      @NonNull RatioLinearLayout dialogActivityThumbContainer, @NonNull RadioButton rbAeo,
      @NonNull RadioButton rbBytedanceglobalInt, @NonNull RadioButton rbFacebookAds,
      @NonNull RadioButton rbGoogleadwordsInt, @NonNull RadioButton rbInstall,
      @NonNull RadioButton rbOrganic, @NonNull RadioGroup rgCampaign,
      @NonNull RadioGroup rgMediaSource, @NonNull TextView tvCampaign,
      @NonNull TextView tvMediaSource) {
    this.rootView = rootView;
    this.dialogActivityClose = dialogActivityClose;
    this.dialogActivityThumbContainer = dialogActivityThumbContainer;
    this.rbAeo = rbAeo;
    this.rbBytedanceglobalInt = rbBytedanceglobalInt;
    this.rbFacebookAds = rbFacebookAds;
    this.rbGoogleadwordsInt = rbGoogleadwordsInt;
    this.rbInstall = rbInstall;
    this.rbOrganic = rbOrganic;
    this.rgCampaign = rgCampaign;
    this.rgMediaSource = rgMediaSource;
    this.tvCampaign = tvCampaign;
    this.tvMediaSource = tvMediaSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestMediaSourceBinding bind(@NonNull View rootView) {
    // With twelve sequential lookups, order matters for diagnostics. If rbInstall and tvCampaign
    // are both missing, the break happens at rbInstall and tvCampaign is never searched, so fixing
    // one missing ID may reveal the next on the following run.
    int id;
    missingId: {
      id = R.id.dialogActivityClose;
      AppCompatTextView dialogActivityClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityClose == null) {
        break missingId;
      }

      id = R.id.dialogActivityThumbContainer;
      RatioLinearLayout dialogActivityThumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogActivityThumbContainer == null) {
        break missingId;
      }

      id = R.id.rbAeo;
      RadioButton rbAeo = ViewBindings.findChildViewById(rootView, id);
      if (rbAeo == null) {
        break missingId;
      }

      id = R.id.rbBytedanceglobalInt;
      RadioButton rbBytedanceglobalInt = ViewBindings.findChildViewById(rootView, id);
      if (rbBytedanceglobalInt == null) {
        break missingId;
      }

      id = R.id.rbFacebookAds;
      RadioButton rbFacebookAds = ViewBindings.findChildViewById(rootView, id);
      if (rbFacebookAds == null) {
        break missingId;
      }

      id = R.id.rbGoogleadwordsInt;
      RadioButton rbGoogleadwordsInt = ViewBindings.findChildViewById(rootView, id);
      if (rbGoogleadwordsInt == null) {
        break missingId;
      }

      id = R.id.rbInstall;
      RadioButton rbInstall = ViewBindings.findChildViewById(rootView, id);
      if (rbInstall == null) {
        break missingId;
      }

      id = R.id.rbOrganic;
      RadioButton rbOrganic = ViewBindings.findChildViewById(rootView, id);
      if (rbOrganic == null) {
        break missingId;
      }

      id = R.id.rgCampaign;
      RadioGroup rgCampaign = ViewBindings.findChildViewById(rootView, id);
      if (rgCampaign == null) {
        break missingId;
      }

      id = R.id.rgMediaSource;
      RadioGroup rgMediaSource = ViewBindings.findChildViewById(rootView, id);
      if (rgMediaSource == null) {
        break missingId;
      }

      id = R.id.tvCampaign;
      TextView tvCampaign = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaign == null) {
        break missingId;
      }

      id = R.id.tvMediaSource;
      TextView tvMediaSource = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaSource == null) {
        break missingId;
      }

      // The root is cast, not searched, since findChildViewById only looks at descendants. A
      // RelativeLayout root is required, or a ClassCastException follows.
      return new DialogTestMediaSourceBinding((RelativeLayout) rootView, dialogActivityClose,
          dialogActivityThumbContainer, rbAeo, rbBytedanceglobalInt, rbFacebookAds,
          rbGoogleadwordsInt, rbInstall, rbOrganic, rgCampaign, rgMediaSource, tvCampaign,
          tvMediaSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogTestMediaSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestMediaSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so inflate returns the layout root
    // itself and bind receives it. Passing true here would make it return parent instead.
    View root = inflater.inflate(R.layout.dialog_test_media_source, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The one-argument overload never
      // reaches this call, because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }
}
