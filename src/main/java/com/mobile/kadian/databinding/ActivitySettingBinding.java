/*
 * Binds the settings screen layout to typed fields. The layout is a LinearLayout of clickable rows
 * (about, account bind, clear cache, privacy, user terms, version), plus a plain View, log-out and
 * version text views, and an included title bar. inflate builds the view tree without attaching
 * it, adds it to the parent only on request, and passes the root to bind. bind resolves ten ids in
 * a fixed order and throws a NullPointerException naming the first one not found. The nested title
 * binding is created only after its container view has been found.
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

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View lineAccount;

  @NonNull
  public final LinearLayout mLLAboutUs;

  @NonNull
  public final LinearLayout mLLAccountBind;

  @NonNull
  public final LinearLayout mLLClearCache;

  @NonNull
  public final LinearLayout mLLPrivacy;

  @NonNull
  public final LinearLayout mLLUserTerm;

  @NonNull
  public final LinearLayout mLLVersion;

  @NonNull
  public final TextView mTvLogOut;

  @NonNull
  public final TextView mTvVersion;

  @NonNull
  public final CommonTitleBinding tilte;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull View lineAccount,
      @NonNull LinearLayout mLLAboutUs, @NonNull LinearLayout mLLAccountBind,
      @NonNull LinearLayout mLLClearCache, @NonNull LinearLayout mLLPrivacy,
      @NonNull LinearLayout mLLUserTerm, @NonNull LinearLayout mLLVersion,
      @NonNull TextView mTvLogOut, @NonNull TextView mTvVersion, @NonNull CommonTitleBinding tilte) {
    this.rootView = rootView;
    this.lineAccount = lineAccount;
    this.mLLAboutUs = mLLAboutUs;
    this.mLLAccountBind = mLLAccountBind;
    this.mLLClearCache = mLLClearCache;
    this.mLLPrivacy = mLLPrivacy;
    this.mLLUserTerm = mLLUserTerm;
    this.mLLVersion = mLLVersion;
    this.mTvLogOut = mTvLogOut;
    this.mTvVersion = mTvVersion;
    this.tilte = tilte;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root rather than the parent, which bind needs.
    // Attaching is done by hand in the next step.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.line_account;
      // This is the first lookup. If it fails, id already holds R.id.line_account when the block
      // breaks.
      View lineAccount = ViewBindings.findChildViewById(rootView, id);
      if (lineAccount == null) {
        break missingId;
      }

      id = R.id.mLL_aboutUs;
      LinearLayout mLLAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (mLLAboutUs == null) {
        break missingId;
      }

      id = R.id.mLL_account_bind;
      LinearLayout mLLAccountBind = ViewBindings.findChildViewById(rootView, id);
      if (mLLAccountBind == null) {
        break missingId;
      }

      id = R.id.mLL_clearCache;
      LinearLayout mLLClearCache = ViewBindings.findChildViewById(rootView, id);
      if (mLLClearCache == null) {
        break missingId;
      }

      id = R.id.mLL_privacy;
      LinearLayout mLLPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mLLPrivacy == null) {
        break missingId;
      }

      id = R.id.mLL_userTerm;
      LinearLayout mLLUserTerm = ViewBindings.findChildViewById(rootView, id);
      if (mLLUserTerm == null) {
        break missingId;
      }

      id = R.id.mLL_version;
      LinearLayout mLLVersion = ViewBindings.findChildViewById(rootView, id);
      if (mLLVersion == null) {
        break missingId;
      }

      id = R.id.mTvLogOut;
      TextView mTvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (mTvLogOut == null) {
        break missingId;
      }

      id = R.id.mTvVersion;
      TextView mTvVersion = ViewBindings.findChildViewById(rootView, id);
      if (mTvVersion == null) {
        break missingId;
      }

      // The title include is found as a plain View and then handed to CommonTitleBinding.bind,
      // which binds the views inside it.
      View title;
      id = R.id.tilte;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_tilte = CommonTitleBinding.bind(title);

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, after every lookup has passed.
      return new ActivitySettingBinding((LinearLayout) rootView, lineAccount, mLLAboutUs,
          mLLAccountBind, mLLClearCache, mLLPrivacy, mLLUserTerm, mLLVersion, mTvLogOut, mTvVersion,
          binding_tilte);
    }
    // For example, with every row found but mTvLogOut absent, id is R.id.mTvLogOut and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
