/*
 * Lists subscription combos, each showing its title, an optional sale subtitle, its price and
 * currency, and an optional corner image. The row's selected flag picks one of two backgrounds.
 * select moves the single highlight between rows and remembers the last one.
 */
package com.mobile.kadian.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.ComboBeans;

import java.util.List;

import app.files.CollectionUtils;
import app.files.TemplateHelper;

public class PopComboAdapter extends BaseQuickAdapter<ComboBeans.ComboBean, BaseViewHolder> {

    /**
     * The row that select last highlighted. It starts at 0, so the first select clears row 0's
     * flag even if that row was never set.
     */
    int lastSelectId = 0;

    public PopComboAdapter(@Nullable List<ComboBeans.ComboBean> data) {
        super(R.layout.item_combo, data);
    }

    public int getLastSelectId() {
        return lastSelectId;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ComboBeans.ComboBean item) {
        viewHolder.setText(2131363686, item.getTitle());
        // The sale label is hidden whenever the subtitle is empty, and its text is still set.
        viewHolder.setGone(R.id.tv_title_sale,TextUtils.isEmpty(item.getSub_title()));
        viewHolder.setText(R.id.tv_title_sale, item.getSub_title());
        // Price and currency are written only for a non-empty price. Otherwise the views keep
        // whatever a recycled holder showed before.
        if (CollectionUtils.isNotEmpty(item.getPrice())) {
            if ("membership_one_week".equals(item.getIos_pid())) {
                getContext().getString(R.string.price_of_item_week);
            } else if ("membership_one_monthly".equals(item.getIos_pid())) {
                getContext().getString(R.string.price_of_item);
            } else if ("membership_one_year".equals(item.getIos_pid())) {
                getContext().getString(R.string.price_of_item_year);
            } else if ("subscription_week".equals(item.getIos_pid())) {
                getContext().getString(R.string.price_of_item_week);
            } else if ("subscription_monthly".equals(item.getIos_pid())) {
                getContext().getString(R.string.price_of_item);
            } else if ("subscription_one_year".equals(item.getIos_pid())) {
                getContext().getString(R.string.price_of_item_year);
            }
            viewHolder.setText(R.id.tv_gp_price, item.getPrice());
            if(CollectionUtils.isNotEmpty(item.getCurrency_identify())){
                viewHolder.setText(R.id.tv_currency_identify, item.getCurrency_identify());
            }
        }


        // Both branches set the background, so a recycled row never keeps the previous item's
        // highlight.
        if (item.isSelected()) {
            viewHolder.setBackgroundResource(R.id.rl_combo, R.mipmap.bg_select_item);
        } else {
            viewHolder.setBackgroundResource(R.id.rl_combo, R.drawable.bg_unselect_item);
        }
        if(!TextUtils.isEmpty(item.getCornerimage())){
            viewHolder.setVisible(R.id.iv_cornerimage,true);
            // The corner image URL is run through TemplateHelper.passThrough before Glide loads
            // it.
            com.bumptech.glide.Glide.with(getContext()).load(TemplateHelper.INSTANCE.passThrough(item.getCornerimage())).into((ImageView) viewHolder.getView(R.id.iv_cornerimage));
        }else{
            viewHolder.setVisible(R.id.iv_cornerimage,false);
        }
    }

    public void select(int position) {
        // An out-of-range position changes nothing. For example, with 3 rows and lastSelectId 0,
        // select(2) clears row 0, sets row 2, redraws just those two rows and stores 2.
        if (position < getData().size() && position >= 0) {
            if (lastSelectId < getData().size() && lastSelectId >= 0) {
                getData().get(lastSelectId).setSelected(false);
                notifyItemChanged(lastSelectId);
            }
            getData().get(position).setSelected(true);
            notifyItemChanged(position);
            lastSelectId = position;
        }
    }


}
