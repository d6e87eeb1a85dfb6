/*
 * Wraps the template preview layout's view tree in an object whose final fields reach its named
 * descendants directly, including a ViewPager2, a Toolbar and a SmartRefreshLayout. Either inflate
 * overload creates the tree and hands its root to bind, which resolves each id one after another
 * and builds the binding only when every lookup succeeds. The root is held twice: as the private
 * rootView_ that getRoot returns and as the public rootView field. A missing id stops the walk and
 * is reported by resource name in a NullPointerException, so no field of a returned binding is
 * null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.kadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAiFaceCommonTemplatePreviewBinding implements ViewBinding {
  /**
   * Backing field for getRoot; it is set from the same root view as the public rootView field, so
   * both name one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView faceHintIv;

  @NonNull
  public final ImageView heartIv;

  @NonNull
  public final LinearLayout llAuthor;

  @NonNull
  public final ConstraintLayout mConstraintFace;

  @NonNull
  public final FrameLayout mFlPicA;

  @NonNull
  public final FrameLayout mFlPicB;

  @NonNull
  public final ImageView mIvArrowA;

  @NonNull
  public final ImageView mIvArrowB;

  @NonNull
  public final AppCompatImageView mIvMaterialA;

  @NonNull
  public final AppCompatImageView mIvMaterialB;

  @NonNull
  public final AppCompatImageView mIvPicA;

  @NonNull
  public final AppCompatImageView mIvPicB;

  @NonNull
  public final AppCompatImageView mIvSwapIcon;

  @NonNull
  public final LinearLayout mLLChoose;

  @NonNull
  public final LinearLayout mLLFaceVideo;

  @NonNull
  public final RecyclerView mRvMoreImg;

  /**
   * Declared as plain View, so any view class under id mSelectA satisfies the lookup and this
   * field can never cause a ClassCastException.
   */
  @NonNull
  public final View mSelectA;

  @NonNull
  public final View mSelectB;

  @NonNull
  public final TextView mTvScanCollection;

  @NonNull
  public final TextView materialATv;

  @NonNull
  public final TextView materialBTv;

  @NonNull
  public final AppCompatImageView previewAuthorIconIv;

  @NonNull
  public final TextView previewAuthorNameIv;

  @NonNull
  public final FrameLayout previewBannerAdContainer;

  @NonNull
  public final TextView previewDetailsTv;

  @NonNull
  public final ImageView previewFaceAddIv;

  @NonNull
  public final LinearLayout previewFaceLl;

  @NonNull
  public final RecyclerView previewFaceRv;

  @NonNull
  public final RecyclerView previewFaceRvA;

  @NonNull
  public final RecyclerView previewFaceRvB;

  @NonNull
  public final LinearLayout previewSwappingLl;

  @NonNull
  public final AppCompatTextView previewSwappingTv;

  /**
   * View class from the SmartRefresh library; the lookup casts to it, so the view at id
   * refreshLayout must be this class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView reportIv;

  /**
   * Unlike every other public field, this one is not found by id but taken from the view passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView titleBackIv;

  @NonNull
  public final AppCompatTextView titleTemplatePreviewNameTv;

  /**
   * Filled from id top_title, so searching the layout for topTitle will not find it.
   */
  @NonNull
  public final Toolbar topTitle;

  @NonNull
  public final TextView tvConsumeCoin;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which passes a non-null view for each parameter.
   * Several neighbouring parameters share a type, such as mFlPicA and mFlPicB, so swapped
   * arguments would compile and silently bind the wrong views.
   */
  private ActivityAiFaceCommonTemplatePreviewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView faceHintIv, @NonNull ImageView heartIv, @NonNull LinearLayout llAuthor,
      @NonNull ConstraintLayout mConstraintFace, @NonNull FrameLayout mFlPicA,
      @NonNull FrameLayout mFlPicB, @NonNull ImageView mIvArrowA, @NonNull ImageView mIvArrowB,
      @NonNull AppCompatImageView mIvMaterialA, @NonNull AppCompatImageView mIvMaterialB,
      @NonNull AppCompatImageView mIvPicA, @NonNull AppCompatImageView mIvPicB,
      @NonNull AppCompatImageView mIvSwapIcon, @NonNull LinearLayout mLLChoose,
      @NonNull LinearLayout mLLFaceVideo, @NonNull RecyclerView mRvMoreImg, @NonNull View mSelectA,
      @NonNull View mSelectB, @NonNull TextView mTvScanCollection, @NonNull TextView materialATv,
      @NonNull TextView materialBTv, @NonNull AppCompatImageView previewAuthorIconIv,
      @NonNull TextView previewAuthorNameIv, @NonNull FrameLayout previewBannerAdContainer,
      @NonNull TextView previewDetailsTv, @NonNull ImageView previewFaceAddIv,
      @NonNull LinearLayout previewFaceLl, @NonNull RecyclerView previewFaceRv,
      @NonNull RecyclerView previewFaceRvA, @NonNull RecyclerView previewFaceRvB,
      @NonNull LinearLayout previewSwappingLl, @NonNull AppCompatTextView previewSwappingTv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView reportIv,
      @NonNull ConstraintLayout rootView, @NonNull ImageView titleBackIv,
      @NonNull AppCompatTextView titleTemplatePreviewNameTv, @NonNull Toolbar topTitle,
      @NonNull TextView tvConsumeCoin, @NonNull ViewPager2 viewPager) {
    this.rootView_ = rootView_;
    this.faceHintIv = faceHintIv;
    this.heartIv = heartIv;
    this.llAuthor = llAuthor;
    this.mConstraintFace = mConstraintFace;
    this.mFlPicA = mFlPicA;
    this.mFlPicB = mFlPicB;
    this.mIvArrowA = mIvArrowA;
    this.mIvArrowB = mIvArrowB;
    this.mIvMaterialA = mIvMaterialA;
    this.mIvMaterialB = mIvMaterialB;
    this.mIvPicA = mIvPicA;
    this.mIvPicB = mIvPicB;
    this.mIvSwapIcon = mIvSwapIcon;
    this.mLLChoose = mLLChoose;
    this.mLLFaceVideo = mLLFaceVideo;
    this.mRvMoreImg = mRvMoreImg;
    this.mSelectA = mSelectA;
    this.mSelectB = mSelectB;
    this.mTvScanCollection = mTvScanCollection;
    this.materialATv = materialATv;
    this.materialBTv = materialBTv;
    this.previewAuthorIconIv = previewAuthorIconIv;
    this.previewAuthorNameIv = previewAuthorNameIv;
    this.previewBannerAdContainer = previewBannerAdContainer;
    this.previewDetailsTv = previewDetailsTv;
    this.previewFaceAddIv = previewFaceAddIv;
    this.previewFaceLl = previewFaceLl;
    this.previewFaceRv = previewFaceRv;
    this.previewFaceRvA = previewFaceRvA;
    this.previewFaceRvB = previewFaceRvB;
    this.previewSwappingLl = previewSwappingLl;
    this.previewSwappingTv = previewSwappingTv;
    this.refreshLayout = refreshLayout;
    this.reportIv = reportIv;
    this.rootView = rootView;
    this.titleBackIv = titleBackIv;
    this.titleTemplatePreviewNameTv = titleTemplatePreviewNameTv;
    this.topTitle = topTitle;
    this.tvConsumeCoin = tvConsumeCoin;
    this.viewPager = viewPager;
  }

  /**
   * Returns rootView_, the same object that was handed to bind or created by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Same as the three-argument overload with no parent and no attachment. The returned root is
   * unattached and has no layout params from a container until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityAiFaceCommonTemplatePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFaceCommonTemplatePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent; when present,
    // parent is used only to build layout params for that root.
    View root = inflater.inflate(R.layout.activity_ai_face_common_template_preview, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order with ViewBindings.findChildViewById, which searches
   * the root's descendants rather than the root itself. The generic return is cast to the declared
   * local type, so a view of the wrong class at an id throws ClassCastException here, not the
   * NullPointerException below.
   */
  @NonNull
  public static ActivityAiFaceCommonTemplatePreviewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The only way out of this block without a break is the return at its end, so reaching the
    // code after it means some id was missing.
    missingId: {
      // Views found before a missing one are dropped, since nothing is built until the last lookup
      // succeeds.
      id = R.id.faceHintIv;
      ImageView faceHintIv = ViewBindings.findChildViewById(rootView, id);
      if (faceHintIv == null) {
        break missingId;
      }

      id = R.id.heartIv;
      ImageView heartIv = ViewBindings.findChildViewById(rootView, id);
      if (heartIv == null) {
        break missingId;
      }

      id = R.id.llAuthor;
      LinearLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.mConstraintFace;
      ConstraintLayout mConstraintFace = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintFace == null) {
        break missingId;
      }

      // The A and B variants here and below are separate ids; each must exist on its own, and a
      // layout that keeps only one side fails at the other's lookup.
      id = R.id.mFlPicA;
      FrameLayout mFlPicA = ViewBindings.findChildViewById(rootView, id);
      if (mFlPicA == null) {
        break missingId;
      }

      id = R.id.mFlPicB;
      FrameLayout mFlPicB = ViewBindings.findChildViewById(rootView, id);
      if (mFlPicB == null) {
        break missingId;
      }

      id = R.id.mIvArrowA;
      ImageView mIvArrowA = ViewBindings.findChildViewById(rootView, id);
      if (mIvArrowA == null) {
        break missingId;
      }

      id = R.id.mIvArrowB;
      ImageView mIvArrowB = ViewBindings.findChildViewById(rootView, id);
      if (mIvArrowB == null) {
        break missingId;
      }

      id = R.id.mIvMaterialA;
      AppCompatImageView mIvMaterialA = ViewBindings.findChildViewById(rootView, id);
      if (mIvMaterialA == null) {
        break missingId;
      }

      id = R.id.mIvMaterialB;
      AppCompatImageView mIvMaterialB = ViewBindings.findChildViewById(rootView, id);
      if (mIvMaterialB == null) {
        break missingId;
      }

      id = R.id.mIvPicA;
      AppCompatImageView mIvPicA = ViewBindings.findChildViewById(rootView, id);
      if (mIvPicA == null) {
        break missingId;
      }

      id = R.id.mIvPicB;
      AppCompatImageView mIvPicB = ViewBindings.findChildViewById(rootView, id);
      if (mIvPicB == null) {
        break missingId;
      }

      id = R.id.mIvSwapIcon;
      AppCompatImageView mIvSwapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIvSwapIcon == null) {
        break missingId;
      }

      id = R.id.mLLChoose;
      LinearLayout mLLChoose = ViewBindings.findChildViewById(rootView, id);
      if (mLLChoose == null) {
        break missingId;
      }

      id = R.id.mLLFaceVideo;
      LinearLayout mLLFaceVideo = ViewBindings.findChildViewById(rootView, id);
      if (mLLFaceVideo == null) {
        break missingId;
      }

      id = R.id.mRvMoreImg;
      RecyclerView mRvMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (mRvMoreImg == null) {
        break missingId;
      }

      id = R.id.mSelectA;
      // Typed as plain View, so this lookup can fail only if the id is absent, never because of
      // the view's class.
      View mSelectA = ViewBindings.findChildViewById(rootView, id);
      if (mSelectA == null) {
        break missingId;
      }

      id = R.id.mSelectB;
      View mSelectB = ViewBindings.findChildViewById(rootView, id);
      if (mSelectB == null) {
        break missingId;
      }

      id = R.id.mTvScanCollection;
      TextView mTvScanCollection = ViewBindings.findChildViewById(rootView, id);
      if (mTvScanCollection == null) {
        break missingId;
      }

      id = R.id.materialATv;
      TextView materialATv = ViewBindings.findChildViewById(rootView, id);
      if (materialATv == null) {
        break missingId;
      }

      id = R.id.materialBTv;
      TextView materialBTv = ViewBindings.findChildViewById(rootView, id);
      if (materialBTv == null) {
        break missingId;
      }

      id = R.id.previewAuthorIconIv;
      AppCompatImageView previewAuthorIconIv = ViewBindings.findChildViewById(rootView, id);
      if (previewAuthorIconIv == null) {
        break missingId;
      }

      id = R.id.previewAuthorNameIv;
      TextView previewAuthorNameIv = ViewBindings.findChildViewById(rootView, id);
      if (previewAuthorNameIv == null) {
        break missingId;
      }

      id = R.id.previewBannerAdContainer;
      FrameLayout previewBannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewBannerAdContainer == null) {
        break missingId;
      }

      id = R.id.previewDetailsTv;
      TextView previewDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (previewDetailsTv == null) {
        break missingId;
      }

      id = R.id.previewFaceAddIv;
      ImageView previewFaceAddIv = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceAddIv == null) {
        break missingId;
      }

      id = R.id.previewFaceLl;
      LinearLayout previewFaceLl = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceLl == null) {
        break missingId;
      }

      id = R.id.previewFaceRv;
      RecyclerView previewFaceRv = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceRv == null) {
        break missingId;
      }

      id = R.id.previewFaceRvA;
      RecyclerView previewFaceRvA = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceRvA == null) {
        break missingId;
      }

      id = R.id.previewFaceRvB;
      RecyclerView previewFaceRvB = ViewBindings.findChildViewById(rootView, id);
      if (previewFaceRvB == null) {
        break missingId;
      }

      id = R.id.previewSwappingLl;
      LinearLayout previewSwappingLl = ViewBindings.findChildViewById(rootView, id);
      if (previewSwappingLl == null) {
        break missingId;
      }

      id = R.id.previewSwappingTv;
      AppCompatTextView previewSwappingTv = ViewBindings.findChildViewById(rootView, id);
      if (previewSwappingTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // A refresh widget of another class at this id would throw ClassCastException when assigned
      // to this SmartRefreshLayout variable.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reportIv;
      ImageView reportIv = ViewBindings.findChildViewById(rootView, id);
      if (reportIv == null) {
        break missingId;
      }

      // The root is cast here for the public rootView field and cast again in the constructor call
      // for rootView_, so both hold the same object. If the root is not a ConstraintLayout, this
      // cast throws before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleBackIv;
      ImageView titleBackIv = ViewBindings.findChildViewById(rootView, id);
      if (titleBackIv == null) {
        break missingId;
      }

      id = R.id.titleTemplatePreviewNameTv;
      AppCompatTextView titleTemplatePreviewNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplatePreviewNameTv == null) {
        break missingId;
      }

      // The id is top_title while the field is topTitle; renaming one without the other makes this
      // lookup fail.
      id = R.id.top_title;
      Toolbar topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tvConsumeCoin;
      TextView tvConsumeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeCoin == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds does control reach the constructor call.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list, with rootLayout in the rootView
      // slot between reportIv and titleBackIv.
      return new ActivityAiFaceCommonTemplatePreviewBinding((ConstraintLayout) rootView,
          faceHintIv, heartIv, llAuthor, mConstraintFace, mFlPicA, mFlPicB, mIvArrowA, mIvArrowB,
          mIvMaterialA, mIvMaterialB, mIvPicA, mIvPicB, mIvSwapIcon, mLLChoose, mLLFaceVideo,
          mRvMoreImg, mSelectA, mSelectB, mTvScanCollection, materialATv, materialBTv,
          previewAuthorIconIv, previewAuthorNameIv, previewBannerAdContainer, previewDetailsTv,
          previewFaceAddIv, previewFaceLl, previewFaceRv, previewFaceRvA, previewFaceRvB,
          previewSwappingLl, previewSwappingTv, refreshLayout, reportIv, rootLayout, titleBackIv,
          titleTemplatePreviewNameTv, topTitle, tvConsumeCoin, viewPager);
    }
    // getResourceName turns the int id into a name of the form package:type/entry; for example, a
    // missing viewPager gives a message ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause. The
    // message names only the first missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
