/*
 * Holds typed references to the views of the fragment_mine layout, so callers can use fields
 * instead of repeated id lookups. An instance can only be created through bind, which searches a
 * root view for each required id and passes the views it finds to the private constructor. The two
 * inflate overloads first build the view tree from the layout resource, then hand its root to
 * bind. The root must be a ConstraintLayout and every listed child must be present, or bind throws
 * before any object exists. After construction the fields never change, and getRoot returns that
 * same root view for the caller to show or attach.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;
import com.mobile.kadian.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. It is the same
   * object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is assigned once, by the constructor, from a lookup in bind that
   * already rejected null, so each field holds a live view from this instance's tree.
   */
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
   * Declared only as View, so code using it sees just the View API unless it casts to a narrower
   * type.
   */
  @NonNull
  public final View letterTip;

  @NonNull
  public final FrameLayout mAdContainer;

  /**
   * Stored as the third-party SmartRefreshLayout type, so its refresh API can be used directly
   * without a cast.
   */
  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView settingLogout;

  @NonNull
  public final TextView settingWatermarkSwitch;

  @NonNull
  public final RelativeLayout settingWatermarkSwitchLayout;

  @NonNull
  public final TextView termsTv;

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
   * Typed as the app's own CircleImageView, so any method specific to that class is available
   * without a cast.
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

  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutTv,
      @NonNull TextView bindTv, @NonNull TextView bugTv, @NonNull TextView clearTv,
      @NonNull TextView communityTv, @NonNull TextView contactTv, @NonNull TextView copyAccountTv,
      @NonNull TextView expireTime, @NonNull ImageView faceMaterialCameraBtn,
      @NonNull TextView faceMaterialCancelBtn, @NonNull TextView faceMaterialDelBtn,
      @NonNull TextView faceMaterialEditBtn, @NonNull LinearLayout faceMaterialLayout,
      @NonNull RecyclerView faceMaterialRecycler, @NonNull View letterTip,
      @NonNull FrameLayout mAdContainer, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull TextView privacyTv, @NonNull NestedScrollView scrollView,
      @NonNull TextView settingLogout, @NonNull TextView settingWatermarkSwitch,
      @NonNull RelativeLayout settingWatermarkSwitchLayout, @NonNull TextView termsTv,
      @NonNull Toolbar title, @NonNull TextView tvAiAnime, @NonNull TextView tvCollect,
      @NonNull ImageView userCenterBack, @NonNull TextView userCenterLoginBtn,
      @NonNull FrameLayout userCenterSetting, @NonNull RelativeLayout userCenterUnloginLayout,
      @NonNull TextView userIdTv, @NonNull ConstraintLayout userInfoLayout,
      @NonNull TextView userNameTv, @NonNull CircleImageView userPortraitIm,
      @NonNull AppCompatImageView userVipMark, @NonNull TextView versionTv,
      @NonNull ConstraintLayout vipCon, @NonNull TextView vipTimeTv, @NonNull TextView vipTv) {
    // Plain assignments with no checks or copying; the binding shares each view object with the
    // live view hierarchy rather than owning a separate copy.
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
    this.scrollView = scrollView;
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
   * Satisfies ViewBinding by returning the stored root with its narrow ConstraintLayout type.
   * Repeated calls return the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment. Layout parameters declared on
   * the root element are then not resolved against any parent, so the caller must attach the
   * returned root itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent. When attachToParent is true, parent must
   * be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater so the call returns the layout's own root rather than
    // the parent. Passing true would make inflate return parent, and bind would then search the
    // wrong view. A non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attachment is done by hand after inflation so the root can be added to parent and still be
    // the view passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view or a root of the wrong type surfaces here as an exception from bind, after
    // the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Checks an already built view tree, such as one inflated elsewhere or restored by a fragment.
   * rootView must be the root of a fragment_mine layout.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // Java labelled block: each break leaves the block at once, skipping the constructor call and
    // landing on the error path below. On success the return exits the method, so the lines after
    // the block run only on failure.
    missingId: {
      // id is reassigned before every lookup, so on a break it still holds the id that failed. For
      // example, if aboutTv and bindTv are found but bugTv is not, the loop stops with id equal to
      // R.id.bugTv, and the remaining ids are never searched.
      id = R.id.aboutTv;
      // ViewBindings.findChildViewById searches the children of rootView and skips rootView
      // itself. A root that happens to carry one of these ids therefore does not satisfy the
      // lookup.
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
      // Each lookup's result type is inferred from the local variable it is stored in. A view with
      // this id but of an incompatible class fails with a ClassCastException at the assignment,
      // not through the missing-id path.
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
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.privacyTv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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
      // Expects the AndroidX Toolbar class. A platform Toolbar with the same id in the layout
      // would fail with a cast error here.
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

      // The cast assumes the layout root is a ConstraintLayout. A different root type throws
      // ClassCastException here, even after all of the child views were found.
      return new FragmentMineBinding((ConstraintLayout) rootView, aboutTv, bindTv, bugTv, clearTv,
          communityTv, contactTv, copyAccountTv, expireTime, faceMaterialCameraBtn,
          faceMaterialCancelBtn, faceMaterialDelBtn, faceMaterialEditBtn, faceMaterialLayout,
          faceMaterialRecycler, letterTip, mAdContainer, mRefreshLayout, privacyTv, scrollView,
          settingLogout, settingWatermarkSwitch, settingWatermarkSwitchLayout, termsTv, title,
          tvAiAnime, tvCollect, userCenterBack, userCenterLoginBtn, userCenterSetting,
          userCenterUnloginLayout, userIdTv, userInfoLayout, userNameTv, userPortraitIm,
          userVipMark, versionTv, vipCon, vipTimeTv, vipTv);
    }
    // getResourceName turns the numeric id into a readable name in package:type/entry form, such
    // as one ending in id/bugTv. That lets the message show which view is absent without anyone
    // having to look up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers cannot tell it apart by type from other null
    // failures. A single missing view makes the whole binding unusable; no partial object is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
