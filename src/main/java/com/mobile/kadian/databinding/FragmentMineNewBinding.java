/*
 * Binds the views of the fragment_mine_new layout to typed fields so a caller can reach each one
 * without looking it up. A caller either inflates the layout through one of the inflate methods or
 * hands an already inflated root to bind. Both paths end in bind, which looks up each required
 * child by id, checks that it is present and passes all of them to the private constructor. The
 * resulting object holds only final references, so it reflects the tree as it was at bind time and
 * is never filled again. If any required view is absent, no object is built and a
 * NullPointerException names the first missing id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mobile.kadian.R;
import com.mobile.kadian.view.CircleImageView;

/**
 * Instances are created only by bind, and only after each lookup returned a view, so no field of a
 * built object is null.
 */
public final class FragmentMineNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Bind casts the root to FrameLayout, so the layout's
   * top element must be a FrameLayout, or bind ends in a ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * Typed as the Lottie animation view, so the element with this id must be that class or a
   * subclass for the lookup's cast in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView diamondView;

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
   * Typed as plain View, so the layout may use any View subclass here, but callers get only View
   * methods without a cast of their own.
   */
  @NonNull
  public final View letterTip;

  @NonNull
  public final FrameLayout mAdContainer;

  @NonNull
  public final ConstraintLayout mConstraintGetVip;

  @NonNull
  public final TextView mTvGetVip;

  @NonNull
  public final TextView mTvVipDes;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView rateUsTv;

  @NonNull
  public final TextView settingLogout;

  @NonNull
  public final TextView settingWatermarkSwitch;

  @NonNull
  public final RelativeLayout settingWatermarkSwitchLayout;

  @NonNull
  public final TextView termsTv;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar, and the element with this id must
   * be that class or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final Toolbar title;

  @NonNull
  public final TextView tvAiAnime;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final ImageView userCenterBack;

  @NonNull
  public final TextView userCenterLoginBtn;

  @NonNull
  public final FrameLayout userCenterSetting;

  @NonNull
  public final RelativeLayout userCenterUnloginLayout;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userNameTv;

  /**
   * Typed as the app's own CircleImageView, so the layout must declare that class, or a subclass,
   * for this id.
   */
  @NonNull
  public final CircleImageView userPortraitIm;

  @NonNull
  public final AppCompatImageView userVipMark;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final ConstraintLayout vipCon;

  @NonNull
  public final TextView vipTimeTv;

  @NonNull
  public final TextView vipTv;

  /**
   * Only bind calls this, passing the views in parameter order. Long runs of parameters share the
   * type TextView, so swapping two arguments would still compile but would attach fields to the
   * wrong views.
   */
  private FragmentMineNewBinding(@NonNull FrameLayout rootView, @NonNull TextView aboutTv,
      @NonNull TextView bindTv, @NonNull TextView bugTv, @NonNull TextView clearTv,
      @NonNull TextView communityTv, @NonNull TextView contactTv, @NonNull TextView copyAccountTv,
      @NonNull LottieAnimationView diamondView, @NonNull TextView expireTime,
      @NonNull ImageView faceMaterialCameraBtn, @NonNull TextView faceMaterialCancelBtn,
      @NonNull TextView faceMaterialDelBtn, @NonNull TextView faceMaterialEditBtn,
      @NonNull LinearLayout faceMaterialLayout, @NonNull RecyclerView faceMaterialRecycler,
      @NonNull View letterTip, @NonNull FrameLayout mAdContainer,
      @NonNull ConstraintLayout mConstraintGetVip, @NonNull TextView mTvGetVip,
      @NonNull TextView mTvVipDes, @NonNull TextView privacyTv, @NonNull TextView rateUsTv,
      @NonNull TextView settingLogout, @NonNull TextView settingWatermarkSwitch,
      @NonNull RelativeLayout settingWatermarkSwitchLayout, @NonNull TextView termsTv,
      @NonNull Toolbar title, @NonNull TextView tvAiAnime, @NonNull TextView tvCollect,
      @NonNull ImageView userCenterBack, @NonNull TextView userCenterLoginBtn,
      @NonNull FrameLayout userCenterSetting, @NonNull RelativeLayout userCenterUnloginLayout,
      @NonNull TextView userIdTv, @NonNull ConstraintLayout userInfoLayout,
      @NonNull TextView userNameTv, @NonNull CircleImageView userPortraitIm,
      @NonNull AppCompatImageView userVipMark, @NonNull TextView versionTv,
      @NonNull ConstraintLayout vipCon, @NonNull TextView vipTimeTv, @NonNull TextView vipTv) {
    this.rootView = rootView;
    this.aboutTv = aboutTv;
    this.bindTv = bindTv;
    this.bugTv = bugTv;
    this.clearTv = clearTv;
    this.communityTv = communityTv;
    this.contactTv = contactTv;
    this.copyAccountTv = copyAccountTv;
    this.diamondView = diamondView;
    this.expireTime = expireTime;
    this.faceMaterialCameraBtn = faceMaterialCameraBtn;
    this.faceMaterialCancelBtn = faceMaterialCancelBtn;
    this.faceMaterialDelBtn = faceMaterialDelBtn;
    this.faceMaterialEditBtn = faceMaterialEditBtn;
    this.faceMaterialLayout = faceMaterialLayout;
    this.faceMaterialRecycler = faceMaterialRecycler;
    this.letterTip = letterTip;
    this.mAdContainer = mAdContainer;
    this.mConstraintGetVip = mConstraintGetVip;
    this.mTvGetVip = mTvGetVip;
    this.mTvVipDes = mTvVipDes;
    this.privacyTv = privacyTv;
    this.rateUsTv = rateUsTv;
    this.settingLogout = settingLogout;
    this.settingWatermarkSwitch = settingWatermarkSwitch;
    this.settingWatermarkSwitchLayout = settingWatermarkSwitchLayout;
    this.termsTv = termsTv;
    this.title = title;
    this.tvAiAnime = tvAiAnime;
    this.tvCollect = tvCollect;
    this.userCenterBack = userCenterBack;
    this.userCenterLoginBtn = userCenterLoginBtn;
    this.userCenterSetting = userCenterSetting;
    this.userCenterUnloginLayout = userCenterUnloginLayout;
    this.userIdTv = userIdTv;
    this.userInfoLayout = userInfoLayout;
    this.userNameTv = userNameTv;
    this.userPortraitIm = userPortraitIm;
    this.userVipMark = userVipMark;
    this.versionTv = versionTv;
    this.vipCon = vipCon;
    this.vipTimeTv = vipTimeTv;
    this.vipTv = vipTv;
  }

  /**
   * Returns the FrameLayout that bind received, the top of the bound tree. The covariant return
   * type narrows it from View, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no LayoutParams from a
   * container. The caller adds the root wherever it needs it.
   */
  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build LayoutParams for the root that suit that parent's
   * type. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach because, when attaching, it returns the parent
    // instead of the layout's root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.fragment_mine_new, parent, false);
    if (attachToParent) {
      // Adding the root after inflation keeps the LayoutParams that were generated from parent. A
      // null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, such as a root inflated elsewhere. Each
   * lookup uses ViewBindings.findChildViewById, which searches below rootView. The checks run in
   * the order written, so when several views are missing, only the first one in that order is
   * reported.
   */
  @NonNull
  public static FragmentMineNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.aboutTv;
      // Each lookup's result is cast to the declared local type. An element that has the right id
      // but an incompatible class therefore throws a ClassCastException rather than breaking out.
      TextView aboutTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv == null) {
        break missingId;
      }

      id = R.id.bindTv;
      TextView bindTv = ViewBindings.findChildViewById(rootView, id);
      if (bindTv == null) {
        break missingId;
      }

      id = R.id.bugTv;
      TextView bugTv = ViewBindings.findChildViewById(rootView, id);
      if (bugTv == null) {
        break missingId;
      }

      id = R.id.clearTv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.communityTv;
      TextView communityTv = ViewBindings.findChildViewById(rootView, id);
      if (communityTv == null) {
        break missingId;
      }

      id = R.id.contactTv;
      TextView contactTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.copyAccountTv;
      TextView copyAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (copyAccountTv == null) {
        break missingId;
      }

      // The layout writes some ids in snake_case and others in camelCase. Each field name is the
      // camelCase form, so the id diamond_view becomes the field diamondView.
      id = R.id.diamond_view;
      LottieAnimationView diamondView = ViewBindings.findChildViewById(rootView, id);
      if (diamondView == null) {
        break missingId;
      }

      id = R.id.expireTime;
      TextView expireTime = ViewBindings.findChildViewById(rootView, id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.face_material_camera_btn;
      ImageView faceMaterialCameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceMaterialCameraBtn == null) {
        break missingId;
      }

      id = R.id.face_material_cancel_btn;
      TextView faceMaterialCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceMaterialCancelBtn == null) {
        break missingId;
      }

      id = R.id.face_material_del_btn;
      TextView faceMaterialDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceMaterialDelBtn == null) {
        break missingId;
      }

      id = R.id.face_material_edit_btn;
      TextView faceMaterialEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceMaterialEditBtn == null) {
        break missingId;
      }

      id = R.id.face_material_layout;
      LinearLayout faceMaterialLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceMaterialLayout == null) {
        break missingId;
      }

      id = R.id.face_material_recycler;
      RecyclerView faceMaterialRecycler = ViewBindings.findChildViewById(rootView, id);
      if (faceMaterialRecycler == null) {
        break missingId;
      }

      id = R.id.letterTip;
      // Any View subclass passes this lookup, since no narrower type is requested.
      View letterTip = ViewBindings.findChildViewById(rootView, id);
      if (letterTip == null) {
        break missingId;
      }

      id = R.id.mAdContainer;
      FrameLayout mAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (mAdContainer == null) {
        break missingId;
      }

      id = R.id.mConstraintGetVip;
      ConstraintLayout mConstraintGetVip = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintGetVip == null) {
        break missingId;
      }

      id = R.id.mTvGetVip;
      TextView mTvGetVip = ViewBindings.findChildViewById(rootView, id);
      if (mTvGetVip == null) {
        break missingId;
      }

      id = R.id.mTvVipDes;
      TextView mTvVipDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvVipDes == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.rateUsTv;
      TextView rateUsTv = ViewBindings.findChildViewById(rootView, id);
      if (rateUsTv == null) {
        break missingId;
      }

      id = R.id.setting_logout;
      TextView settingLogout = ViewBindings.findChildViewById(rootView, id);
      if (settingLogout == null) {
        break missingId;
      }

      id = R.id.setting_watermark_switch;
      TextView settingWatermarkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingWatermarkSwitch == null) {
        break missingId;
      }

      id = R.id.setting_watermark_switch_layout;
      RelativeLayout settingWatermarkSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingWatermarkSwitchLayout == null) {
        break missingId;
      }

      id = R.id.termsTv;
      TextView termsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsTv == null) {
        break missingId;
      }

      id = R.id.title;
      Toolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ai_anime;
      TextView tvAiAnime = ViewBindings.findChildViewById(rootView, id);
      if (tvAiAnime == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.user_center_back;
      ImageView userCenterBack = ViewBindings.findChildViewById(rootView, id);
      if (userCenterBack == null) {
        break missingId;
      }

      id = R.id.user_center_login_btn;
      TextView userCenterLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (userCenterLoginBtn == null) {
        break missingId;
      }

      id = R.id.user_center_setting;
      FrameLayout userCenterSetting = ViewBindings.findChildViewById(rootView, id);
      if (userCenterSetting == null) {
        break missingId;
      }

      id = R.id.user_center_unlogin_layout;
      RelativeLayout userCenterUnloginLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCenterUnloginLayout == null) {
        break missingId;
      }

      id = R.id.user_id_tv;
      TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
      if (userIdTv == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_portrait_im;
      CircleImageView userPortraitIm = ViewBindings.findChildViewById(rootView, id);
      if (userPortraitIm == null) {
        break missingId;
      }

      id = R.id.user_vip_mark;
      AppCompatImageView userVipMark = ViewBindings.findChildViewById(rootView, id);
      if (userVipMark == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.vipCon;
      ConstraintLayout vipCon = ViewBindings.findChildViewById(rootView, id);
      if (vipCon == null) {
        break missingId;
      }

      id = R.id.vipTimeTv;
      TextView vipTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTimeTv == null) {
        break missingId;
      }

      id = R.id.vipTv;
      TextView vipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTv == null) {
        break missingId;
      }

      // Reached only when all 42 lookups found their view. The fields are then filled in one step,
      // so a partly bound object never exists.
      return new FragmentMineNewBinding((FrameLayout) rootView, aboutTv, bindTv, bugTv, clearTv,
          communityTv, contactTv, copyAccountTv, diamondView, expireTime, faceMaterialCameraBtn,
          faceMaterialCancelBtn, faceMaterialDelBtn, faceMaterialEditBtn, faceMaterialLayout,
          faceMaterialRecycler, letterTip, mAdContainer, mConstraintGetVip, mTvGetVip, mTvVipDes,
          privacyTv, rateUsTv, settingLogout, settingWatermarkSwitch, settingWatermarkSwitchLayout,
          termsTv, title, tvAiAnime, tvCollect, userCenterBack, userCenterLoginBtn,
          userCenterSetting, userCenterUnloginLayout, userIdTv, userInfoLayout, userNameTv,
          userPortraitIm, userVipMark, versionTv, vipCon, vipTimeTv, vipTv);
    }
    // Reached only through a break, so id holds the resource id of the first view not found. For
    // example, if bugTv is missing, aboutTv and bindTv are found, the third check breaks out with
    // id equal to R.id.bugTv, and getResourceName returns a name in package:type/entry form ending
    // in id/bugTv.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name rather than the number, so the missing element
    // can be found in the layout by name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
