/*
 * Butter Knife binder that fills the fragment's toolbar, member icon and title text fields from
 * the inflated view and nulls them on unbind. All three lookups are optional, so missing ids leave
 * null fields. A repeated unbind throws.
 */
package com.mobile.kadian.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class FunctionFragment_ViewBinding implements Unbinder {
  private FunctionFragment target;

  @UiThread
  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    this.target = target;

    // This id comes from the butterknife.R class imported here; the next two come from the app's
    // own R class.
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", Toolbar.class);
    target.mIvMember = Utils.findOptionalViewAsType(source, com.mobile.kadian.R.id.iv_member, "field 'mIvMember'", AppCompatImageView.class);
    target.mTvTitle = Utils.findOptionalViewAsType(source, com.mobile.kadian.R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mIvMember = null;
    target.mTvTitle = null;
  }
}
