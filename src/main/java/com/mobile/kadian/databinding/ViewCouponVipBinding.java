/*
 * Binds the view_coupon_vip layout, rooted in a ConstraintLayout, to eight typed children: a
 * content container, a time row, two close views, a buy text and three time-unit texts. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the IDs in a fixed
 * order, from content_main through mTvSecond. The binding exists only when all of them are found;
 * otherwise a NullPointerException carries the first missing ID's name. Fields are final and set
 * once, so the binding holds the same views for its whole life.
 */
package com.mobile.kadian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.kadian.R;

public final class ViewCouponVipBinding implements ViewBinding {
    /**
     * Exposed via getRoot as a ConstraintLayout; this is separate from contentMain, which is a
     * ConstraintLayout found under the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentMain;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final ImageView mIvClose;

    @NonNull
    public final TextView mTvBuy;

    @NonNull
    public final TextView mTvClose;

    @NonNull
    public final TextView mTvHour;

    @NonNull
    public final TextView mTvMinute;

    @NonNull
    public final TextView mTvSecond;

    /**
     * Private and reached only from bind, which supplies a found, correctly typed view for every
     * parameter.
     */
    private ViewCouponVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentMain, @NonNull LinearLayout llTime,
            @NonNull ImageView mIvClose, @NonNull TextView mTvBuy, @NonNull TextView mTvClose,
            @NonNull TextView mTvHour, @NonNull TextView mTvMinute, @NonNull TextView mTvSecond) {
        this.rootView = rootView;
        this.contentMain = contentMain;
        this.llTime = llTime;
        this.mIvClose = mIvClose;
        this.mTvBuy = mTvBuy;
        this.mTvClose = mTvClose;
        this.mTvHour = mTvHour;
        this.mTvMinute = mTvMinute;
        this.mTvSecond = mTvSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the caller decides later where the root goes.
     */
    @NonNull
    public static ViewCouponVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCouponVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so inflate returns the layout root instead of parent, which is
        // the view bind must search and cast.
        View root = inflater.inflate(R.layout.view_coupon_vip, parent, false);
        // Manual attach step. Passing true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCouponVipBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // Every null lookup breaks out with id naming that view. With mTvBuy and mTvSecond both
        // absent, mTvBuy is reported because it is looked up first.
        missingId: {
            id = R.id.content_main;
            // findChildViewById returns null for an absent ID. A view present under the wrong type
            // throws ClassCastException on this assignment instead.
            ConstraintLayout contentMain = ViewBindings.findChildViewById(rootView, id);
            if (contentMain == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.mIvClose;
            ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
            if (mIvClose == null) {
                break missingId;
            }

            id = R.id.mTvBuy;
            TextView mTvBuy = ViewBindings.findChildViewById(rootView, id);
            if (mTvBuy == null) {
                break missingId;
            }

            id = R.id.mTvClose;
            TextView mTvClose = ViewBindings.findChildViewById(rootView, id);
            if (mTvClose == null) {
                break missingId;
            }

            id = R.id.mTvHour;
            TextView mTvHour = ViewBindings.findChildViewById(rootView, id);
            if (mTvHour == null) {
                break missingId;
            }

            id = R.id.mTvMinute;
            TextView mTvMinute = ViewBindings.findChildViewById(rootView, id);
            if (mTvMinute == null) {
                break missingId;
            }

            id = R.id.mTvSecond;
            TextView mTvSecond = ViewBindings.findChildViewById(rootView, id);
            if (mTvSecond == null) {
                break missingId;
            }

            // Only reached after the eighth lookup succeeds. The root cast to ConstraintLayout is
            // checked here.
            return new ViewCouponVipBinding((ConstraintLayout) rootView, contentMain, llTime,
                    mIvClose, mTvBuy, mTvClose, mTvHour, mTvMinute, mTvSecond);
        }
        // Maps the integer ID to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
