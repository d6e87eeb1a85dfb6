/*
 * Shows face images as circle-cropped thumbnails with a selection frame, rl_face, that is visible
 * only on selected items. Selection is held in each CameraFaceBean's selected flag: the setSelect
 * overloads clear every other item, setAllNoSelect clears all of them, and getSelect reads a
 * selected path back. Every selection change refreshes the whole list. setSelectShape supplies a
 * background resource for the frame, which is applied on each bind.
 */
package com.mobile.kadian.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.CameraFaceBean;

import com.bumptech.glide.load.MultiTransformation;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.request.RequestOptions;

public class CameraFaceAdapter extends BaseQuickAdapter<CameraFaceBean, BaseViewHolder> {
    /**
     * -1 means no frame background is set. Any other value is used as a drawable resource id.
     */
    private int selectShape= -1;
    
    public CameraFaceAdapter(@Nullable List<CameraFaceBean> data) {
        super(R.layout.item_face,data);
    }

    /**
     * Scans every item, so if several are selected the last one's path wins. Returns an empty
     * string when nothing is selected.
     */
    public String getSelect(){
        String faceId = "";
        for (CameraFaceBean cameraFaceBean : getData()) {
            if (cameraFaceBean.isSelected()) faceId = cameraFaceBean.getPath();
        }
        return faceId;
    }

    public void setAllNoSelect(){
        for (CameraFaceBean cameraFaceBean : getData()) {
            cameraFaceBean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches by path: every item whose path equals id is selected, and all others are cleared. id
     * must be non-null, because equals is called on it.
     */
    public void setSelect(String id){
        for (CameraFaceBean cameraFaceBean : getData()) {
            if (id.equals(cameraFaceBean.getPath())) {
                cameraFaceBean.setSelected(true);
            }
            else cameraFaceBean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * An out-of-range pos, including a negative one, leaves nothing selected.
     */
    public void setSelect(int pos){
        for (CameraFaceBean cameraFaceBean : getData()) {
           cameraFaceBean.setSelected(false);
        }
        if (pos >=0 && pos< getData().size()){
            getData().get(pos).setSelected(true);
        }
        notifyDataSetChanged();
    }

    public void setSelectShape(int selectShape) {
        this.selectShape = selectShape;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CameraFaceBean item) {
        ImageView view = helper.getView(R.id.face_iv);

        RequestOptions requestOptions = RequestOptions.bitmapTransform
                (new MultiTransformation(
                        new CircleCrop()
));

        Glide.with(getContext())
                .load(item.getPath())
                .apply(requestOptions)
                .into(view);

        // Once a frame background is set, it is reapplied on every bind. While the value is -1,
        // this call is skipped.
        if (selectShape != -1) {
            helper.setBackgroundResource(R.id.rl_face,selectShape);
        }

        helper.setVisible(R.id.rl_face,item.isSelected());
    }


}
