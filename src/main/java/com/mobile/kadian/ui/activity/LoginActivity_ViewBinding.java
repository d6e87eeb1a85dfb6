/*
 * Wires LoginActivity to its layout in ButterKnife style. The constructor finds each view by ID
 * under source (the window's decor view when only the activity is given) and stores it in the
 * activity's bound fields. It also gives seven clickable views a DebouncingOnClickListener that
 * forwards to LoginActivity.onClick. Those clickable views are kept here so unbind can detach
 * their listeners. Construction must come after the layout is set, and unbind may run only once; a
 * second call throws.
 */
package com.mobile.kadian.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private LoginActivity target;

  /**
   * Each of these fields holds one view that was given a click listener, so unbind can clear it.
   * One of them, the close button, has no matching activity field.
   */
  private View view2131231144;

  private View view2131231131;

  private View view2131231132;

  private View view2131231136;

  private View view2131231142;

  private View view2131231130;

  private View view2131231143;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults to the decor view, which contains the content layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an IllegalStateException naming the described field when the
    // ID is missing, and the typed variants also throw when the view has another type.
    target.privacyChecker = Utils.findRequiredViewAsType(source, R.id.login_privacy_checker, "field 'privacyChecker'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_wx_btn, "field 'loginWXBtn' and method 'onClick'");
    target.loginWXBtn = Utils.castView(view, R.id.login_wx_btn, "field 'loginWXBtn'", AppCompatTextView.class);
    view2131231144 = view;
    // The listener debounces rapid repeat clicks and passes the clicked view to onClick, which
    // switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneed = Utils.findRequiredViewAsType(source, R.id.login_phone_ed, "field 'phoneed'", EditText.class);
    target.psded = Utils.findRequiredViewAsType(source, R.id.login_psd_ed, "field 'psded'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_phone_btn, "field 'loginPhoneBtn' and method 'onClick'");
    target.loginPhoneBtn = Utils.castView(view, R.id.login_phone_btn, "field 'loginPhoneBtn'", TextView.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_quick_btn, "field 'loginQuickBtn' and method 'onClick'");
    target.loginQuickBtn = Utils.castView(view, R.id.login_quick_btn, "field 'loginQuickBtn'", TextView.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_getpsd, "field 'loginGetPsd' and method 'onClick'");
    target.loginGetPsd = Utils.castView(view, R.id.login_getpsd, "field 'loginGetPsd'", TextView.class);
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    view2131231130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_quickhint, "field 'quickhintBtn' and method 'onClick'");
    target.quickhintBtn = Utils.castView(view, R.id.login_quickhint, "field 'quickhintBtn'", TextView.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginInputLayout = Utils.findRequiredViewAsType(source, R.id.phone_login_input_layout, "field 'loginInputLayout'", LinearLayout.class);
    target.lastMarkIm = Utils.findRequiredViewAsType(source, R.id.login_last_mark, "field 'lastMarkIm'", ImageView.class);
    target.spaceView = Utils.findRequiredViewAsType(source, R.id.login_last_mark_space, "field 'spaceView'", Space.class);
    target.privacyTv = Utils.findRequiredViewAsType(source, R.id.login_privacy, "field 'privacyTv'", TextView.class);
    // The close button is bound only to the onClick method, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.login_close, "method 'onClick'");
    view2131231131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target first so a second call throws, then nulls every bound field so the activity no
    // longer holds the views, and removes each listener that forwards to the activity.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyChecker = null;
    target.loginWXBtn = null;
    target.phoneed = null;
    target.psded = null;
    target.loginPhoneBtn = null;
    target.loginQuickBtn = null;
    target.loginGetPsd = null;
    target.loginBtn = null;
    target.quickhintBtn = null;
    target.loginInputLayout = null;
    target.lastMarkIm = null;
    target.spaceView = null;
    target.privacyTv = null;

    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231130.setOnClickListener(null);
    view2131231130 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231131.setOnClickListener(null);
    view2131231131 = null;
  }
}
