/*
 * Manages a row of media slots, some filled and some empty; a slot counts as filled when its
 * bean's origin path is not empty (null or ""). The adapter's data list is the only state. The
 * selection helpers, the insert lookup and the select-marker refresh all scan that list in order.
 * refreshSelectPosition marks and scrolls to the first empty slot, then redraws. Binding shows the
 * thumbnail and remove button only for filled slots, and numbers each slot from 1.
 */
package com.mobile.kadian.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.BaseAssetBean;

import app.files.FileUtils2;

import java.util.ArrayList;
import java.util.List;

public class VideoEditPickPhotoAdapter extends BaseQuickAdapter<BaseAssetBean, BaseViewHolder> {
    /**
     * The layout is supplied by the caller. Registering the remove button as a child click view
     * makes taps on it reach the adapter's child-click listener, not the row's click.
     */
    public VideoEditPickPhotoAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.iv_remove);
    }


    /**
     * 返回第一个还没有素材的位置
     * @return 没有空位时返回-1
     */
    public int getInsertPosition(){
        // Scans from index 0, so the earliest empty slot wins; for slots [filled, empty, empty]
        // this returns 1.
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.isEmpty(getData().get(i).getOriginPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps list order and skips empty slots, so indexes in the result do not match adapter
     * positions.
     */
    public List<BaseAssetBean> getSelectData(){
        List<BaseAssetBean> beans = new ArrayList<>();
        for (BaseAssetBean bean : getData()) {
            if (!TextUtils.isEmpty(bean.getOriginPath())) {
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * Has the same filter and order as getSelectData, so the two results line up entry for entry.
     */
    public List<String> getSelectPaths(){
        List<String> paths = new ArrayList<>();
        for (BaseAssetBean bean : getData()) {
            if (!TextUtils.isEmpty(bean.getOriginPath())) {
                paths.add(bean.getOriginPath());
            }
        }
        return paths;
    }

    /**
     * Builds a full filtered list only to count it; this costs one pass over the data per call.
     */
    public int getSelectSize(){
        return getSelectData().size();
    }

    public int refreshSelectPosition(){
        // All flags are cleared first so that at most one slot is marked afterwards.
        for (BaseAssetBean datum : getData()) {
            datum.setSelect(false);
        }
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.isEmpty(getData().get(i).getOriginPath())) {
                getData().get(i).setSelect(true);
                // Scrolls before the redraw, so the view lookup in scrollToCenter sees the current
                // layout.
                scrollToCenter(i);
                notifyDataSetChanged();
                return i;
            }
        }
        // When every slot is filled, no slot stays marked and -1 is returned.
        notifyDataSetChanged();
        return -1;
    }


    private void scrollToCenter(int position){
        // 假设已经布局完成
        View view = getViewByPosition(position, 2131362111);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

        if (view != null) {
            int width = view.getWidth(); // 获取项的宽度
            // Distance that would put the item's centre at the screen centre: with screen 1080,
            // item width 200 and left 100, offset = 540 - 100 - 100 = 340, and scrolling by -340
            // moves the item's left edge to 440.
            int offset = screenWidth / 2 - width / 2 - view.getLeft();
            getRecyclerView().smoothScrollBy(-offset, 0); // 使用平滑滚动
        } else {
            // 项还未被布局，使用其他策略
            getRecyclerView().smoothScrollToPosition(position);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaseAssetBean item) {
        int position = getItemPosition(item);
        // For image files, binding overwrites the bean's duration with 15 * 1000000, and the time
        // label below is built from that value.
        if (FileUtils2.isImageFile(item.getOriginPath())) {
            item.setDuration(15 * 1000000);
        }
        helper.setText(R.id.tv_time, item.getDurationUsStr());
        // getItemPosition looks up the item in the data list, and the label is 1-based, so slot 0
        // shows "1".
        helper.setText(R.id.tv_index, (position + 1)+"");
        helper.setVisible(R.id.ivPic,!TextUtils.isEmpty(item.getOriginPath()));
        helper.setVisible(R.id.iv_remove,!TextUtils.isEmpty(item.getOriginPath()));
        FrameLayout flAdd = helper.getView(R.id.fl_add);
        flAdd.setSelected(item.isSelect());

        if (!TextUtils.isEmpty(item.getOriginPath())) {
            Glide.with(getContext()).load(item.getOriginPath())
                    .into((ImageView) helper.getView(R.id.ivPic));
        }

    }
}
