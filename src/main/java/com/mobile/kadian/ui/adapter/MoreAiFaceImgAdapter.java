/*
 * Shows a row of face images, where an entry with an empty URL collapses to zero size. An entry
 * whose local file exists is shown with an origin hint and its local image as background. The
 * adapter keeps single selection by clearing every entry's flag before setting one. Its query
 * methods scan the current data in order.
 */
package com.mobile.kadian.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.MoreImgFaceBean;

import java.util.List;

import app.files.FileUtils2;
import app.files.ImageLoader;
import app.files.ScreenUtils;

public class MoreAiFaceImgAdapter extends BaseQuickAdapter<MoreImgFaceBean, BaseViewHolder> {

    public MoreAiFaceImgAdapter(@Nullable List<MoreImgFaceBean> data) {
        super(R.layout.item_more_ai_face_create_image, data);
    }

    /**
     * Returns true as soon as any entry's local path exists on disk, and false for an empty list.
     */
    public boolean hasLocalPath(){
        for (MoreImgFaceBean datum : getData()) {
            if(FileUtils2.isPathExists(datum.getLocalPath())){
                return true;
            }
        }
        return false;
    }

    /**
     * Stricter than hasLocalPath: an entry counts only if it has a non-empty URL and its local
     * file exists.
     */
    public boolean checkSwapData(){
        for (MoreImgFaceBean datum : getData()) {
            if (!TextUtils.isEmpty(datum.getUrl())&&FileUtils2.isPathExists(datum.getLocalPath())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the index of the first selected entry, or -1 when none is selected or the list is
     * empty.
     */
    public int getSelect(){
        for (int i = 0; i< getData().size(); i++){
            if(getData().get(i).getSelect()){
                return i;
            }
        }
        return -1;
    }

    /**
     * Redraws the whole list, since any row may have lost its highlight.
     */
    public void setAllNoSelect(){
        for (MoreImgFaceBean datum : getData()) {
            datum.setSelect(false);
        }
        notifyDataSetChanged();
    }
    public void setSelect(int position){
        for (MoreImgFaceBean datum : getData()) {
            datum.setSelect(false);
        }
        // A position at or past the size only clears the selection. A negative position is not
        // checked here.
        if(position<getData().size()){
            getData().get(position).setSelect(true);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MoreImgFaceBean item) {
        FrameLayout fl_origin_hint=holder.getView(R.id.fl_origin_hint);
        ImageView iv_iamge=holder.getView(R.id.iv_iamge);
        ImageView iv_placehold=holder.getView(R.id.iv_placehold);
        ImageView iv_bg=holder.getView(R.id.iv_bg);
        View view_select=holder.getView(R.id.view_select);
        View container = holder.getView(R.id.container);
        // The container's layout params are changed in place and reapplied on every bind, because
        // holders are recycled between items that do and don't have URLs.
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) container.getLayoutParams();
        // An empty URL shrinks the item to 0×0 with no margins, so it takes no space in the row.
        // Otherwise the item wraps its content with 8dp on each side.
        if(TextUtils.isEmpty(item.getUrl())){
            itemParams.width=0;
            itemParams.height=0;
            itemParams.leftMargin=0;
            itemParams.rightMargin=0;
        }else{
            itemParams.width=ViewGroup.LayoutParams.WRAP_CONTENT;
            itemParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            itemParams.leftMargin=ScreenUtils.dpToPx(8.0F);
            itemParams.rightMargin=ScreenUtils.dpToPx(8.0F);
        }
        container.setLayoutParams(itemParams);
        // INVISIBLE, not GONE, keeps each view's space, so the item's size does not depend on
        // whether the local file exists.
        fl_origin_hint.setVisibility(FileUtils2.isPathExists(item.getLocalPath())?View.VISIBLE:View.INVISIBLE);
        iv_bg.setVisibility(FileUtils2.isPathExists(item.getLocalPath())?View.VISIBLE:View.INVISIBLE);
        iv_placehold.setVisibility(FileUtils2.isPathExists(item.getLocalPath())?View.INVISIBLE:View.VISIBLE);
        view_select.setVisibility(item.getSelect()?View.VISIBLE:View.INVISIBLE);
        // The main image always loads from the HTTPS URL, and the background loads only when the
        // local file exists.
        ImageLoader.loadImage(getContext(), item.getHttpsUrl(), iv_iamge);
        if (FileUtils2.isPathExists(item.getLocalPath())) {
            ImageLoader.loadImage(getContext(), item.getLocalPath(), iv_bg);
        }
    }
}
