/*
 * Shows a centered confirm dialog. Its title, body text, close icon and grid of buttons are all
 * set through the nested Builder, which build() attaches by reference to a new fragment. The
 * fragment reads that Builder only in onViewCreated, so every setter must run before the dialog's
 * view is created. Each button is a ButtonType constant in the Builder's item list. A tap is
 * mapped back to its constant by position and handed, together with the dialog, to the Builder's
 * OnButtonClickListener. As an Updatable it can be shown by UpdateQueue through update, and when
 * it is dismissed it asks that queue for its next entry.
 */
package com.mobile.kadian.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mobile.kadian.App;
import com.mobile.kadian.R;
import com.mobile.kadian.ui.BaseDialogFragment;
import com.mobile.kadian.ui.adapter.ConfirmItemAdapter;
import com.mobile.kadian.view.itemdecoration.GridItemDecoration;

import java.util.List;

import app.files.ScreenUtils;

import org.jetbrains.annotations.NotNull;

import dialog.manager.DialogBuilder;
import dialog.manager.Updatable;
import dialog.manager.UpdateQueue;

import aiface.HomePresenter2;

public class DialogConfirm
        extends BaseDialogFragment<HomePresenter2>
        implements Updatable, OnItemClickListener {

    @BindView(R.id.groupTop)
    ViewGroup groupTop;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.ivConfirmCancel)
    ImageView ivConfirmCancel;
    @BindView(R.id.content)
    AppCompatTextView content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set only by Builder.build(). When it is null, onViewCreated configures nothing and the
     * layout stays as inflated.
     */
    Builder builder;
    /**
     * Created in initContainer only when the item list is non-empty, so it stays null for dialogs
     * without buttons.
     */
    ConfirmItemAdapter adapter;

    @Override
    public void update(FragmentActivity activity) {
        // Returns without showing when there is no activity or the activity is already finishing.
        if (activity == null || activity.isFinishing()) return;
        show(activity.getSupportFragmentManager(), "dialog_confirm");
    }

    /**
     * Forwards both values to the adapter's updateWatchADContent. Calls made before initContainer
     * has built the adapter are dropped, not stored for later.
     */
    public void updateAdContent(boolean adLoadFailure, int advertItemNum) {
        if (adapter != null) {
            adapter.updateWatchADContent(adLoadFailure,advertItemNum);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void inject() {
        // Keeps a presenter that is already set and creates a HomePresenter2 only when none
        // exists.
        if (presenter == null) {
            presenter = new HomePresenter2();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogTheme);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal, so UpdateQueue moves on only once this dialog is on its
        // way out, and queued entries appear one after another.
        UpdateQueue.getInstance().updateNext(getActivity());
    }

    @Override
    public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
        // The bounds check ignores positions outside the list. The cast requires every entry of
        // builder.items to be a ButtonType, or a ClassCastException is thrown here. builder.items
        // is non-null whenever clicks arrive, because the adapter exists only for a non-empty
        // list.
        if (builder != null && builder.listener != null && position >= 0 && position < builder.items.size()) {
            builder.listener.onButtonClick(this, (ButtonType) builder.items.get(position));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_fade_in);
            int screenWidth = ScreenUtils.getScreenWidth();
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

            // The width is 80% of the screen width, truncated to int: a 1080-pixel-wide screen
            // gives 864 pixels. The height attribute is not changed here.
            params.width = (int) (screenWidth * 0.80f);
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (builder != null) {
            // cancelable governs back-press cancellation, while canceledOnTouchOutside separately
            // governs taps outside the window; both default to true in the Builder.
            getDialog().setCancelable(builder.cancelable);
            getDialog().setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

            // The title appears only for a non-empty string. Its size is in dp, 15 when set via
            // setTitle. Color and size stay 0 unless the title setters were used.
            if (!TextUtils.isEmpty(builder.title)) {
                title.setText(builder.title);
                title.setTextColor(builder.titleColor);
                title.setVisibility(View.VISIBLE);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, builder.titleSize);
            } else {
                title.setVisibility(View.GONE);
            }

            // HTML content takes priority over plain content when both are set. In this branch the
            // layout's text color and size are kept and the text is left-aligned.
            if (!TextUtils.isEmpty(builder.htmlContent)) {
                content.setText(Html.fromHtml(builder.htmlContent, Html.FROM_HTML_MODE_COMPACT));
                content.setVisibility(View.VISIBLE);
                content.setGravity(Gravity.LEFT);
            } else if (!TextUtils.isEmpty(builder.content)) {
                // Plain content gets the Builder's color and dp size (13 through setContent). It
                // is limited to five visible lines, and ScrollingMovementMethod lets longer text
                // be scrolled inside them.
                content.setText(builder.content);
                content.setTextColor(builder.contentColor);
                content.setVisibility(View.VISIBLE);
                content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, builder.contentSize);
                content.setMaxLines(5);
                content.setMovementMethod(ScrollingMovementMethod.getInstance());
            }

            else {
                content.setVisibility(View.GONE);
            }

            // The close icon only dismisses. No OnButtonClickListener call is made, so the caller
            // gets no ButtonType for this way of closing.
            if(builder.showCancelIcon){
                ivConfirmCancel.setVisibility(View.VISIBLE);
                ivConfirmCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            } else {
                ivConfirmCancel.setVisibility(View.GONE);
                ivConfirmCancel.setOnClickListener(null);
            }

            // With a null or empty list the RecyclerView gets neither a layout manager nor an
            // adapter.
            if (builder.items != null && builder.items.size() > 0) {
                initContainer();
            }
        }
    }

    private void initContainer() {
        GridLayoutManager gridLayoutManager;
        // The column count is the item count capped at 3: 2 items give 2 columns in one row, and 5
        // items give 3 columns over two rows. The caller's non-empty check keeps the count at
        // least 1.
        if (builder.items.size() > 2) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), builder.items.size());
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter gets the same list object as the Builder, so click positions index straight
        // into builder.items. adapterMode is 1 unless changed on the Builder.
        adapter = new ConfirmItemAdapter(builder.items, builder.adapterMode);
        // Adds spacing of the dp_small dimension between the grid cells.
        recyclerView.addItemDecoration(new GridItemDecoration((int) getResources().getDimension(R.dimen.dp_small), 0, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Collects the settings that onViewCreated applies; each setter returns this for chaining.
     * Defaults are both cancel options on, the close icon hidden and adapterMode 1. Sizes and
     * colors stay 0 until a title or content setter assigns them.
     */
    public static class Builder implements DialogBuilder {

        String title;
        String content;
        String htmlContent;
        /**
         * Raw list whose entries onItemClick casts to ButtonType.
         */
        List items;
        OnButtonClickListener listener;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        int titleSize;
        int contentSize;
        int titleColor;
        int contentColor;
        boolean showCancelIcon = false;
        int adapterMode = 1;

        public Builder() {
        }

        /**
         * The dialog keeps a reference, not a copy, so Builder changes made before the view is
         * created still take effect.
         */
        public DialogConfirm build() {
            DialogConfirm dialog = new DialogConfirm();
            dialog.builder = this;
            return dialog;
        }

        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
        public Builder setContent(String content,int contentColor) {
            // Fixes the content size at 13 dp.
            return this.setContentWithSize(content, contentColor, 13);
        }
        public Builder setContentWithSize(String content, int contentColor, int contentSize) {
            this.content = content;
            this.contentColor = contentColor;
            this.contentSize = contentSize;
            return this;
        }

        public Builder setItems(List itemIds) {
            this.items = itemIds;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Shows the close icon at the top right, which dismisses the dialog.
         */
        public Builder setShowCancelIcon(boolean showCancelIcon) {
            this.showCancelIcon = showCancelIcon;
            return this;
        }

        public Builder setTitle(String title,int titleColor) {
            // Fixes the title size at 15 dp.
            return this.setTitleWithSize(title,titleColor, 15);
        }

        public Builder setTitleWithSize(String title, int titleColor, int titleSize) {
            this.title = title;
            this.titleColor = titleColor;
            this.titleSize = titleSize;
            return this;
        }
    }

    /**
     * Receives the dialog itself, so the handler decides whether to dismiss it; DialogConfirm does
     * not dismiss on a button tap.
     */
    public interface OnButtonClickListener {
        void onButtonClick(DialogConfirm dialog, ButtonType buttonType);
    }

    /**
     * Each constant carries a label, a text color, a background drawable id and a size of 15.
     * Label and color are read through App.instance when the enum class first initializes, so
     * App.instance must be set by then. Those values then stay fixed even if resources such as the
     * locale change later.
     */
    public enum ButtonType {
        itemcancel(App.instance.getResources().getString(R.string.cancel), App.instance.getResources().getColor(R.color.black_color), R.drawable.shape_round_maincolor_1024dp, 15),
        itemNo(App.instance.getResources().getString(R.string.no), App.instance.getResources().getColor(R.color.black_color), R.drawable.shape_round_maincolor_1024dp, 15),
        itemdown(App.instance.getResources().getString(R.string.update_down), App.instance.getResources().getColor(R.color.white_color), R.drawable.selector_button_round, 15),
        itemsure(App.instance.getResources().getString(R.string.confirm), App.instance.getResources().getColor(R.color.white_color), R.drawable.shape_round_community_1024dp, 15),
        itemLeave(App.instance.getResources().getString(R.string.continue_generating), App.instance.getResources().getColor(R.color.white_color), R.drawable.shape_round_community_1024dp, 15),
        itemYes(App.instance.getResources().getString(R.string.yes), App.instance.getResources().getColor(R.color.black_color), R.drawable.shape_round_maincolor_1024dp, 15),
        itemsurered(App.instance.getResources().getString(R.string.confirm), App.instance.getResources().getColor(R.color.white_color), R.drawable.shape_round_community_1024dp, 15),
        itemgot(App.instance.getResources().getString(R.string.it_s_got_it), App.instance.getResources().getColor(R.color.white_color), R.drawable.selector_button_white, 15),
        itemconnect(App.instance.getResources().getString(R.string.it_s_got_it), App.instance.getResources().getColor(R.color.white_color), R.drawable.selector_button_white, 15),
        itemgored(App.instance.getResources().getString(R.string.it_s_got_ite), App.instance.getResources().getColor(R.color.white_color), R.drawable.shape_round_community_1024dp, 15),
        itemrenew(App.instance.getResources().getString(R.string.insufficient_payment), App.instance.getResources().getColor(R.color.white_color), R.drawable.shape_round_community_1024dp, 15),
        itemcontinue(App.instance.getResources().getString(R.string.continue_creating), App.instance.getResources().getColor(R.color.white_color), R.drawable.shape_round_community_1024dp, 15),
        itemabandon(App.instance.getResources().getString(R.string.abandon), App.instance.getResources().getColor(R.color.black_color), R.drawable.shape_round_maincolor_1024dp, 15),
        item_buy_vip(App.instance.getResources().getString(R.string.buy_vip), App.instance.getResources().getColor(R.color.black_color), R.drawable.shape_round_maincolor_1024dp, 15),
        item_watch_ad(App.instance.getResources().getString(R.string.watch_video_for_free), App.instance.getResources().getColor(R.color.white_color), R.drawable.selector_button_white, 15),
        itemCheckSchedule(App.instance.getResources().getString(R.string.check_work_schedule), App.instance.getResources().getColor(R.color.black_color), R.drawable.selector_button_white, 15),
        itemContinueWait(App.instance.getResources().getString(R.string.wait_on), App.instance.getResources().getColor(R.color.black_color), R.drawable.shape_round_maincolor_1024dp, 15),
        itemReMake(App.instance.getResources().getString(R.string.make_again_), App.instance.getResources().getColor(R.color.black_color), R.drawable.shape_round_maincolor_1024dp, 15),
        ;

        private String text;
        private int iconRes;
        private float textSize;
        private int color;

        /**
         * The third argument is the background drawable id; it is stored as iconRes and returned
         * by getIconRes.
         */
        ButtonType(String text, int color, int idsId, float textsize) {
            this.text = text;
            this.iconRes = idsId;
            this.textSize = textsize;
            this.color = color;
        }

        public int getIconRes() {
            return iconRes;
        }

        /**
         * Returns the text color, which is the second constructor argument.
         */
        public int getColor2() {
            return color;
        }

        public String getText() {
            return text;
        }

        public float getTextSize() {
            return textSize;
        }
    }
}
