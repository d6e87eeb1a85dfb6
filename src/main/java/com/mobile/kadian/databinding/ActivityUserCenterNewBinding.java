/*
 * Holds typed references to the views of the activity_user_center_new layout, so callers can reach
 * them without repeated id lookups. The static inflate methods build the view tree from the layout
 * resource and hand its root to bind. bind finds each required child by id in a fixed order and
 * passes them all to the private constructor. It either returns a binding whose fields are all
 * non-null or throws a NullPointerException naming the first id it could not find, so a
 * half-filled binding never exists. Every field is final and set once in the constructor, and the
 * class keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * a call to bind.
 */
public final class ActivityUserCenterNewBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind, which casts it to ConstraintLayout, so a layout whose
   * top element is another view class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Declared as ImageView, so the element with id face_material_camera_btn must be an ImageView or
   * a subclass; the generic lookup in bind casts on assignment and throws ClassCastException
   * otherwise.
   */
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

  /**
   * This is the RecyclerView itself only; nothing here sets an adapter or layout manager, so
   * whoever holds the binding must do that before any items appear.
   */
  @NonNull
  public final RecyclerView faceMaterialRecycler;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup, and only View
   * methods are reachable without a cast.
   */
  @NonNull
  public final View letterTip;

  @NonNull
  public final FrameLayout mAdContainer;

  /**
   * Comes from the com.scwang.smart.refresh.layout package rather than AndroidX, so refresh
   * callbacks are set through that library's API.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final RelativeLayout relTop;

  @NonNull
  public final TextView settingLogout;

  @NonNull
  public final TextView settingWatermarkSwitch;

  @NonNull
  public final RelativeLayout settingWatermarkSwitchLayout;

  @NonNull
  public final TextView termsTv;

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

  /**
   * A ConstraintLayout nested inside the root one; it is a separate view from rootView and from
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userNameTv;

  /**
   * Typed as the app's own CircleImageView, so the layout must use that class for user_portrait_im
   * or bind fails on the cast.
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

  private ActivityUserCenterNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutTv,
      @NonNull TextView bindTv, @NonNull TextView bugTv, @NonNull TextView clearTv,
      @NonNull TextView communityTv, @NonNull TextView contactTv, @NonNull TextView copyAccountTv,
      @NonNull TextView expireTime, @NonNull ImageView faceMaterialCameraBtn,
      @NonNull TextView faceMaterialCancelBtn, @NonNull TextView faceMaterialDelBtn,
      @NonNull TextView faceMaterialEditBtn, @NonNull LinearLayout faceMaterialLayout,
      @NonNull RecyclerView faceMaterialRecycler, @NonNull View letterTip,
      @NonNull FrameLayout mAdContainer, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull TextView privacyTv, @NonNull RelativeLayout relTop, @NonNull TextView settingLogout,
      @NonNull TextView settingWatermarkSwitch,
      @NonNull RelativeLayout settingWatermarkSwitchLayout, @NonNull TextView termsTv,
      @NonNull TextView tvAiAnime, @NonNull TextView tvCollect, @NonNull ImageView userCenterBack,
      @NonNull TextView userCenterLoginBtn, @NonNull FrameLayout userCenterSetting,
      @NonNull RelativeLayout userCenterUnloginLayout, @NonNull TextView userIdTv,
      @NonNull ConstraintLayout userInfoLayout, @NonNull TextView userNameTv,
      @NonNull CircleImageView userPortraitIm, @NonNull AppCompatImageView userVipMark,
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
    this.mAdContainer = mAdContainer;
    this.mRefreshLayout = mRefreshLayout;
    this.privacyTv = privacyTv;
    this.relTop = relTop;
    this.settingLogout = settingLogout;
    this.settingWatermarkSwitch = settingWatermarkSwitch;
    this.settingWatermarkSwitchLayout = settingWatermarkSwitchLayout;
    this.termsTv = termsTv;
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
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete root
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityUserCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself rather than parent, while
    // a non-null parent still supplies matching LayoutParams; passing true would hand parent to
    // bind, which would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_user_center_new, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view tree that holds these ids, not only one from inflate; rootView must itself be
   * a ConstraintLayout for the final cast.
   */
  @NonNull
  public static ActivityUserCenterNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes id before it searches, so at a break id still names the failed lookup.
      // Steps run in field order: with about_tv present but bind_tv absent, the block exits at the
      // second step with id equal to R.id.bind_tv.
      id = R.id.about_tv;
      // findChildViewById yields null when no view with this id is found under rootView, and the
      // check below turns that into a break.
      TextView aboutTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv == null) {
        break missingId;
      }

      id = R.id.bind_tv;
      TextView bindTv = ViewBindings.findChildViewById(rootView, id);
      if (bindTv == null) {
        break missingId;
      }

      id = R.id.bug_tv;
      TextView bugTv = ViewBindings.findChildViewById(rootView, id);
      if (bugTv == null) {
        break missingId;
      }

      id = R.id.clear_tv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.community_tv;
      TextView communityTv = ViewBindings.findChildViewById(rootView, id);
      if (communityTv == null) {
        break missingId;
      }

      id = R.id.contact_tv;
      TextView contactTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTv == null) {
        break missingId;
      }

      id = R.id.copy_account_tv;
      TextView copyAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (copyAccountTv == null) {
        break missingId;
      }

      id = R.id.expire_time;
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

      id = R.id.letter_tip;
      // Looked up as View, so this step can fail only when the view is absent, never on a type
      // mismatch.
      View letterTip = ViewBindings.findChildViewById(rootView, id);
      if (letterTip == null) {
        break missingId;
      }

      id = R.id.mAdContainer;
      FrameLayout mAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (mAdContainer == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      // The target type is SmartRefreshLayout; a different class under mRefreshLayout throws
      // ClassCastException here rather than breaking out with a missing-id message.
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.rel_top;
      RelativeLayout relTop = ViewBindings.findChildViewById(rootView, id);
      if (relTop == null) {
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

      id = R.id.terms_tv;
      TextView termsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsTv == null) {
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

      id = R.id.user_info_layout;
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
      // Needs the app's CircleImageView; an image view of another class here is reported as
      // ClassCastException, since only null triggers the break.
      CircleImageView userPortraitIm = ViewBindings.findChildViewById(rootView, id);
      if (userPortraitIm == null) {
        break missingId;
      }

      id = R.id.user_vip_mark;
      AppCompatImageView userVipMark = ViewBindings.findChildViewById(rootView, id);
      if (userVipMark == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.vip_con;
      ConstraintLayout vipCon = ViewBindings.findChildViewById(rootView, id);
      if (vipCon == null) {
        break missingId;
      }

      id = R.id.vip_time_tv;
      TextView vipTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTimeTv == null) {
        break missingId;
      }

      id = R.id.vip_tv;
      // Last of the 38 lookups; getting past this check means every required view was found.
      TextView vipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTv == null) {
        break missingId;
      }

      // Runs only after all 38 lookups succeed; the cast to ConstraintLayout is the one check of
      // the root's own type.
      return new ActivityUserCenterNewBinding((ConstraintLayout) rootView, aboutTv, bindTv, bugTv,
          clearTv, communityTv, contactTv, copyAccountTv, expireTime, faceMaterialCameraBtn,
          faceMaterialCancelBtn, faceMaterialDelBtn, faceMaterialEditBtn, faceMaterialLayout,
          faceMaterialRecycler, letterTip, mAdContainer, mRefreshLayout, privacyTv, relTop,
          settingLogout, settingWatermarkSwitch, settingWatermarkSwitchLayout, termsTv, tvAiAnime,
          tvCollect, userCenterBack, userCenterLoginBtn, userCenterSetting,
          userCenterUnloginLayout, userIdTv, userInfoLayout, userNameTv, userPortraitIm,
          userVipMark, versionTv, vipCon, vipTimeTv, vipTv);
    }
    // Reached only by a break out of the labeled block. This local shares the label's name without
    // clashing, because labels have their own namespace. getResourceName turns the numeric id into
    // its package:type/entry form, which ends in id/bind_tv in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a partly filled binding; the
    // message carries the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
