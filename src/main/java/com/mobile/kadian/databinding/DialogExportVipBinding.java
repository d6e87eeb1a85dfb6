/*
 * Inflates the dialog_export_vip layout into a RelativeLayout root and binds nine child views,
 * most of them AppCompat widgets, to final fields. The inflate overloads call bind, which looks up
 * each ID under the root in turn, stops at the first one missing and reports its resource name in
 * a NullPointerException; otherwise it casts the root and builds the binding through the private
 * constructor.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.kadian.R;

public final class DialogExportVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatTextView, as are several fields below; the view found for the ID must be an
   * AppCompatTextView or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnAd;

  @NonNull
  public final AppCompatTextView btnHaopin;

  @NonNull
  public final AppCompatTextView btnJumpVip;

  @NonNull
  public final ConstraintLayout center;

  @NonNull
  public final AppCompatTextView dialogExportVipClose;

  @NonNull
  public final FrameLayout groupadBottom;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView topicon;

  /**
   * A plain TextView type, so any TextView subclass in the layout, AppCompatTextView included,
   * passes the cast.
   */
  @NonNull
  public final TextView tvDes;

  private DialogExportVipBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView btnAd,
      @NonNull AppCompatTextView btnHaopin, @NonNull AppCompatTextView btnJumpVip,
      @NonNull ConstraintLayout center, @NonNull AppCompatTextView dialogExportVipClose,
      @NonNull FrameLayout groupadBottom, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView topicon, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.btnAd = btnAd;
    this.btnHaopin = btnHaopin;
    this.btnJumpVip = btnJumpVip;
    this.center = center;
    this.dialogExportVipClose = dialogExportVipClose;
    this.groupadBottom = groupadBottom;
    this.title = title;
    this.topicon = topicon;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_export_vip, parent, false);
    // parent must be non-null when attachToParent is true; passing null together with true throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportVipBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID looked up, so the code after this block can name the missing one; a
    // null from any lookup jumps past the return.
    missingId: {
      id = R.id.btn_ad;
      AppCompatTextView btnAd = (AppCompatTextView) rootView.findViewById(id);
      if (btnAd == null) {
        break missingId;
      }

      id = R.id.btn_haopin;
      AppCompatTextView btnHaopin = (AppCompatTextView) rootView.findViewById(id);
      if (btnHaopin == null) {
        break missingId;
      }

      id = R.id.btn_jump_vip;
      AppCompatTextView btnJumpVip = (AppCompatTextView) rootView.findViewById(id);
      if (btnJumpVip == null) {
        break missingId;
      }

      id = R.id.center;
      ConstraintLayout center = (ConstraintLayout) rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.dialog_export_vip_close;
      AppCompatTextView dialogExportVipClose = (AppCompatTextView) rootView.findViewById(id);
      if (dialogExportVipClose == null) {
        break missingId;
      }

      id = R.id.groupad_bottom;
      FrameLayout groupadBottom = (FrameLayout) rootView.findViewById(id);
      if (groupadBottom == null) {
        break missingId;
      }

      // The lookup covers only rootView's subtree, so a view with the same ID outside this
      // dialog's tree is never returned.
      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topicon;
      AppCompatImageView topicon = (AppCompatImageView) rootView.findViewById(id);
      if (topicon == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root must be a RelativeLayout for this cast to pass.
      return new DialogExportVipBinding((RelativeLayout) rootView, btnAd, btnHaopin, btnJumpVip,
          center, dialogExportVipClose, groupadBottom, title, topicon, tvDes);
    }
    // Error path: converts the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
