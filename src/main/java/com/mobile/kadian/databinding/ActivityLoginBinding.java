/*
 * Binds the login layout, rooted at a LinearLayout, to sixteen typed view fields so screen code
 * can use them without lookups. Both inflate overloads end in bind, which searches the root for
 * every id in turn and returns a binding only when all of them are present. The first id not found
 * aborts the search with a NullPointerException naming it. All fields are final, so a binding
 * always refers to the view instances it was built with.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mobile.kadian.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree: the view passed to bind, cast to LinearLayout, and the value
   * getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final ImageView loginClose;

  @NonNull
  public final TextView loginGetpsd;

  @NonNull
  public final ImageView loginLastMark;

  /**
   * A Space is still a required view here; if the layout drops it, bind fails just as it would for
   * any visible control.
   */
  @NonNull
  public final Space loginLastMarkSpace;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final AppCompatTextView loginPhoneBtn;

  @NonNull
  public final AppCompatEditText loginPhoneEd;

  @NonNull
  public final AppCompatTextView loginPrivacy;

  @NonNull
  public final CheckBox loginPrivacyChecker;

  @NonNull
  public final AppCompatEditText loginPsdEd;

  @NonNull
  public final AppCompatTextView loginQqBtn;

  @NonNull
  public final AppCompatTextView loginQuickBtn;

  @NonNull
  public final TextView loginQuickhint;

  @NonNull
  public final AppCompatTextView loginWxBtn;

  @NonNull
  public final LinearLayout phoneLoginInputLayout;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView loginBtn,
      @NonNull ImageView loginClose, @NonNull TextView loginGetpsd, @NonNull ImageView loginLastMark,
      @NonNull Space loginLastMarkSpace, @NonNull LinearLayout loginLayout,
      @NonNull AppCompatTextView loginPhoneBtn, @NonNull AppCompatEditText loginPhoneEd,
      @NonNull AppCompatTextView loginPrivacy, @NonNull CheckBox loginPrivacyChecker,
      @NonNull AppCompatEditText loginPsdEd, @NonNull AppCompatTextView loginQqBtn,
      @NonNull AppCompatTextView loginQuickBtn, @NonNull TextView loginQuickhint,
      @NonNull AppCompatTextView loginWxBtn, @NonNull LinearLayout phoneLoginInputLayout) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.loginClose = loginClose;
    this.loginGetpsd = loginGetpsd;
    this.loginLastMark = loginLastMark;
    this.loginLastMarkSpace = loginLastMarkSpace;
    this.loginLayout = loginLayout;
    this.loginPhoneBtn = loginPhoneBtn;
    this.loginPhoneEd = loginPhoneEd;
    this.loginPrivacy = loginPrivacy;
    this.loginPrivacyChecker = loginPrivacyChecker;
    this.loginPsdEd = loginPsdEd;
    this.loginQqBtn = loginQqBtn;
    this.loginQuickBtn = loginQuickBtn;
    this.loginQuickhint = loginQuickhint;
    this.loginWxBtn = loginWxBtn;
    this.phoneLoginInputLayout = phoneLoginInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so layout_ attributes on the layout's root element are
   * ignored, since no parent exists to build params from.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches by itself; a given parent
    // only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup either continues or jumps past the return to the shared throw, with id left at
    // the id that failed; this keeps a single error path for all sixteen lookups.
    missingId: {
      // The order of these checks decides which id the exception names when more than one is
      // absent: login_btn is checked first and phone_login_input_layout last.
      id = R.id.login_btn;
      TextView loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_close;
      ImageView loginClose = rootView.findViewById(id);
      if (loginClose == null) {
        break missingId;
      }

      id = R.id.login_getpsd;
      TextView loginGetpsd = rootView.findViewById(id);
      if (loginGetpsd == null) {
        break missingId;
      }

      id = R.id.login_last_mark;
      ImageView loginLastMark = rootView.findViewById(id);
      if (loginLastMark == null) {
        break missingId;
      }

      id = R.id.login_last_mark_space;
      Space loginLastMarkSpace = rootView.findViewById(id);
      if (loginLastMarkSpace == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.login_phone_btn;
      AppCompatTextView loginPhoneBtn = rootView.findViewById(id);
      if (loginPhoneBtn == null) {
        break missingId;
      }

      id = R.id.login_phone_ed;
      AppCompatEditText loginPhoneEd = rootView.findViewById(id);
      if (loginPhoneEd == null) {
        break missingId;
      }

      id = R.id.login_privacy;
      AppCompatTextView loginPrivacy = rootView.findViewById(id);
      if (loginPrivacy == null) {
        break missingId;
      }

      id = R.id.login_privacy_checker;
      CheckBox loginPrivacyChecker = rootView.findViewById(id);
      if (loginPrivacyChecker == null) {
        break missingId;
      }

      id = R.id.login_psd_ed;
      AppCompatEditText loginPsdEd = rootView.findViewById(id);
      if (loginPsdEd == null) {
        break missingId;
      }

      id = R.id.login_qq_btn;
      AppCompatTextView loginQqBtn = rootView.findViewById(id);
      if (loginQqBtn == null) {
        break missingId;
      }

      id = R.id.login_quick_btn;
      AppCompatTextView loginQuickBtn = rootView.findViewById(id);
      if (loginQuickBtn == null) {
        break missingId;
      }

      id = R.id.login_quickhint;
      TextView loginQuickhint = rootView.findViewById(id);
      if (loginQuickhint == null) {
        break missingId;
      }

      id = R.id.login_wx_btn;
      AppCompatTextView loginWxBtn = rootView.findViewById(id);
      if (loginWxBtn == null) {
        break missingId;
      }

      id = R.id.phone_login_input_layout;
      LinearLayout phoneLoginInputLayout = rootView.findViewById(id);
      if (phoneLoginInputLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a view of
      // another type, even when every id was found.
      return new ActivityLoginBinding((LinearLayout) rootView, loginBtn, loginClose, loginGetpsd,
          loginLastMark, loginLastMarkSpace, loginLayout, loginPhoneBtn, loginPhoneEd, loginPrivacy,
          loginPrivacyChecker, loginPsdEd, loginQqBtn, loginQuickBtn, loginQuickhint, loginWxBtn,
          phoneLoginInputLayout);
    }
    // Reached only after a break, with id holding the failing resource id; it is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on every field of a returned binding
    // being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
