/*
 * Shows saved face images in a grid, with a checkbox on each item that appears only in edit mode.
 * Selection is held in each bean's selected flag: clickItem toggles one item, setAllNoSelect
 * clears all of them, and getAllSelected collects the selected items in list order. Every change,
 * including switching edit mode, refreshes the whole list.
 */
package com.mobile.kadian.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.CameraFaceBean;

import java.util.ArrayList;
import java.util.List;

import app.files.ImageLoader;

public class FaceMaterialAdapter extends BaseQuickAdapter<CameraFaceBean, BaseViewHolder> {
    private boolean isEditable = false;
    public FaceMaterialAdapter(@Nullable List<CameraFaceBean> data) {
        super(R.layout.item_history, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, CameraFaceBean cameraFaceBean) {
        ImageView iv = holder.getView(R.id.iv_face);
        CheckBox cb_select = holder.getView(R.id.cb_select);

        ImageLoader.loadImage(getContext(), cameraFaceBean.getPath(), iv);

        // Outside edit mode the checkbox is INVISIBLE, not GONE, and its checked state is left as
        // it was.
        holder.setVisible(R.id.cb_select,isEditable);
        if (isEditable) {
            cb_select.setChecked(cameraFaceBean.isSelected());
        }
    }


    public void setAllNoSelect(){
        for (CameraFaceBean cameraFaceBean : getData()) {
            cameraFaceBean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list holding the same bean instances, in list order; it is empty when nothing
     * is selected.
     */
    public List<CameraFaceBean> getAllSelected(){
        List<CameraFaceBean> selected  = new ArrayList<>();
        for (CameraFaceBean cameraFaceBean : getData()) {
            if (cameraFaceBean.isSelected()) {
                selected.add(cameraFaceBean);
            }
        }

        return selected;
    }

    public void clickItem(int position){
        // A position at or past the end is ignored, but the list is still refreshed.
        if (position < getData().size()){
            CameraFaceBean faceBean = getData().get(position);
            faceBean.setSelected(!faceBean.isSelected());
        }
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return isEditable;
    }
}
