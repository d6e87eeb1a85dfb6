/*
 * Delivers a clicked item's view holder together with its data of type T.
 */
package com.mobile.kadian.custom.callback;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public interface CustomClickListener<T> {
    void clickItem(BaseViewHolder holder, T data);
}
