/*
 * Binds the month and year buttons of MemberDialog, which are both fields and click targets, plus
 * its top and bottom groups. Clicks on either button go to target.onclick(View). MemberDialog must
 * declare the four fields with these types and an onclick(View) method. unbind() clears everything
 * and may run only once.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public class MemberDialog_ViewBinding implements Unbinder {

  private MemberDialog target;
  private View view;
  private View view2;

  @UiThread
  public MemberDialog_ViewBinding(MemberDialog target, View source) {
    this.target = target;

    // Looked up once as a plain View, then cast to AppCompatTextView; the error text names both
    // the field and the method.
    View view = Utils.findRequiredView(source, R.id.to_month, "field 'toMonth' and method 'onclick'");
    target.toMonth = Utils.castView(view, R.id.to_month, "field 'toMonth'", AppCompatTextView.class);
    // Kept so unbind() can detach the listener; view is to_month and view2 is to_year.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.to_year, "field 'toYear' and method 'onclick'");
    target.toYear = Utils.castView(view2, R.id.to_year, "field 'toYear'", AppCompatTextView.class);
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The two groups are fields only and get no listeners.
    target.groupBottom = Utils.findRequiredViewAsType(source, R.id.group_bottom, "field 'groupBottom'", ViewGroup.class);
    target.groupTop = Utils.findRequiredViewAsType(source, R.id.group_top, "field 'groupTop'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MemberDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind() throws.
    this.target = null;

    target.toMonth = null;
    target.toYear = null;
    target.groupBottom = null;
    target.groupTop = null;

    // Removing the listeners drops the references from the buttons back to the dialog.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
