/*
 * Shows a member discount dialog whose price and rule text depend on whether the logged-in user is
 * a new paying user, with an hour-long countdown below it. onViewCreated builds the styled price
 * text and then calls initFirstIn, which fixes the start time in app preferences so the hour
 * counts from the first showing, not from each opening. The handler then redraws the hours,
 * minutes and seconds once a second and dismisses the dialog when the hour is up; onDismiss
 * removes the pending tick.
 */
package com.mobile.kadian.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobile.kadian.App;
import com.mobile.kadian.LoginLogic;
import com.mobile.kadian.R;
import com.mobile.kadian.http.bean.UserBean;
import com.mobile.kadian.ui.BaseDialogFragment;
import com.mobile.kadian.util.TimeUtil;
import com.mobile.kadian.util.sp.SPUtil;

/**
 * @discribe 弹窗--会员优惠
 */
public class DailogMemberFavourable extends BaseDialogFragment {

    /**
     * Message code of each countdown tick; onDismiss removes pending ticks by this code.
     */
    public static final int TAG_TIME = 0;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_des)
    TextView tvDes;

    private boolean newPayUser;

    public interface OnClickListener {
        void onFavourableClick();
    }

    @Override
    protected void inject() {

    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_member_favourable;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        UserBean loginData = LoginLogic.getLoginData();
        // Without login data the dialog closes and returns before initFirstIn, so no countdown
        // ever starts.
        if (loginData == null){
            dismiss();

            Log.i("onViewCreated", "onViewCreated: "+loginData);
            return;
        }

        newPayUser = loginData.isNewPayUser();

        // 处理价格
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        // Each part records its start index before it is appended, so its span covers only the new
        // text; the currency sign alone gets the 16dp size.
        ssb.append("￥");
        ssb.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.dp_16)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int priceStart = ssb.length();
        // Example: for a new paying user the text becomes the sign, then "10" at indices 1 to 3 in
        // bold 36dp, then two spaces and the new-user rule at 18dp; otherwise the price is "40"
        // with the old-user rule.
        ssb.append(newPayUser ? "10" : "40");
        ssb.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.dp_36)), priceStart, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), priceStart, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int ruleStart = ssb.length();
        ssb.append("  " + (newPayUser ? App.instance.getString(R.string.str_first_preferential_new) : App.instance.getString(R.string.str_first_preferential_old)));
        ssb.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.dp_18)), ruleStart, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvMoney.setText(ssb);

        initFirstIn();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the bound views are gone the tick returns without rescheduling, which ends the
            // loop.
            if (tvSecond == null) {
                return;
            }

            // The remaining time is recomputed from the stored start on every tick, not
            // decremented, so late ticks cause no drift. Example: 15 min 30 s after the first
            // showing, remain = 3,600,000 - 930,000 = 2,670,000 ms, and the hour text is "00".
            long remain = 60 * 60 * 1000 - (System.currentTimeMillis() - firstInTime);
            if (remain > 0) {
                String h = String.format("%02d", remain / 3600000L);
                String m = TimeUtil.formatDate(remain, "mm");
                String s = TimeUtil.formatDate(remain, "ss");

                tvHour.setText(h);
                tvMinute.setText(m);
                tvSecond.setText(s);

                // Each tick schedules the next one a second later; the chain ends only by this
                // dismissal, the null-view return or onDismiss.
                handler.sendEmptyMessageDelayed(TAG_TIME, 1000);
            } else {
                dismiss();
            }
        }
    };

    /**
     * Start of the countdown window in epoch milliseconds; initFirstIn sets it before it sends the
     * first tick.
     */
    private long firstInTime;

    /**
     * 开启定时器
     */
    private void initFirstIn() {
        firstInTime = SPUtil.getInstance().getAppPreferences().getLong("first_in_member_time", 0L);
        // A stored 0 means the dialog was never shown before, so the current time is saved and
        // every later opening counts down from it.
        if (firstInTime == 0) {
            firstInTime = System.currentTimeMillis();
            SPUtil.getInstance().getAppPreferences().put("first_in_member_time", firstInTime);
        }

        handler.sendEmptyMessage(TAG_TIME);
    }

    @OnClick({R.id.iv_close, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                // The hosting context is told only if it implements OnClickListener; the dialog
                // closes in both cases.
                if (getContext() instanceof OnClickListener) {
                    ((OnClickListener) getContext()).onFavourableClick();
                }

                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Removing the pending tick keeps the handler from updating or dismissing a dialog that is
        // already closed.
        handler.removeMessages(TAG_TIME);
        super.onDismiss(dialog);
    }
}
