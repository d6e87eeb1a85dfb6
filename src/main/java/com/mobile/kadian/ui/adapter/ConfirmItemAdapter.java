/*
 * Renders dialog buttons from DialogConfirm.ButtonType values, taking each button's text, size,
 * color and background from its type. If the list contains item_watch_ad, that button's holder is
 * kept so that updateWatchADContent can later rewrite its tv_ad label with a count. In such a list
 * the other buttons make tv_ad INVISIBLE; in a list without that type, tv_ad is GONE.
 */
package com.mobile.kadian.ui.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.ui.dialog.DialogConfirm;

import java.util.List;

public class ConfirmItemAdapter extends BaseQuickAdapter<DialogConfirm.ButtonType, BaseViewHolder> {
    boolean isHasAdItem = false;
    /**
     * The holder most recently bound to the watch-ad button. It stays null until that button is
     * bound, and updates made before then change nothing.
     */
    BaseViewHolder watchAdHelper;
    int defaultWatchAdCount = 0;
    public ConfirmItemAdapter(@Nullable List<DialogConfirm.ButtonType> data,int defaultWatchAdCount) {
        super(R.layout.item_confirm_sg,data);
        this.defaultWatchAdCount = defaultWatchAdCount;
        for (DialogConfirm.ButtonType buttonType : data) {
            if (buttonType == DialogConfirm.ButtonType.item_watch_ad) {
                isHasAdItem = true;
                break;
            }
        }
    }


    public void updateWatchADContent(boolean isAdlRewardAdViewReady,int count){
       if (watchAdHelper != null){
           // The count is formatted as a string into R.string.item_confirm_ad.
           String watchADStr = String.format(App.instance.getString(R.string.item_confirm_ad), String.valueOf(count));
           watchAdHelper.setVisible(R.id.tv_ad,true);
           watchAdHelper.setText(R.id.tv_ad,watchADStr);
       }
    }

    @Override
    protected void convert(BaseViewHolder holder, DialogConfirm.ButtonType buttonType) {
        TextView textView = holder.getView(R.id.tv_button);
        textView.setText(buttonType.getText());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,buttonType.getTextSize());
        textView.setTextColor(buttonType.getColor2());
        try {
            // If the icon resource cannot be loaded, the exception is swallowed and the view keeps
            // whatever background it already had.
            textView.setBackground(getContext().getResources().getDrawable(buttonType.getIconRes()));
        }catch (Exception e){

        }

        holder.setText(R.id.tv_button,buttonType.getText());
        // For an item_watch_ad button, the label is filled right away with the count passed to the
        // constructor.
        if (isHasAdItem && buttonType == DialogConfirm.ButtonType.item_watch_ad){
            watchAdHelper = holder;
            updateWatchADContent(true,defaultWatchAdCount);
        }else if (isHasAdItem){
            holder.setVisible(R.id.tv_ad,false);
        }else {
            holder.setGone(R.id.tv_ad,true);
        }
    }


}
