/*
 * Holds typed references to the views of the activity_ai_face_template_search layout, whose root
 * is a LinearLayout. inflate builds the tree from the layout resource and passes its root to bind;
 * bind can also be called on any tree already built from the same layout. bind resolves 17
 * descendant views by id, one after another, and constructs the binding only when all are present.
 * Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.mobile.kadian.R;
import com.mobile.kadian.view.rv.CustomStaggeredGridRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * After construction, an instance is a read-only set of view references. It does not own the
 * views, and every binding made from the same tree shares them.
 */
public final class ActivityAiFaceTemplateSearchBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned once from the id of the matching name. bind only
   * builds an object when none of them would be null.
   */
  @NonNull
  public final MaterialCardView adContainer;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TagFlowLayout historyFlowLayout;

  @NonNull
  public final TagFlowLayout hotFlowLayout;

  @NonNull
  public final ImageView mIvDeleteHistory;

  @NonNull
  public final LinearLayout mLLDefault;

  @NonNull
  public final AppCompatTextView searchCancelTv;

  @NonNull
  public final ConstraintLayout searchHistoryCons;

  @NonNull
  public final ConstraintLayout searchHotCons;

  @NonNull
  public final AppCompatImageView searchInputClearIv;

  @NonNull
  public final AppCompatEditText searchInputTv;

  @NonNull
  public final SwipeRefreshLayout searchRefreshLayout;

  @NonNull
  public final CustomStaggeredGridRecyclerView searchTemplateRv;

  @NonNull
  public final ImageView titleMemberIm;

  @NonNull
  public final ImageView titleUserIm;

  @NonNull
  public final TextView txtHistory;

  @NonNull
  public final TextView txtHot;

  /**
   * Reached only from bind, after all lookups have succeeded. The positional arguments in bind
   * must follow this parameter order, since several neighbours share a type, such as the two
   * TagFlowLayouts or the two ConstraintLayouts, and a swap would not be caught when compiling.
   */
  private ActivityAiFaceTemplateSearchBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView adContainer, @NonNull RelativeLayout container,
      @NonNull TagFlowLayout historyFlowLayout, @NonNull TagFlowLayout hotFlowLayout,
      @NonNull ImageView mIvDeleteHistory, @NonNull LinearLayout mLLDefault,
      @NonNull AppCompatTextView searchCancelTv, @NonNull ConstraintLayout searchHistoryCons,
      @NonNull ConstraintLayout searchHotCons, @NonNull AppCompatImageView searchInputClearIv,
      @NonNull AppCompatEditText searchInputTv, @NonNull SwipeRefreshLayout searchRefreshLayout,
      @NonNull CustomStaggeredGridRecyclerView searchTemplateRv, @NonNull ImageView titleMemberIm,
      @NonNull ImageView titleUserIm, @NonNull TextView txtHistory, @NonNull TextView txtHot) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.container = container;
    this.historyFlowLayout = historyFlowLayout;
    this.hotFlowLayout = hotFlowLayout;
    this.mIvDeleteHistory = mIvDeleteHistory;
    this.mLLDefault = mLLDefault;
    this.searchCancelTv = searchCancelTv;
    this.searchHistoryCons = searchHistoryCons;
    this.searchHotCons = searchHotCons;
    this.searchInputClearIv = searchInputClearIv;
    this.searchInputTv = searchInputTv;
    this.searchRefreshLayout = searchRefreshLayout;
    this.searchTemplateRv = searchTemplateRv;
    this.titleMemberIm = titleMemberIm;
    this.titleUserIm = titleUserIm;
    this.txtHistory = txtHistory;
    this.txtHot = txtHot;
  }

  /**
   * Returns the root narrowed to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root's layout_* attributes from the XML are not
   * applied and the tree comes back detached.
   */
  @NonNull
  public static ActivityAiFaceTemplateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFaceTemplateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than the parent,
    // while the parent, if given, still shapes the root's layout params. Attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.activity_ai_face_template_search, parent, false);
    // parent is only dereferenced on this path, so it may be null only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout with all 17 ids among its descendants. A missing
   * id throws NullPointerException, and a root of another class throws ClassCastException at the
   * final cast.
   */
  @NonNull
  public static ActivityAiFaceTemplateSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this label jumps past the return to the throw, with id holding the failed
    // lookup's id.
    missingId: {
      id = R.id.ad_container;
      // The lookup is unchecked against the declared type, so a view of a different class under
      // this id raises ClassCastException on this assignment.
      MaterialCardView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.historyFlowLayout;
      TagFlowLayout historyFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyFlowLayout == null) {
        break missingId;
      }

      id = R.id.hotFlowLayout;
      TagFlowLayout hotFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotFlowLayout == null) {
        break missingId;
      }

      id = R.id.mIvDeleteHistory;
      ImageView mIvDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (mIvDeleteHistory == null) {
        break missingId;
      }

      id = R.id.mLLDefault;
      LinearLayout mLLDefault = ViewBindings.findChildViewById(rootView, id);
      if (mLLDefault == null) {
        break missingId;
      }

      id = R.id.searchCancelTv;
      AppCompatTextView searchCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (searchCancelTv == null) {
        break missingId;
      }

      id = R.id.searchHistoryCons;
      ConstraintLayout searchHistoryCons = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryCons == null) {
        break missingId;
      }

      id = R.id.searchHotCons;
      ConstraintLayout searchHotCons = ViewBindings.findChildViewById(rootView, id);
      if (searchHotCons == null) {
        break missingId;
      }

      id = R.id.searchInputClearIv;
      AppCompatImageView searchInputClearIv = ViewBindings.findChildViewById(rootView, id);
      if (searchInputClearIv == null) {
        break missingId;
      }

      id = R.id.searchInputTv;
      AppCompatEditText searchInputTv = ViewBindings.findChildViewById(rootView, id);
      if (searchInputTv == null) {
        break missingId;
      }

      id = R.id.searchRefreshLayout;
      SwipeRefreshLayout searchRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRefreshLayout == null) {
        break missingId;
      }

      id = R.id.searchTemplateRv;
      // The same rule holds for the app's own view class: the view under searchTemplateRv must be
      // a CustomStaggeredGridRecyclerView, or this assignment throws.
      CustomStaggeredGridRecyclerView searchTemplateRv = ViewBindings.findChildViewById(rootView, id);
      if (searchTemplateRv == null) {
        break missingId;
      }

      id = R.id.titleMemberIm;
      ImageView titleMemberIm = ViewBindings.findChildViewById(rootView, id);
      if (titleMemberIm == null) {
        break missingId;
      }

      // The XML id is title_user_im while the field is titleUserIm. A failure here is reported
      // under the XML spelling, whereas titleMemberIm above uses the same spelling for both.
      id = R.id.title_user_im;
      ImageView titleUserIm = ViewBindings.findChildViewById(rootView, id);
      if (titleUserIm == null) {
        break missingId;
      }

      id = R.id.txtHistory;
      TextView txtHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtHistory == null) {
        break missingId;
      }

      id = R.id.txtHot;
      TextView txtHot = ViewBindings.findChildViewById(rootView, id);
      if (txtHot == null) {
        break missingId;
      }

      // Checks run top to bottom, so when several ids are absent only the earliest, starting with
      // ad_container, is reported.
      return new ActivityAiFaceTemplateSearchBinding((LinearLayout) rootView, adContainer,
          container, historyFlowLayout, hotFlowLayout, mIvDeleteHistory, mLLDefault, searchCancelTv,
          searchHistoryCons, searchHotCons, searchInputClearIv, searchInputTv, searchRefreshLayout,
          searchTemplateRv, titleMemberIm, titleUserIm, txtHistory, txtHot);
    }
    // getResourceName yields the full package:type/entry form, so a missing historyFlowLayout
    // produces a message ending in id/historyFlowLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
