/*
 * Gives typed, final access to the dialog_feedback_list layout: a ConstraintLayout root, seven
 * MaterialCheckBox views, an inner ConstraintLayout, a RadioGroup and three TextViews. Instances
 * come from inflate, which creates the tree, or from bind, which works on a tree that already
 * exists. bind is the single point where all twelve ids are resolved and checked. The constructor
 * is private, so every instance comes out of bind with all twelve references filled.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.mobile.kadian.R;

public final class DialogFeedbackListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbComplext;

  @NonNull
  public final MaterialCheckBox cbMoreTemplates;

  @NonNull
  public final MaterialCheckBox cbOtherProblem;

  @NonNull
  public final MaterialCheckBox cbSwapSlow;

  @NonNull
  public final MaterialCheckBox cbTooMuchAd;

  @NonNull
  public final MaterialCheckBox cbTricksBoring;

  @NonNull
  public final MaterialCheckBox cbUnderstandTranslation;

  /**
   * This is a separate view from the root, even though both are ConstraintLayouts; bind finds it
   * by the content id among the root's descendants.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView mTvBadComment;

  @NonNull
  public final TextView mTvGoodComment;

  @NonNull
  public final RadioGroup rgComment;

  @NonNull
  public final TextView tvTitle;

  private DialogFeedbackListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbComplext, @NonNull MaterialCheckBox cbMoreTemplates,
      @NonNull MaterialCheckBox cbOtherProblem, @NonNull MaterialCheckBox cbSwapSlow,
      @NonNull MaterialCheckBox cbTooMuchAd, @NonNull MaterialCheckBox cbTricksBoring,
      @NonNull MaterialCheckBox cbUnderstandTranslation, @NonNull ConstraintLayout content,
      @NonNull TextView mTvBadComment, @NonNull TextView mTvGoodComment,
      @NonNull RadioGroup rgComment, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbComplext = cbComplext;
    this.cbMoreTemplates = cbMoreTemplates;
    this.cbOtherProblem = cbOtherProblem;
    this.cbSwapSlow = cbSwapSlow;
    this.cbTooMuchAd = cbTooMuchAd;
    this.cbTricksBoring = cbTricksBoring;
    this.cbUnderstandTranslation = cbUnderstandTranslation;
    this.content = content;
    this.mTvBadComment = mTvBadComment;
    this.mTvGoodComment = mTvGoodComment;
    this.rgComment = rgComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate ignores the layout_ attributes on the XML root, so the container the
    // caller later adds it to decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout root. If it returned the parent
    // instead, bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_feedback_list, parent, false);
    // The parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The twelve lookups run in declaration order and stop at the first null, so later views are
      // never searched. If cb_swap_slow and tv_title are both missing, only cb_swap_slow is named.
      id = R.id.cb_complext;
      MaterialCheckBox cbComplext = ViewBindings.findChildViewById(rootView, id);
      if (cbComplext == null) {
        break missingId;
      }

      id = R.id.cb_more_templates;
      MaterialCheckBox cbMoreTemplates = ViewBindings.findChildViewById(rootView, id);
      if (cbMoreTemplates == null) {
        break missingId;
      }

      id = R.id.cb_other_problem;
      MaterialCheckBox cbOtherProblem = ViewBindings.findChildViewById(rootView, id);
      if (cbOtherProblem == null) {
        break missingId;
      }

      id = R.id.cb_swap_slow;
      MaterialCheckBox cbSwapSlow = ViewBindings.findChildViewById(rootView, id);
      if (cbSwapSlow == null) {
        break missingId;
      }

      id = R.id.cb_too_much_ad;
      MaterialCheckBox cbTooMuchAd = ViewBindings.findChildViewById(rootView, id);
      if (cbTooMuchAd == null) {
        break missingId;
      }

      id = R.id.cb_tricks_boring;
      MaterialCheckBox cbTricksBoring = ViewBindings.findChildViewById(rootView, id);
      if (cbTricksBoring == null) {
        break missingId;
      }

      id = R.id.cb_understand_translation;
      MaterialCheckBox cbUnderstandTranslation = ViewBindings.findChildViewById(rootView, id);
      if (cbUnderstandTranslation == null) {
        break missingId;
      }

      id = R.id.content;
      // The search runs under the root, so a root that itself carried the content id would not
      // satisfy this lookup.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.m_tv_bad_comment;
      TextView mTvBadComment = ViewBindings.findChildViewById(rootView, id);
      if (mTvBadComment == null) {
        break missingId;
      }

      id = R.id.m_tv_good_comment;
      TextView mTvGoodComment = ViewBindings.findChildViewById(rootView, id);
      if (mTvGoodComment == null) {
        break missingId;
      }

      id = R.id.rg_comment;
      RadioGroup rgComment = ViewBindings.findChildViewById(rootView, id);
      if (rgComment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, so a swap would still compile.
      return new DialogFeedbackListBinding((ConstraintLayout) rootView, cbComplext,
          cbMoreTemplates, cbOtherProblem, cbSwapSlow, cbTooMuchAd, cbTricksBoring,
          cbUnderstandTranslation, content, mTvBadComment, mTvGoodComment, rgComment, tvTitle);
    }
    // Reached only through a break, when id holds the first unresolved lookup; the
    // NullPointerException carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
