/*
 * Butter Knife binder for DialogTestMediaSourceMQ that only binds two radio groups and adds no
 * listeners. Both lookups are optional, so either field may be null when the layout lacks that id.
 * unbind nulls both fields and throws if it is called a second time.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public final class DialogTestMediaSourceMQ_ViewBinding implements Unbinder {
  private DialogTestMediaSourceMQ target;

  @UiThread
  public DialogTestMediaSourceMQ_ViewBinding(DialogTestMediaSourceMQ target, View source) {
    this.target = target;

    target.rg_media_source = Utils.findOptionalViewAsType(source, R.id.rg_media_source, "field 'rg_media_source'", RadioGroup.class);
    target.rg_campaign = Utils.findOptionalViewAsType(source, R.id.rg_campaign, "field 'rg_campaign'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    DialogTestMediaSourceMQ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_media_source = null;
    target.rg_campaign = null;
  }
}
