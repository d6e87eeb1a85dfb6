/*
 * Holds the items and the pre-selected positions, and tells its single registered layout to
 * rebuild through OnDataChangedListener. The layout's setAdapter registers that listener, so
 * notifyDataChanged has no effect before then. setSelectedList always ends in notifyDataChanged.
 */
package com.mobile.kadian.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tags for a tag flow layout: getView builds each tag's view; setSelectedList marks the tags
 * that start selected; onSelected/onUnselected are called as the selection changes.
 */
public abstract class TagAdapter<T> {
    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> datas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        // The array is copied into a new list. The List constructor keeps the caller's list
        // instead, and later changes to that list show on the next notifyDataChanged.
        this.datas = new ArrayList<>(Arrays.asList(datas));
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int pos : positions) {
            // Negative positions are dropped here; the Set overload keeps whatever it gets.
            if (pos >= 0) set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        checkedPositions.clear();
        if (set != null) checkedPositions.addAll(set);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set, not a copy; the layout reads it on every rebuild.
        return checkedPositions;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) onDataChangedListener.onChanged();
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void onUnselected(int position, View view) {
    }

    /**
     * Checked for each item on every rebuild; returning true selects the item just as a
     * pre-checked position would.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
