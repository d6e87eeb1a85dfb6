/*
 * Connects SelectActivity's annotated fields and click handler to the views of an inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type and assigns it
 * on the target. Five views also get a debouncing click listener that forwards to onViewClicked,
 * and they are kept in fields so unbind can detach those listeners. unbind clears every target
 * field and may run only once.
 */
package com.mobile.kadian.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SelectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this null state is what makes a second unbind throw.
   */
  private SelectActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; close has a listener but
   * no target field.
   */
  private View btnChooseDirView;

  private View btnNetMediaView;

  private View btnLocalMediaView;

  private View completedCountView;

  private View closeView;

  @UiThread
  public SelectActivity_ViewBinding(final SelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout missing any of these ids cannot bind.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MagicIndicator.class);
    target.vpLocalMedia = Utils.findRequiredViewAsType(source, R.id.vp_local_media, "field 'vpLocalMedia'", ViewPager.class);
    target.btnTextMaterial = Utils.findRequiredViewAsType(source, R.id.btn_text_material, "field 'btnTextMaterial'", TextView.class);
    // Clickable views are first found with findRequiredView, whose description names both the
    // field and the handler, then cast; the same view object receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_local_media, "field 'btnLocalMedia' and method 'onViewClicked'");
    target.btnLocalMedia = Utils.castView(view, R.id.btn_local_media, "field 'btnLocalMedia'", TextView.class);
    btnLocalMediaView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then calls onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_net_media, "field 'btnNetMedia' and method 'onViewClicked'");
    target.btnNetMedia = Utils.castView(view, R.id.btn_net_media, "field 'btnNetMedia'", TextView.class);
    btnNetMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_dir, "field 'btnChooseDir' and method 'onViewClicked'");
    target.btnChooseDir = Utils.castView(view, R.id.btn_choose_dir, "field 'btnChooseDir'", ImageView.class);
    btnChooseDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMaterialCountTv = Utils.findRequiredViewAsType(source, R.id.mMaterialCountTv, "field 'mMaterialCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mCompletedCountTv, "field 'mCompletedCountTv' and method 'onViewClicked'");
    target.mCompletedCountTv = Utils.castView(view, R.id.mCompletedCountTv, "field 'mCompletedCountTv'", TextView.class);
    completedCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvThumb = Utils.findRequiredViewAsType(source, R.id.rv_thumb, "field 'rvThumb'", RecyclerView.class);
    target.rlMultiVideo = Utils.findRequiredViewAsType(source, R.id.rl_multi_video, "field 'rlMultiVideo'", ConstraintLayout.class);
    // The close view is looked up only for its listener; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpLocalMedia = null;
    target.btnTextMaterial = null;
    target.btnLocalMedia = null;
    target.btnNetMedia = null;
    target.rootView = null;
    target.btnChooseDir = null;
    target.mMaterialCountTv = null;
    target.mCompletedCountTv = null;
    target.rvThumb = null;
    target.rlMultiVideo = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    btnLocalMediaView.setOnClickListener(null);
    btnLocalMediaView = null;
    btnNetMediaView.setOnClickListener(null);
    btnNetMediaView = null;
    btnChooseDirView.setOnClickListener(null);
    btnChooseDirView = null;
    completedCountView.setOnClickListener(null);
    completedCountView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
