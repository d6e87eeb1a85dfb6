package com.mobile.kadian.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter contract with BaseAdapter-style getItem, getItemId, getView and getCount, plus getData,
 * which receives the item's view and the Center value when an item is selected.
 */
public interface ICoverFlowAdapter  {
    /**
     * 返回绑定位置的数据对象
     *
     * @param position 绑定的位置
     * @return
     */
    public abstract Object getItem(int position);

    /**
     * 返回绑定位置的ItemId
     *
     * @param position 绑定的位置
     * @return
     */
    public abstract long getItemId(int position);

    /**
     * 绑定每项上的视图显示
     *
     * @param position    绑定的位置
     * @param convertView 复用的ConvertView
     * @param parent      ConvertView的父容器
     * @return
     */
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * 获取适配器总数
     *
     * @return
     */
    public abstract int getCount();

    /**
     * Item选中时获取数据
     *
     * @param view
     * @param Center
     */
    public abstract void getData(View view, int Center);
}
