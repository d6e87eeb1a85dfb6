/*
 * Connects the feedback dialog's seven checkboxes to its fields and routes clicks on the save and
 * cancel buttons to its single onClick, which tells them apart by view id. The two button views
 * are kept so unbind can detach their listeners, after which the target's checkbox fields are
 * null.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.mobile.kadian.R;

public class DialogFeedbackList_ViewBinding implements Unbinder {
  private DialogFeedbackList target;

  private View saveView;

  private View cancelView;

  @UiThread
  public DialogFeedbackList_ViewBinding(final DialogFeedbackList target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of another type throws, naming the field in the
    // message.
    target.cb_understand_translation = Utils.findRequiredViewAsType(source, R.id.cb_understand_translation, "field 'cb_understand_translation'", MaterialCheckBox.class);
    target.cb_tricks_boring = Utils.findRequiredViewAsType(source, R.id.cb_tricks_boring, "field 'cb_tricks_boring'", MaterialCheckBox.class);
    target.cb_swap_slow = Utils.findRequiredViewAsType(source, R.id.cb_swap_slow, "field 'cb_swap_slow'", MaterialCheckBox.class);
    target.cb_complext = Utils.findRequiredViewAsType(source, R.id.cb_complext, "field 'cb_complext'", MaterialCheckBox.class);
    target.cb_too_much_ad = Utils.findRequiredViewAsType(source, R.id.cb_too_much_ad, "field 'cb_too_much_ad'", MaterialCheckBox.class);
    target.cb_more_templates = Utils.findRequiredViewAsType(source, R.id.cb_more_templates, "field 'cb_more_templates'", MaterialCheckBox.class);
    target.cb_other_problem = Utils.findRequiredViewAsType(source, R.id.cb_other_problem, "field 'cb_other_problem'", MaterialCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_save, "method 'onClick'");
    saveView = view;
    // The debouncing listener filters out repeated clicks in quick succession, which limits
    // duplicate submissions from a double tap on save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogFeedbackList target = this.target;
    // Unbinding twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_understand_translation = null;
    target.cb_tricks_boring = null;
    target.cb_swap_slow = null;
    target.cb_complext = null;
    target.cb_too_much_ad = null;
    target.cb_more_templates = null;
    target.cb_other_problem = null;

    // Removing the listeners stops further clicks from calling onClick on a dialog whose checkbox
    // fields are now null.
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
