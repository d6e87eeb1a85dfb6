/*
 * Binds the fr_mine layout to typed references for its child views, so callers reach them without
 * their own findViewById calls. Callers get an instance from one of the inflate overloads, which
 * build the view tree and pass it to bind. They can also call bind directly on a tree inflated
 * elsewhere. bind resolves every listed ID under the root and only then calls the private
 * constructor, so every public field of a returned instance is non-null. The first missing ID
 * aborts with a NullPointerException that names it.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Instances hold only final references, so they cannot be re-pointed at other views after bind has
 * built them.
 */
public final class FrMineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given root to FrameLayout, so
   * fr_mine's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bugTv;

  @NonNull
  public final ConstraintLayout consCoin;

  @NonNull
  public final ConstraintLayout consCollection;

  @NonNull
  public final TextView contactTv;

  @NonNull
  public final TextView copyAccountTv;

  /**
   * A Lottie animation view. The binding only locates it, and loading or playing an animation is
   * left to the caller.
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

  /**
   * The binding only finds this RecyclerView. A RecyclerView shows no items until the caller sets
   * a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView faceMaterialRecycler;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivFavorate;

  /**
   * Declared as plain View, so it can be any view type in the layout, but callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View letterTip;

  @NonNull
  public final ConstraintLayout mConstraintGetVip;

  @NonNull
  public final AppCompatImageView mIvSvipUpgrade;

  @NonNull
  public final AppCompatTextView mTvGetVip;

  @NonNull
  public final TextView mTvJoinCommunity;

  @NonNull
  public final TextView mTvVipDes;

  @NonNull
  public final TextView myWork;

  @NonNull
  public final TextView rateUsTv;

  /**
   * Like faceMaterialRecycler, this list stays empty until the caller supplies a layout manager
   * and an adapter.
   */
  @NonNull
  public final RecyclerView rvCommunity;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final TextView submitMaterialTv;

  /**
   * A Toolbar from appcompat. If the XML declares a different widget under this ID, the assignment
   * in bind fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Toolbar title;

  @NonNull
  public final TextView tvAiAnime;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvFavorate;

  @NonNull
  public final ImageView userCenterBack;

  @NonNull
  public final TextView userCenterLoginBtn;

  @NonNull
  public final FrameLayout userCenterSetting;

  @NonNull
  public final TextView userIdTv;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final AppCompatImageView userPortraitIm;

  @NonNull
  public final AppCompatImageView userVipMark;

  private FrMineBinding(@NonNull FrameLayout rootView, @NonNull TextView bugTv,
      @NonNull ConstraintLayout consCoin, @NonNull ConstraintLayout consCollection,
      @NonNull TextView contactTv, @NonNull TextView copyAccountTv,
      @NonNull LottieAnimationView diamondView, @NonNull TextView expireTime,
      @NonNull ImageView faceMaterialCameraBtn, @NonNull TextView faceMaterialCancelBtn,
      @NonNull TextView faceMaterialDelBtn, @NonNull TextView faceMaterialEditBtn,
      @NonNull LinearLayout faceMaterialLayout, @NonNull RecyclerView faceMaterialRecycler,
      @NonNull AppCompatImageView ivCoin, @NonNull AppCompatImageView ivFavorate,
      @NonNull View letterTip, @NonNull ConstraintLayout mConstraintGetVip,
      @NonNull AppCompatImageView mIvSvipUpgrade, @NonNull AppCompatTextView mTvGetVip,
      @NonNull TextView mTvJoinCommunity, @NonNull TextView mTvVipDes, @NonNull TextView myWork,
      @NonNull TextView rateUsTv, @NonNull RecyclerView rvCommunity, @NonNull TextView settingTv,
      @NonNull TextView submitMaterialTv, @NonNull Toolbar title, @NonNull TextView tvAiAnime,
      @NonNull TextView tvCoin, @NonNull TextView tvCoinNum, @NonNull TextView tvCollect,
      @NonNull TextView tvCollectNum, @NonNull TextView tvFavorate,
      @NonNull ImageView userCenterBack, @NonNull TextView userCenterLoginBtn,
      @NonNull FrameLayout userCenterSetting, @NonNull TextView userIdTv,
      @NonNull ConstraintLayout userInfoLayout, @NonNull TextView userNameTv,
      @NonNull AppCompatImageView userPortraitIm, @NonNull AppCompatImageView userVipMark) {
    this.rootView = rootView;
    this.bugTv = bugTv;
    this.consCoin = consCoin;
    this.consCollection = consCollection;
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
    this.ivCoin = ivCoin;
    this.ivFavorate = ivFavorate;
    this.letterTip = letterTip;
    this.mConstraintGetVip = mConstraintGetVip;
    this.mIvSvipUpgrade = mIvSvipUpgrade;
    this.mTvGetVip = mTvGetVip;
    this.mTvJoinCommunity = mTvJoinCommunity;
    this.mTvVipDes = mTvVipDes;
    this.myWork = myWork;
    this.rateUsTv = rateUsTv;
    this.rvCommunity = rvCommunity;
    this.settingTv = settingTv;
    this.submitMaterialTv = submitMaterialTv;
    this.title = title;
    this.tvAiAnime = tvAiAnime;
    this.tvCoin = tvCoin;
    this.tvCoinNum = tvCoinNum;
    this.tvCollect = tvCollect;
    this.tvCollectNum = tvCollectNum;
    this.tvFavorate = tvFavorate;
    this.userCenterBack = userCenterBack;
    this.userCenterLoginBtn = userCenterLoginBtn;
    this.userCenterSetting = userCenterSetting;
    this.userIdTv = userIdTv;
    this.userInfoLayout = userInfoLayout;
    this.userNameTv = userNameTv;
    this.userPortraitIm = userPortraitIm;
    this.userVipMark = userVipMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows ViewBinding's View return type to FrameLayout, so callers can use FrameLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static FrMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach. With no parent, LayoutInflater has nothing to build the
    // root's layout params from, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here, and adding the view by hand below, keeps the return value the inflated
    // root. With true, LayoutInflater would return parent instead, and bind would search and cast
    // the wrong view. Parent still supplies the layout params when it is given.
    View root = inflater.inflate(R.layout.fr_mine, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. Parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // If bind throws here, a view added under attachToParent has already been placed in parent.
    return bind(root);
  }

  @NonNull
  public static FrMineBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Every failed check breaks out of this labeled block to the throw below, with id still
    // holding the ID that failed. Control cannot leave the block normally, because it ends in a
    // return.
    missingId: {
      // id is set before each lookup so that a break reports exactly this one. For example, if
      // bug_tv is found but cons_coin is absent, the block breaks at cons_coin and the message
      // names cons_coin, even if later IDs are absent too.
      id = R.id.bug_tv;
      // findChildViewById returns a generic type. A view of the wrong class under this ID
      // therefore fails at this assignment with ClassCastException, not through the null check.
      TextView bugTv = ViewBindings.findChildViewById(rootView, id);
      if (bugTv == null) {
        break missingId;
      }

      id = R.id.cons_coin;
      ConstraintLayout consCoin = ViewBindings.findChildViewById(rootView, id);
      if (consCoin == null) {
        break missingId;
      }

      id = R.id.cons_collection;
      ConstraintLayout consCollection = ViewBindings.findChildViewById(rootView, id);
      if (consCollection == null) {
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

      // The order of these checks decides which ID is reported when several are missing.
      id = R.id.diamond_view;
      LottieAnimationView diamondView = ViewBindings.findChildViewById(rootView, id);
      if (diamondView == null) {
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

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_favorate;
      AppCompatImageView ivFavorate = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorate == null) {
        break missingId;
      }

      id = R.id.letter_tip;
      // No narrowing is needed here because the field is typed View.
      View letterTip = ViewBindings.findChildViewById(rootView, id);
      if (letterTip == null) {
        break missingId;
      }

      id = R.id.m_constraint_get_vip;
      ConstraintLayout mConstraintGetVip = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintGetVip == null) {
        break missingId;
      }

      id = R.id.m_iv_svip_upgrade;
      AppCompatImageView mIvSvipUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (mIvSvipUpgrade == null) {
        break missingId;
      }

      id = R.id.m_tv_get_vip;
      AppCompatTextView mTvGetVip = ViewBindings.findChildViewById(rootView, id);
      if (mTvGetVip == null) {
        break missingId;
      }

      id = R.id.m_tv_join_community;
      TextView mTvJoinCommunity = ViewBindings.findChildViewById(rootView, id);
      if (mTvJoinCommunity == null) {
        break missingId;
      }

      id = R.id.m_tv_vip_des;
      TextView mTvVipDes = ViewBindings.findChildViewById(rootView, id);
      if (mTvVipDes == null) {
        break missingId;
      }

      id = R.id.my_work;
      TextView myWork = ViewBindings.findChildViewById(rootView, id);
      if (myWork == null) {
        break missingId;
      }

      id = R.id.rate_us_tv;
      TextView rateUsTv = ViewBindings.findChildViewById(rootView, id);
      if (rateUsTv == null) {
        break missingId;
      }

      id = R.id.rv_community;
      RecyclerView rvCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunity == null) {
        break missingId;
      }

      id = R.id.setting_tv;
      TextView settingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.submit_material_tv;
      TextView submitMaterialTv = ViewBindings.findChildViewById(rootView, id);
      if (submitMaterialTv == null) {
        break missingId;
      }

      // A Toolbar. A non-Toolbar view under this ID fails at the assignment rather than at the
      // null check.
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

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect_num;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_favorate;
      TextView tvFavorate = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorate == null) {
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

      // The settings entry is looked up as a FrameLayout container, not as a TextView.
      id = R.id.user_center_setting;
      FrameLayout userCenterSetting = ViewBindings.findChildViewById(rootView, id);
      if (userCenterSetting == null) {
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
      AppCompatImageView userPortraitIm = ViewBindings.findChildViewById(rootView, id);
      if (userPortraitIm == null) {
        break missingId;
      }

      // The last check. Passing it means every one of the views above was found.
      id = R.id.user_vip_mark;
      AppCompatImageView userVipMark = ViewBindings.findChildViewById(rootView, id);
      if (userVipMark == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes fr_mine's root is a FrameLayout
      // and throws ClassCastException otherwise.
      return new FrMineBinding((FrameLayout) rootView, bugTv, consCoin, consCollection, contactTv,
          copyAccountTv, diamondView, expireTime, faceMaterialCameraBtn, faceMaterialCancelBtn,
          faceMaterialDelBtn, faceMaterialEditBtn, faceMaterialLayout, faceMaterialRecycler, ivCoin,
          ivFavorate, letterTip, mConstraintGetVip, mIvSvipUpgrade, mTvGetVip, mTvJoinCommunity,
          mTvVipDes, myWork, rateUsTv, rvCommunity, settingTv, submitMaterialTv, title, tvAiAnime,
          tvCoin, tvCoinNum, tvCollect, tvCollectNum, tvFavorate, userCenterBack, userCenterLoginBtn,
          userCenterSetting, userIdTv, userInfoLayout, userNameTv, userPortraitIm, userVipMark);
    }
    // getResourceName turns the int ID into its full resource name, which ends in id/ followed by
    // the entry name, for example id/cons_coin. The message is readable because of this
    // conversion.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it. It signals a layout that no
    // longer matches this binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
