/*
 * Binds each quick length to one button whose enabled and selected states come from its bean.
 * Selection lives in the beans themselves, so select and selectNone change the data and then
 * redraw every row.
 */
package com.mobile.kadian.videotrimmer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.QuickSelectBean;

import java.util.List;

/**
 * Row of quick trim lengths under the trimmer. Disabled entries are shown but not clickable; at
 * most one entry is selected.
 */
public class QuickSelectRangeAdapter extends BaseQuickAdapter<QuickSelectBean, BaseViewHolder> {

    public QuickSelectRangeAdapter(@Nullable List<QuickSelectBean> data) {
        super(R.layout.adapter_quick_select_range, data);
        // Registering the button lets the adapter's item-child click listeners receive its taps.
        addChildClickViewIds(R.id.quick_select_range_btn);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QuickSelectBean item) {
        holder.setText(R.id.quick_select_range_btn, item.getShowName());
        holder.getView(R.id.quick_select_range_btn).setEnabled(item.isEnable());
        holder.getView(R.id.quick_select_range_btn).setSelected(item.isSelected());
    }

    /**
     * Selects the entry at position if it is enabled, and clears the others.
     */
    public void select(int position) {
        // Out-of-range or disabled positions change nothing. With three entries where the third is
        // disabled, select(2) and select(5) both leave the selection as it was.
        if (position < 0 || position >= getData().size() || !getData().get(position).isEnable()) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            // select(1) on three entries leaves them unselected, selected and unselected.
            getData().get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    public void selectNone() {
        for (QuickSelectBean bean : getData()) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }
}
