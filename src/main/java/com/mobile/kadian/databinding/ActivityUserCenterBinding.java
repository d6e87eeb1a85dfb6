/*
 * Inflates the activity_user_center layout and resolves 32 child views plus the NestedScrollView
 * root into final fields, so callers reach each view without their own lookups. Both inflate
 * overloads funnel into bind, which searches the root for each ID in turn and passes the results
 * to the private constructor. If any one ID is absent, no binding is built: bind reports the first
 * missing ID by its resource name through a NullPointerException. Every field is therefore
 * non-null once an instance exists, and bind is the only way to create one.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mobile.kadian.R;

public final class ActivityUserCenterBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; its type is NestedScrollView because bind casts the
   * passed root to exactly that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView aboutTv;

  @NonNull
  public final TextView bindTv;

  @NonNull
  public final TextView bugTv;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final TextView communityTv;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final TextView copyAccountTv;

  @NonNull
  public final TextView expireTime;

  @NonNull
  public final ImageView faceMaterialCameraBtn;

  @NonNull
  public final TextView faceMaterialCancelBtn;

  @NonNull
  public final TextView faceMaterialDelBtn;

  @NonNull
  public final TextView faceMaterialEditBtn;

  @NonNull
  public final LinearLayout faceMaterialLayout;

  @NonNull
  public final RecyclerView faceMaterialRecycler;

  /**
   * Declared as a plain View, and bind assigns the lookup result without a cast, so any view class
   * the layout uses for this ID is accepted.
   */
  @NonNull
  public final View letterTip;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView settingLogout;

  @NonNull
  public final TextView settingWatermarkSwitch;

  @NonNull
  public final RelativeLayout settingWatermarkSwitchLayout;

  @NonNull
  public final TextView termsTv;

  @NonNull
  public final ImageView userCenterBack;

  @NonNull
  public final TextView userCenterLoginBtn;

  @NonNull
  public final FrameLayout userCenterSetting;

  @NonNull
  public final RelativeLayout userCenterTopLayout;

  @NonNull
  public final RelativeLayout userCenterUnloginLayout;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final TextView userNameTv;

  /**
   * The makeramen RoundedImageView; the cast in bind requires the layout to declare this class or
   * a subclass for the ID.
   */
  @NonNull
  public final RoundedImageView userPortraitIm;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final ConstraintLayout vipCon;

  @NonNull
  public final TextView vipTimeTv;

  @NonNull
  public final TextView vipTv;

  private ActivityUserCenterBinding(@NonNull NestedScrollView rootView, @NonNull TextView aboutTv,
      @NonNull TextView bindTv, @NonNull TextView bugTv, @NonNull TextView clearTv,
      @NonNull TextView communityTv, @NonNull TextView contactTv, @NonNull TextView copyAccountTv,
      @NonNull TextView expireTime, @NonNull ImageView faceMaterialCameraBtn,
      @NonNull TextView faceMaterialCancelBtn, @NonNull TextView faceMaterialDelBtn,
      @NonNull TextView faceMaterialEditBtn, @NonNull LinearLayout faceMaterialLayout,
      @NonNull RecyclerView faceMaterialRecycler, @NonNull View letterTip,
      @NonNull TextView privacyTv, @NonNull TextView settingLogout,
      @NonNull TextView settingWatermarkSwitch,
      @NonNull RelativeLayout settingWatermarkSwitchLayout, @NonNull TextView termsTv,
      @NonNull ImageView userCenterBack, @NonNull TextView userCenterLoginBtn,
      @NonNull FrameLayout userCenterSetting, @NonNull RelativeLayout userCenterTopLayout,
      @NonNull RelativeLayout userCenterUnloginLayout, @NonNull TextView userIdTv,
      @NonNull TextView userNameTv, @NonNull RoundedImageView userPortraitIm,
      @NonNull TextView versionTv, @NonNull ConstraintLayout vipCon, @NonNull TextView vipTimeTv,
      @NonNull TextView vipTv) {
    this.rootView = rootView;
    this.aboutTv = aboutTv;
    this.bindTv = bindTv;
    this.bugTv = bugTv;
    this.clearTv = clearTv;
    this.communityTv = communityTv;
    this.contactTv = contactTv;
    this.copyAccountTv = copyAccountTv;
    this.expireTime = expireTime;
    this.faceMaterialCameraBtn = faceMaterialCameraBtn;
    this.faceMaterialCancelBtn = faceMaterialCancelBtn;
    this.faceMaterialDelBtn = faceMaterialDelBtn;
    this.faceMaterialEditBtn = faceMaterialEditBtn;
    this.faceMaterialLayout = faceMaterialLayout;
    this.faceMaterialRecycler = faceMaterialRecycler;
    this.letterTip = letterTip;
    this.privacyTv = privacyTv;
    this.settingLogout = settingLogout;
    this.settingWatermarkSwitch = settingWatermarkSwitch;
    this.settingWatermarkSwitchLayout = settingWatermarkSwitchLayout;
    this.termsTv = termsTv;
    this.userCenterBack = userCenterBack;
    this.userCenterLoginBtn = userCenterLoginBtn;
    this.userCenterSetting = userCenterSetting;
    this.userCenterTopLayout = userCenterTopLayout;
    this.userCenterUnloginLayout = userCenterUnloginLayout;
    this.userIdTv = userIdTv;
    this.userNameTv = userNameTv;
    this.userPortraitIm = userPortraitIm;
    this.versionTv = versionTv;
    this.vipCon = vipCon;
    this.vipTimeTv = vipTimeTv;
    this.vipTv = vipTv;
  }

  /**
   * Returns the same scroll view instance that was passed into bind, so callers can hand it to
   * setContentView or add it to a container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false for attach lets the inflater build layout params from parent
    // while still returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    // When attachToParent is true, parent must be non-null; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from activity_user_center, including one the caller inflated
   * elsewhere; the root must be a NestedScrollView for the final cast to succeed.
   */
  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed, which the error path then names.
    int id;
    // A lookup that returns null breaks out of this block, skipping the constructor call and
    // landing on the error path below; reaching the return means every lookup found its view.
    missingId: {
      id = R.id.aboutTv;
      // findViewById searches the root and all its descendants, so nested views are found; a view
      // whose class does not match the cast throws ClassCastException instead of breaking out.
      TextView aboutTv = (TextView) rootView.findViewById(id);
      if (aboutTv == null) {
        break missingId;
      }

      id = R.id.bindTv;
      TextView bindTv = (TextView) rootView.findViewById(id);
      if (bindTv == null) {
        break missingId;
      }

      // Checks run in the order written, so if both bugTv and vipTv were absent, the exception
      // would name only bugTv's ID.
      id = R.id.bugTv;
      TextView bugTv = (TextView) rootView.findViewById(id);
      if (bugTv == null) {
        break missingId;
      }

      id = R.id.clearTv;
      TextView clearTv = (TextView) rootView.findViewById(id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.communityTv;
      TextView communityTv = (TextView) rootView.findViewById(id);
      if (communityTv == null) {
        break missingId;
      }

      id = R.id.contactTv;
      TextView contactTv = (TextView) rootView.findViewById(id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.copyAccountTv;
      TextView copyAccountTv = (TextView) rootView.findViewById(id);
      if (copyAccountTv == null) {
        break missingId;
      }

      id = R.id.expireTime;
      TextView expireTime = (TextView) rootView.findViewById(id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.face_material_camera_btn;
      ImageView faceMaterialCameraBtn = (ImageView) rootView.findViewById(id);
      if (faceMaterialCameraBtn == null) {
        break missingId;
      }

      id = R.id.face_material_cancel_btn;
      TextView faceMaterialCancelBtn = (TextView) rootView.findViewById(id);
      if (faceMaterialCancelBtn == null) {
        break missingId;
      }

      id = R.id.face_material_del_btn;
      TextView faceMaterialDelBtn = (TextView) rootView.findViewById(id);
      if (faceMaterialDelBtn == null) {
        break missingId;
      }

      id = R.id.face_material_edit_btn;
      TextView faceMaterialEditBtn = (TextView) rootView.findViewById(id);
      if (faceMaterialEditBtn == null) {
        break missingId;
      }

      id = R.id.face_material_layout;
      LinearLayout faceMaterialLayout = (LinearLayout) rootView.findViewById(id);
      if (faceMaterialLayout == null) {
        break missingId;
      }

      id = R.id.face_material_recycler;
      RecyclerView faceMaterialRecycler = (RecyclerView) rootView.findViewById(id);
      if (faceMaterialRecycler == null) {
        break missingId;
      }

      id = R.id.letterTip;
      // With no cast, this lookup can fail only when the ID is absent, never because of the view's
      // type.
      View letterTip = rootView.findViewById(id);
      if (letterTip == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = (TextView) rootView.findViewById(id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.setting_logout;
      TextView settingLogout = (TextView) rootView.findViewById(id);
      if (settingLogout == null) {
        break missingId;
      }

      id = R.id.setting_watermark_switch;
      TextView settingWatermarkSwitch = (TextView) rootView.findViewById(id);
      if (settingWatermarkSwitch == null) {
        break missingId;
      }

      id = R.id.setting_watermark_switch_layout;
      RelativeLayout settingWatermarkSwitchLayout = (RelativeLayout) rootView.findViewById(id);
      if (settingWatermarkSwitchLayout == null) {
        break missingId;
      }

      id = R.id.termsTv;
      TextView termsTv = (TextView) rootView.findViewById(id);
      if (termsTv == null) {
        break missingId;
      }

      id = R.id.user_center_back;
      ImageView userCenterBack = (ImageView) rootView.findViewById(id);
      if (userCenterBack == null) {
        break missingId;
      }

      id = R.id.user_center_login_btn;
      TextView userCenterLoginBtn = (TextView) rootView.findViewById(id);
      if (userCenterLoginBtn == null) {
        break missingId;
      }

      id = R.id.user_center_setting;
      FrameLayout userCenterSetting = (FrameLayout) rootView.findViewById(id);
      if (userCenterSetting == null) {
        break missingId;
      }

      id = R.id.user_center_top_layout;
      RelativeLayout userCenterTopLayout = (RelativeLayout) rootView.findViewById(id);
      if (userCenterTopLayout == null) {
        break missingId;
      }

      id = R.id.user_center_unlogin_layout;
      RelativeLayout userCenterUnloginLayout = (RelativeLayout) rootView.findViewById(id);
      if (userCenterUnloginLayout == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = (TextView) rootView.findViewById(id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = (TextView) rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_portrait_im;
      RoundedImageView userPortraitIm = (RoundedImageView) rootView.findViewById(id);
      if (userPortraitIm == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = (TextView) rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.vipCon;
      ConstraintLayout vipCon = (ConstraintLayout) rootView.findViewById(id);
      if (vipCon == null) {
        break missingId;
      }

      id = R.id.vipTimeTv;
      TextView vipTimeTv = (TextView) rootView.findViewById(id);
      if (vipTimeTv == null) {
        break missingId;
      }

      id = R.id.vipTv;
      TextView vipTv = (TextView) rootView.findViewById(id);
      if (vipTv == null) {
        break missingId;
      }

      // Reached only when all lookups returned views; the cast of the root to NestedScrollView is
      // the one remaining way this call can fail.
      return new ActivityUserCenterBinding((NestedScrollView) rootView, aboutTv, bindTv, bugTv,
          clearTv, communityTv, contactTv, copyAccountTv, expireTime, faceMaterialCameraBtn,
          faceMaterialCancelBtn, faceMaterialDelBtn, faceMaterialEditBtn, faceMaterialLayout,
          faceMaterialRecycler, letterTip, privacyTv, settingLogout, settingWatermarkSwitch,
          settingWatermarkSwitchLayout, termsTv, userCenterBack, userCenterLoginBtn,
          userCenterSetting, userCenterTopLayout, userCenterUnloginLayout, userIdTv, userNameTv,
          userPortraitIm, versionTv, vipCon, vipTimeTv, vipTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing vipTv
    // yields a message ending in id/vipTv after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a null returned, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
