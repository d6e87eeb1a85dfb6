/*
 * Binds each page of a banner, presumably in a home-screen VIP dialog, to one of three kinds of
 * item: a subscription combo, a first task or a second task. bindData picks the layout section
 * from the runtime type of the item. For a combo it works out a per-day price from the Google Play
 * price and the combo's period. For a task it fills a progress string from the task's counts.
 */
package com.mobile.kadian.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.mobile.kadian.R;
import com.mobile.kadian.databinding.ItemHomeDialogVipBinding;
import com.mobile.kadian.http.bean.ComboBeans;
import com.mobile.kadian.http.bean.TaskOne;
import com.mobile.kadian.http.bean.TaskTwo;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.files.TemplateHelper;

public class HomeDialogVipAdapter extends BaseBannerAdapter<Object> {

    /**
     * Used only to read string resources while binding.
     */
    private Context mContext;

    public HomeDialogVipAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder<Object> baseViewHolder, Object item, int position, int pageSize) {
        // Binds fresh to the recycled page view on every call, so nothing from an earlier bind is
        // cached here.
        ItemHomeDialogVipBinding binding=ItemHomeDialogVipBinding.bind(baseViewHolder.itemView);

        // Each type branch sets all four containers' visibility because page views are reused. An
        // item of any other type leaves the view as it was last bound.
        if(item instanceof ComboBeans.ComboBean){
            binding.mVipContent.setVisibility(View.VISIBLE);
            binding.mIvHuangguan.setVisibility(View.VISIBLE);
            binding.mVipTask1Content.setVisibility(View.GONE);
            binding.mVipTask2Content.setVisibility(View.GONE);
            ComboBeans.ComboBean comboBean = (ComboBeans.ComboBean) item;
            Float.parseFloat(comboBean.getDollar_price());
            String dollar_price = comboBean.getPrice();
            double gpPrice = comboBean.getGpPrice();
            String currency_identify = comboBean.getCurrency_identify();
            // Lifetime and periodic combos differ in background images, title text and the three
            // price colours, so every one of these is set again in both branches.
            if (comboBean.isLifetimeVip()){
                binding.mTvPriceEveryday.setVisibility(View.GONE);
                binding.mIvHuangguan.setBackgroundResource(R.mipmap.img_shouzhi_off);
                binding.mVipContent.setBackgroundResource(R.mipmap.icon_sz_bgd);
                binding.tvWeekly.setText(mContext.getString(R.string.lifetimevip));
                binding.tvWeekly.setTextColor(Color.parseColor("#CAD2FF"));
                binding.mTvPrice.setTextColor(Color.parseColor("#C6C7E3"));
                binding.mTvOriginalPrice.setTextColor(Color.parseColor("#88899C"));
                binding.mTvPriceEveryday.setTextColor(Color.parseColor("#C6C7E3"));

                // The per-day figure divides the Play price by 365. For example, 36.50 gives 0.10.
                // The view that holds it is hidden in this branch.
                binding.mTvPriceEveryday.setText(String.format(mContext.getString(R.string.price_every),TemplateHelper.INSTANCE.getCurrencySymbol(currency_identify),(gpPrice/365)));
            }else{
                binding.mTvPriceEveryday.setVisibility(View.VISIBLE);
                binding.mIvHuangguan.setBackgroundResource(R.mipmap.img_huangguan_off);
                binding.tvWeekly.setTextColor(Color.parseColor("#E8994F"));
                binding.mTvPrice.setTextColor(Color.parseColor("#CE481D"));
                binding.mTvOriginalPrice.setTextColor(Color.parseColor("#CB8568"));
                binding.mTvPriceEveryday.setTextColor(Color.parseColor("#CE481D"));
                binding.mVipContent.setBackgroundResource(R.mipmap.icon_huangguan_bgd);
                binding.tvWeekly.setText(mContext.getString(R.string.vip_300));
                // A weekly combo with a first-time special is spread over 3 days, and any other
                // periodic combo over 7. For example, 6.99 / 7 ≈ 0.9986 per day before the string
                // resource formats it.
                if (comboBean.isWeeklyAndHasFirstSpecial()){
                    binding.mTvPriceEveryday.setText(String.format(
                            mContext.getString(R.string.price_every),
                            TemplateHelper.INSTANCE.getCurrencySymbol(currency_identify),
                            (gpPrice/3))
                    );
                }else{
                    binding.mTvPriceEveryday.setText(String.format(
                            mContext.getString(R.string.price_every),
                            TemplateHelper.INSTANCE.getCurrencySymbol(currency_identify),
                            (gpPrice/7))
                    );
                }

            }

            // The main price shows the combo's price string as given, not the Play price used for
            // the per-day figure.
            binding.mTvPrice.setText(dollar_price);

            // The original price always gets a "$" prefix, whatever the combo's currency.
            binding.mTvOriginalPrice.setText("$"+comboBean.getOriginal_price());
            binding.mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else if(item instanceof TaskOne){
            binding.mVipContent.setVisibility(View.GONE);
            binding.mIvHuangguan.setVisibility(View.GONE);
            binding.mVipTask1Content.setVisibility(View.VISIBLE);
            binding.mVipTask2Content.setVisibility(View.GONE);
            binding.mVipTask1Content.setBackgroundResource(R.mipmap.icon_mian_bgd);
            // The task text fills the format with the total count, the used count and the total
            // count again, in that order, each turned into a string.
            binding.tv1.setText(String.format(mContext.getString(R.string.dialog_vip_task1),""+((TaskOne) item).getNum(),""+((TaskOne) item).getUse_num(),""+((TaskOne) item).getNum()));
        }else if(item instanceof TaskTwo){
            binding.mVipContent.setVisibility(View.GONE);
            binding.mIvHuangguan.setVisibility(View.GONE);
            binding.mVipTask1Content.setVisibility(View.GONE);
            binding.mVipTask2Content.setVisibility(View.VISIBLE);
            binding.mVipTask2Content.setBackgroundResource(R.mipmap.icon_mian_bgd);
            // Same layout as the first task, but in the second task's container and string.
            binding.tv2.setText(String.format(mContext.getString(R.string.dialog_vip_task2),""+((TaskTwo) item).getNum(),""+((TaskTwo) item).getUse_num(),""+((TaskTwo) item).getNum()));
        }


    }

    @Override
    public int getLayoutId(int viewType) {
        // Every page, whatever its item type, uses this one layout. bindData only toggles sections
        // within it.
        return R.layout.item_home_dialog_vip;
    }
}
