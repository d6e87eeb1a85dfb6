/*
 * Shows a bottom sheet that lists six report reasons from string resources in a RecyclerView.
 * Tapping any reason shows a confirmation snackbar on the host view given to setmRootView, if one
 * was set, and closes the dialog. The cancel view only closes it. No chosen reason is passed on
 * anywhere, since every row runs the same handler.
 */
package com.mobile.kadian.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SnackbarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mobile.kadian.R;
import com.mobile.kadian.ui.BaseDialogFragment;
import com.mobile.kadian.view.itemdecoration.BlankItemDecorator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.files.ScreenUtils;

public class DialogReport extends BaseDialogFragment {
    /**
     * Host view for the confirmation snackbar; if it is null, a tap closes the dialog without a
     * message.
     */
    private View mRootView;
    /**
     * Backs the adapter; empty until onViewCreated appends the reasons.
     */
    private List<String> datas = new ArrayList<>();
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    public static DialogReport newInstance() {
        Bundle args = new Bundle();
        DialogReport dialog = new DialogReport();
        dialog.setArguments(args);
        return dialog;
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.BottomDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same window setup as the other bottom dialogs: full width, content height, no dimming,
        // and a tap outside cancels.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);

            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setWindowAnimations(R.style.CjBottomSheetDialogAnimation);
            getDialog().getWindow().setDimAmount(0f);
            int width = ScreenUtils.getScreenWidth();
            // The 1f factor keeps the whole width; a 1080 px screen gives 1080.
            int percentWidth = (int) (width * 1f);

            WindowManager.LayoutParams dialogParams = getDialog().getWindow().getAttributes();
            dialogParams.width = percentWidth;
            dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(dialogParams);
        }
    }

    /**
     * Call this before the user taps a reason, or no snackbar appears.
     */
    public void setmRootView(View rootView) {
        this.mRootView = rootView;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_report;
    }

    @Override
    protected void inject() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reasons appear in this fixed order; to add one, add a string here.
        List<String> data = Arrays.asList(getString(R.string.report_content_wrong), getString(R.string.report_cant_watch), getString(R.string.report_error_display), getString(R.string.report_sex), getString(R.string.report_person), getString(R.string.report_other));
        datas.addAll(data);
        // mRvList is bound by the base class before this runs, so it is already non-null here.
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds blank vertical spacing between the reason rows.
        mRvList.addItemDecoration(new BlankItemDecorator(getContext(), LinearLayoutManager.VERTICAL, BlankItemDecorator.ATTRS15));
        mRvList.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_report, datas) {

            @Override
            protected void convert(BaseViewHolder holder, String child) {
                holder.setText(R.id.tv_reason,child);
                holder.getView(R.id.tv_reason).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRootView!=null) {
                            // The snackbar is attached to the host view rather than the dialog, so
                            // it stays visible after dismiss removes the dialog.
                            SnackbarUtils.with(mRootView).setMessage(getString(R.string.report_submit)).show();
                        }
                        dismiss();
                    }
                });
            }
        });
    }
}
