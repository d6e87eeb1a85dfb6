/*
 * Connects a DialogExportVip to its inflated layout. The constructor finds each view by id, stores
 * it in the dialog's fields, and routes taps on four buttons to the dialog's onclick through
 * Butterknife's debouncing listener. unbind reverses all of this and may run only once; a second
 * call throws.
 */
package com.mobile.kadian.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;

public class DialogExportVip_ViewBinding implements Unbinder {
    /**
     * The bound dialog; it is set to null by unbind, which is how a repeated unbind is detected.
     */
    private DialogExportVip target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners.
     */
    private View view7f080089;
    private View view7f080088;
    private View view7f080084;
    private View view7f0800e5;

    public DialogExportVip_ViewBinding(final DialogExportVip target, View source) {
        this.target = target;

        // Required lookups throw when the id is missing from the layout or the view has the wrong
        // type; the text names the field and method for that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_jump_vip, "field 'joinVip' and method 'onclick'");
        target.joinVip = Utils.castView(view, R.id.btn_jump_vip, "field 'joinVip'", AppCompatTextView.class);
        view7f080089 = view;
        // The debouncing listener ignores taps that come before its reset runs, so one rapid
        // double tap reaches onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_haopin, "field 'haopin' and method 'onclick'");
        target.haopin = Utils.castView(view, R.id.btn_haopin, "field 'haopin'", AppCompatTextView.class);
        view7f080088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ad, "field 'watchAD' and method 'onclick'");
        target.watchAD = Utils.castView(view, R.id.btn_ad, "field 'watchAD'", AppCompatTextView.class);
        view7f080084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_export_vip_close, "field 'close' and method 'onclick'");
        target.close = Utils.castView(view, R.id.dialog_export_vip_close, "field 'close'", AppCompatTextView.class);
        view7f0800e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // groupBottom is only stored and gets no click listener.
        target.groupBottom = Utils.findRequiredViewAsType(source, R.id.groupad_bottom, "field 'groupBottom'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        DialogExportVip target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the dialog's fields and the views' listeners drops the references in both
        // directions between the dialog and its views.
        target.title = null;
        target.joinVip = null;
        target.haopin = null;
        target.watchAD = null;
        target.close = null;
        target.groupBottom = null;

        view7f080089.setOnClickListener(null);
        view7f080089 = null;
        view7f080088.setOnClickListener(null);
        view7f080088 = null;
        view7f080084.setOnClickListener(null);
        view7f080084 = null;
        view7f0800e5.setOnClickListener(null);
        view7f0800e5 = null;
    }
}
