/*
 * Shows member-right entries as rows, each with an icon that Glide loads from the bean's icon
 * value and a title.
 */
package com.mobile.kadian.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.MemberRightBean;

import java.util.List;

public class MemberRightAdapter extends BaseQuickAdapter<MemberRightBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    public MemberRightAdapter(@Nullable List<MemberRightBean> data) {
        super(R.layout.item_member_right, data);
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder holder, MemberRightBean item) {
        // No placeholder or error image is set, so a recycled row can show its old icon until the
        // new load replaces it.
        com.bumptech.glide.Glide.with(getContext()).load(item.getIcon()).into((ImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
