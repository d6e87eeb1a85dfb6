/*
 * Binds the template search screen's views onto the activity and sends clicks on five views to its
 * onClick. The input field, result list, refresh layout, history and hot sections, their tag flow
 * layouts and the ad container use optional lookups, so a missing id leaves its field null. The
 * clear, member, cancel, delete-history and title_user_im views use required lookups that throw if
 * absent. unbind clears all twelve fields and five listeners and may run only once.
 */
package com.mobile.kadian.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mobile.kadian.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class AiFaceTemplateSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private AiFaceTemplateSearchActivity target;

    private View viewClearTv;

    private View viewIvMember;

    private View viewCancel;

    /**
     * Holds the mIvDeleteHistory view; viewSearch below holds title_user_im, and neither has an
     * activity field.
     */
    private View viewBack;

    private View viewSearch;

    @UiThread
    public AiFaceTemplateSearchActivity_ViewBinding(final AiFaceTemplateSearchActivity target, View source) {
        this.target = target;

        View view;
        target.container = Utils.findOptionalViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.mTemplateInput = Utils.findOptionalViewAsType(source, R.id.searchInputTv, "field 'mTemplateInput'", AppCompatEditText.class);
        // Required: the clear icon must exist; it is bound as mClearTv and cast to
        // AppCompatImageView.
        view = Utils.findRequiredView(source, R.id.searchInputClearIv, "method 'onClick'");
        target.mClearTv = Utils.castView(view, R.id.searchInputClearIv, "field 'mClearTv'", AppCompatImageView.class);
        viewClearTv = view;
        // The debouncing listener skips a repeat tap made before the previous one is dispatched,
        // then forwards the view to the shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRefreshLayout = Utils.findOptionalViewAsType(source, R.id.searchRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mTemplateRv = Utils.findOptionalViewAsType(source, R.id.searchTemplateRv, "field 'mTemplateRv'", RecyclerView.class);
        target.mHistoryLl = Utils.findOptionalViewAsType(source, R.id.searchHistoryCons, "field 'mHistoryLl'", ConstraintLayout.class);
        target.mHotLl = Utils.findOptionalViewAsType(source, R.id.searchHotCons, "field 'mHotLl'", ConstraintLayout.class);
        // Both tag flow layouts come from an external flow-layout library and are optional, like
        // the other content views.
        target.mHotListTfl = Utils.findOptionalViewAsType(source, R.id.hotFlowLayout, "field 'mHotListTfl'", TagFlowLayout.class);
        target.mHistoryListTfl = Utils.findOptionalViewAsType(source, R.id.historyFlowLayout, "field 'mHistoryListTfl'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.titleMemberIm, "method 'onClick'");
        target.mIvMember = Utils.castView(view, R.id.titleMemberIm, "field 'mIvMember'", ImageView.class);
        viewIvMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mAdContainer = Utils.findOptionalViewAsType(source, R.id.ad_container, "field 'mAdContainer'", FrameLayout.class);
        target.mLLDefault = Utils.findOptionalViewAsType(source, R.id.mLLDefault, "field 'mLLDefault'", LinearLayout.class);
        // The cancel view only gets a handler; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.searchCancelTv, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvDeleteHistory, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_user_im, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AiFaceTemplateSearchActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.container = null;
        target.mTemplateInput = null;
        target.mClearTv = null;
        target.mRefreshLayout = null;
        target.mTemplateRv = null;
        target.mHistoryLl = null;
        target.mHotLl = null;
        target.mHotListTfl = null;
        target.mHistoryListTfl = null;
        target.mIvMember = null;
        target.mAdContainer = null;
        target.mLLDefault = null;

        // Each listener field was set in the constructor, so these calls cannot hit null on the
        // first unbind.
        viewClearTv.setOnClickListener(null);
        viewClearTv = null;
        viewIvMember.setOnClickListener(null);
        viewIvMember = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
