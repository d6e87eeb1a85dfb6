/*
 * Binds the fields of an AIFaceCommonTemplatePreviewActivity to the views under a given root. The
 * constructor looks up each id in source, stores the view in the target's field, and for the ten
 * clickable views also keeps its own reference and attaches a DebouncingOnClickListener that
 * forwards the click to target.onClick. unbind reverses this: it nulls every target field, removes
 * the listeners, and drops the kept references. An instance can be unbound only once, because a
 * null target marks it as already cleared.
 */
package com.mobile.kadian.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AIFaceCommonTemplatePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as a sign that the bindings were
   * already released.
   */
  private AIFaceCommonTemplatePreviewActivity target;

  /**
   * Each clickable view is also held here so unbind can still remove its listener after the
   * target's fields have been nulled.
   */
  private View previewSwappingLLView;

  private View mBackIvView;

  private View mFaceAddIvView;

  private View mMaterialATvView;

  private View mMaterialBTvView;

  private View mIvMaterialAView;

  private View mIvMaterialBView;

  private View mReportIvView;

  private View mTvScanCollectionView;

  private View heartIvView;

  @UiThread
  public AIFaceCommonTemplatePreviewActivity_ViewBinding(AIFaceCommonTemplatePreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the layout has no such id, so the activity must
    // check these fields for null before using them.
    target.previewBannerAdContainer = Utils.findOptionalViewAsType(source, R.id.previewBannerAdContainer, "field 'previewBannerAdContainer'", FrameLayout.class);
    target.mIvThumb = Utils.findOptionalViewAsType(source, R.id.mIvThumb, "field 'mIvThumb'", ImageView.class);
    // Required lookup: it throws if the id is missing, so every layout this binds to must contain
    // each clickable view.
    view = Utils.findRequiredView(source, R.id.previewSwappingLL, "method 'onClick'");
    // castView checks the view's type and throws, naming the field, if the view is not a
    // LinearLayout.
    target.previewSwappingLL = Utils.castView(view, R.id.previewSwappingLL, "field 'previewSwappingLL'", LinearLayout.class);
    previewSwappingLLView = view;
    // The debouncing listener drops rapid repeated clicks before doClick runs, so one burst of
    // taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten clickable views call the same onClick, so the activity must tell them apart by
        // the id of v.
        target.onClick(v);
      }
    });
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.mLLAuthor = Utils.findOptionalViewAsType(source, R.id.mLLAuthor, "field 'mLLAuthor'", LinearLayout.class);
    target.mTemplateNameTv = Utils.findOptionalViewAsType(source, R.id.mTemplateNameTv, "field 'mTemplateNameTv'", AppCompatTextView.class);
    // The back button follows the same required, cast, keep and listen pattern as every clickable
    // view.
    view = Utils.findRequiredView(source, R.id.mBackIv, "method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDetailsTv = Utils.findOptionalViewAsType(source, R.id.mDetailsTv, "field 'mDetailsTv'", TextView.class);
    target.mAuthorIconIv = Utils.findOptionalViewAsType(source, R.id.mAuthorIconIv, "field 'mAuthorIconIv'", ImageView.class);
    target.mAuthorNameTv = Utils.findOptionalViewAsType(source, R.id.mAuthorNameTv, "field 'mAuthorNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFaceAddIv, "method 'onClick'");
    target.mFaceAddIv = Utils.castView(view, R.id.mFaceAddIv, "field 'mFaceAddIv'", ImageView.class);
    mFaceAddIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFaceRv = Utils.findOptionalViewAsType(source, R.id.mFaceRv, "field 'mFaceRv'", RecyclerView.class);
    target.mFaceLl = Utils.findOptionalViewAsType(source, R.id.mFaceLl, "field 'mFaceLl'", LinearLayout.class);
    // The two material text views share onClick with the other clickable views rather than having
    // handlers of their own.
    view = Utils.findRequiredView(source, R.id.mMaterialATv, "method 'onClick'");
    target.mMaterialATv = Utils.castView(view, R.id.mMaterialATv, "field 'mMaterialATv'", TextView.class);
    mMaterialATvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMaterialBTv, "method 'onClick'");
    target.mMaterialBTv = Utils.castView(view, R.id.mMaterialBTv, "field 'mMaterialBTv'", TextView.class);
    mMaterialBTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFaceHintIv = Utils.findOptionalViewAsType(source, R.id.mFaceHintIv, "field 'mFaceHintIv'", ImageView.class);
    target.mSwappingTv = Utils.findOptionalViewAsType(source, R.id.mSwappingTv, "field 'mSwappingTv'", AppCompatTextView.class);
    // The two image views for the materials each get their own listener but call the same onClick.
    view = Utils.findRequiredView(source, R.id.mIvMaterialA, "method 'onClick'");
    target.mIvMaterialA = Utils.castView(view, R.id.mIvMaterialA, "field 'mIvMaterialA'", AppCompatImageView.class);
    mIvMaterialAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvMaterialB, "method 'onClick'");
    target.mIvMaterialB = Utils.castView(view, R.id.mIvMaterialB, "field 'mIvMaterialB'", AppCompatImageView.class);
    mIvMaterialBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvPicA = Utils.findOptionalViewAsType(source, R.id.mIvPicA, "field 'mIvPicA'", AppCompatImageView.class);
    target.mIvPicB = Utils.findOptionalViewAsType(source, R.id.mIvPicB, "field 'mIvPicB'", AppCompatImageView.class);
    target.mIvSwapIcon = Utils.findOptionalViewAsType(source, R.id.mIvSwapIcon, "field 'mIvSwapIcon'", AppCompatImageView.class);
    target.mFlPicA = Utils.findOptionalViewAsType(source, R.id.mFlPicA, "field 'mFlPicA'", FrameLayout.class);
    target.mFlPicB = Utils.findOptionalViewAsType(source, R.id.mFlPicB, "field 'mFlPicB'", FrameLayout.class);
    // Uses plain findViewById, so no type check with a descriptive message is made, and a missing
    // id leaves the field null.
    target.mSelectA = source.findViewById(R.id.mSelectA);
    target.mSelectB = source.findViewById(R.id.mSelectB);
    target.mIvArrowA = Utils.findOptionalViewAsType(source, R.id.mIvArrowA, "field 'mIvArrowA'", ImageView.class);
    target.mIvArrowB = Utils.findOptionalViewAsType(source, R.id.mIvArrowB, "field 'mIvArrowB'", ImageView.class);
    target.mLLFaceVideo = Utils.findOptionalViewAsType(source, R.id.mLLFaceVideo, "field 'mLLFaceVideo'", LinearLayout.class);
    target.mFaceRvA = Utils.findOptionalViewAsType(source, R.id.mFaceRvA, "field 'mFaceRvA'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mReportIv, "method 'onClick'");
    target.mReportIv = Utils.castView(view, R.id.mReportIv, "field 'mReportIv'", ImageView.class);
    mReportIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFaceRvB = Utils.findOptionalViewAsType(source, R.id.mFaceRvB, "field 'mFaceRvB'", RecyclerView.class);
    // Like the other required views, this one must be present in the layout or construction fails.
    view = Utils.findRequiredView(source, R.id.mTvScanCollection, "method 'onClick'");
    target.mTvScanCollection = Utils.castView(view, R.id.mTvScanCollection, "field 'mTvScanCollection'", TextView.class);
    mTvScanCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvConsumeCoin = Utils.findOptionalViewAsType(source, R.id.mTvConsumeCoin, "field 'mTvConsumeCoin'", TextView.class);
    target.mConstraintFace = Utils.findOptionalViewAsType(source, R.id.mConstraintFace, "field 'mConstraintFace'", ConstraintLayout.class);
    target.mLLChoose = Utils.findOptionalViewAsType(source, R.id.mLLChoose, "field 'mLLChoose'", LinearLayout.class);
    // The last clickable view bound; its reference is kept like the other nine.
    view = Utils.findRequiredView(source, R.id.heartIv, "method 'onClick'");
    target.heartIv = Utils.castView(view, R.id.heartIv, "field 'heartIv'", ImageView.class);
    heartIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topTitle = Utils.findOptionalViewAsType(source, R.id.topTitle, "field 'topTitle'", Toolbar.class);
    target.mRvMoreImg = Utils.findOptionalViewAsType(source, R.id.mRvMoreImg, "field 'mRvMoreImg'", RecyclerView.class);
    // Bound last; if the layout lacks this id, the field stays null.
    target.rootView = Utils.findOptionalViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    AIFaceCommonTemplatePreviewActivity target = this.target;
    // A second unbind fails fast here instead of nulling fields that may have been bound again
    // elsewhere.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the instance is marked as released even if a later
    // step throws.
    this.target = null;

    // Nulls every bound field, including the optional ones that may already be null, so the
    // activity does not keep its views alive.
    target.previewBannerAdContainer = null;
    target.mIvThumb = null;
    target.previewSwappingLL = null;
    target.refreshLayout = null;
    target.viewPager = null;
    target.mLLAuthor = null;
    target.mTemplateNameTv = null;
    target.mBackIv = null;
    target.mDetailsTv = null;
    target.mAuthorIconIv = null;
    target.mAuthorNameTv = null;
    target.mFaceAddIv = null;
    target.mFaceRv = null;
    target.mFaceLl = null;
    target.mMaterialATv = null;
    target.mMaterialBTv = null;
    target.mFaceHintIv = null;
    target.mSwappingTv = null;
    target.mIvMaterialA = null;
    target.mIvMaterialB = null;
    target.mIvPicA = null;
    target.mIvPicB = null;
    target.mIvSwapIcon = null;
    target.mFlPicA = null;
    target.mFlPicB = null;
    target.mSelectA = null;
    target.mSelectB = null;
    target.mIvArrowA = null;
    target.mIvArrowB = null;
    target.mLLFaceVideo = null;
    target.mFaceRvA = null;
    target.mReportIv = null;
    target.mFaceRvB = null;
    target.mTvScanCollection = null;
    target.mTvConsumeCoin = null;
    target.mConstraintFace = null;
    target.mLLChoose = null;
    target.heartIv = null;
    target.topTitle = null;
    target.mRvMoreImg = null;
    target.rootView = null;

    // Listeners are removed through the kept references, because the target's fields were already
    // nulled above.
    previewSwappingLLView.setOnClickListener(null);
    previewSwappingLLView = null;
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    mFaceAddIvView.setOnClickListener(null);
    mFaceAddIvView = null;
    mMaterialATvView.setOnClickListener(null);
    mMaterialATvView = null;
    mMaterialBTvView.setOnClickListener(null);
    mMaterialBTvView = null;
    mIvMaterialAView.setOnClickListener(null);
    mIvMaterialAView = null;
    mIvMaterialBView.setOnClickListener(null);
    mIvMaterialBView = null;
    mReportIvView.setOnClickListener(null);
    mReportIvView = null;
    mTvScanCollectionView.setOnClickListener(null);
    mTvScanCollectionView = null;
    // Removing the last listener and reference leaves nothing here that points at the activity or
    // its views.
    heartIvView.setOnClickListener(null);
    heartIvView = null;
  }
}
