/*
 * Media picker screen built from a SelectConfig taken from saved state or the launching intent.
 * initView builds a two-page pager of LocalMediaFragment tabs with a title indicator, then asks
 * AlbumPresenter to request read permission and query media within the config's video duration
 * range. The presenter reports back through onQueryResult, which groups the results into DirInfo
 * entries and selects the first one. Choosing a directory, either here or in DirChooseDialog,
 * sends a ChangeDirEvent to every pager fragment. Media picked in a fragment arrives in onMediaAdd
 * and, when the config says to jump directly, goes to a lazily built MediaUploadPresenter that
 * drives the loading overlay.
 */
package com.mobile.kadian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mobile.kadian.R;
import com.mobile.kadian.bean.CaptionTabBeans;
import com.mobile.kadian.bean.DirInfo;
import com.mobile.kadian.bean.SelectConfig;
import com.mobile.kadian.bean.event.AddThumbEvent;
import com.mobile.kadian.bean.event.ChangeDirEvent;
import com.mobile.kadian.ui.BaseActivity;
import com.mobile.kadian.ui.adapter.MyFragmentPagerAdapter;
import com.mobile.kadian.ui.adapter.VideoEditPickPhotoAdapter;
import com.mobile.kadian.ui.dialog.DirChooseDialog;
import com.mobile.kadian.ui.fragment.LocalMediaFragment;
import com.mobile.kadian.util.mediaSelect.CursorData;

import app.listener.OnMediaAddListener;
import app.listener.OnChangeDirListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.files.ScreenUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import app.ai.contract.QueryView;

import media.upload.MediaUploadPresenter;

import aiface.AlbumPresenter;

import logging.Logger;

public class SelectActivity extends BaseActivity<AlbumPresenter> implements QueryView, OnItemClickListener, OnMediaAddListener {

    public static final String RESULT_ASSETS = "RESULT_ASSETS";
    public static final String NEED_TEXT_MATERIAL = "need_text_material";
    public static final String FROM_TYPE = "FROM_TYPE";
    public static final String MAX_DURATION = "MAX_DURATION";
    public static final String SELECT_MODE = "SELECT_MODE";
    public static final String HAS_GIF = "HAS_GIF";
    /**
     * Fragment class name given to both tabs, so both pages are built from LocalMediaFragment.
     */
    public static final String CAPTION_LOCAL_PHOTO_AND_VIDEO = LocalMediaFragment.class.getName();

    @BindView(R.id.tab_layout)
    MagicIndicator tabLayout;
    @BindView(R.id.vp_local_media)
    ViewPager vpLocalMedia;
    @BindView(R.id.btn_text_material)
    TextView btnTextMaterial;
    @BindView(R.id.btn_local_media)
    TextView btnLocalMedia;
    @BindView(R.id.btn_net_media)
    TextView btnNetMedia;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.btn_choose_dir)
    ImageView btnChooseDir;
    @BindView(R.id.mMaterialCountTv)
    TextView mMaterialCountTv;
    @BindView(R.id.mCompletedCountTv)
    TextView mCompletedCountTv;
    @BindView(R.id.rv_thumb)
    RecyclerView rvThumb;
    @BindView(R.id.rl_multi_video)
    ConstraintLayout rlMultiVideo;
    /**
     * Built in initViewPager, before the media query starts, so directory changes can reach its
     * fragments.
     */
    MyFragmentPagerAdapter pagerAdapter;
    /**
     * The open directory dialog, if any; changeDir dismisses and clears it once a directory is
     * picked.
     */
    private DirChooseDialog dialog;
    private VideoEditPickPhotoAdapter mThumbAdapter;

    public static final String EXTRA_KEY_CONFIG = "EXTRA_KEY_CONFIG";
    /**
     * Required: obtainData reports false when it is missing, and the other methods read it without
     * null checks.
     */
    private SelectConfig selectConfig;
    /**
     * Directories from the last non-empty query, in map iteration order; null until onQueryResult
     * fills it.
     */
    private List<DirInfo> dirInfos;
    /**
     * Created on first use by getJumpViewModel and released in onDestroy.
     */
    private MediaUploadPresenter jumpViewModel;


    /**
     * Wired through the generated binding. Close finishes without setting a result, the directory
     * button opens the dialog, and the two media buttons only swap which one looks selected.
     */
    @OnClick({R.id.close, R.id.btn_local_media, R.id.btn_net_media, R.id.btn_choose_dir, R.id.mCompletedCountTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.btn_choose_dir:
                showDirNameDialog();
                break;
            case R.id.btn_local_media:
                selectLocalMedia();
                break;
            case R.id.btn_net_media:
                selectNetMedia();
                break;
            case R.id.mCompletedCountTv:
                if (mThumbAdapter != null) {
                    mThumbAdapter.getData();
                }
                selectConfig.isJumpDirect();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select;
    }

    @Override
    protected void inject() {
        if (presenter == null) {
            presenter = new AlbumPresenter();
        }
    }

    @Override
    protected boolean obtainData(Bundle savedInstanceState) {
        try {
            // Saved state wins over the intent, so a recreated activity keeps its config. A failed
            // cast or read leaves the config null, and the method then returns false.
            if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_KEY_CONFIG)) {
                selectConfig = (SelectConfig) savedInstanceState.getSerializable(EXTRA_KEY_CONFIG);
            } else if (getIntent() != null && getIntent().hasExtra(EXTRA_KEY_CONFIG)) {
                selectConfig = (SelectConfig) getIntent().getSerializableExtra(EXTRA_KEY_CONFIG);
            }
        } catch (Exception e) {
            selectConfig = null;
        }
        return selectConfig != null;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initView();
    }

    private void initTablayout(List<CaptionTabBeans> tabBeans) {
        if (tabBeans != null) {
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);//设置指示器尺寸自适应标题
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabBeans.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY makes the line use the fixed width set below rather than
                    // following the title width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(ScreenUtils.dpToPx(4.0F));//线宽度
                    indicator.setLineWidth(ScreenUtils.dpToPx(28.0F));//线长度
                    indicator.setRoundRadius(ScreenUtils.dpToPx(2.0F));//圆角半径
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#ff5d5d"));//线颜色
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));//标题字体颜色
                    colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF5D5D"));//标题颜色选中
                    colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                    // The modulo keeps the index inside the list. For index below size it equals index.
                    colorTransitionPagerTitleView.setText(tabBeans.get(index % tabBeans.size()).getTitle());
                    colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    // Tapping a title jumps the pager to that index; ViewPagerHelper.bind below
                    // keeps the indicator in step when the pager is swiped instead.
                    colorTransitionPagerTitleView.setOnClickListener(v -> onTitleClick(index, v));
                    return colorTransitionPagerTitleView;
                }

                private void onTitleClick(int index, View v) {
                    vpLocalMedia.setCurrentItem(index);
                }
            });
            tabLayout.setNavigator(commonNavigator);
            ViewPagerHelper.bind(tabLayout, vpLocalMedia);
        }
    }

    private void initViewPager() {

        List<CaptionTabBeans> captionTabBeans = new ArrayList<>();
        // The first tab gets MEDIA_TYPE 2 with the maximum video duration, and the second gets
        // MEDIA_TYPE 1 with the GIF flag; ids 0 and 1 match the tab positions.
        captionTabBeans.add(new CaptionTabBeans(0, getString(R.string.str_media), CAPTION_LOCAL_PHOTO_AND_VIDEO).putParams("MEDIA_TYPE", 2).putParams(MAX_DURATION, selectConfig.getVideoMaxDuration()));
        captionTabBeans.add(new CaptionTabBeans(1, getString(R.string.str_edit_photo), CAPTION_LOCAL_PHOTO_AND_VIDEO).putParams("MEDIA_TYPE", 1).putParams(HAS_GIF, selectConfig.isHasGif()));
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), captionTabBeans);
        vpLocalMedia.setAdapter(pagerAdapter);
        // The same bean list feeds the titles, so tab titles line up with pager pages by index.
        initTablayout(captionTabBeans);
    }

    private void initView() {
        // The pager is built first, then permission and the query are requested, because the query
        // result calls changeDir, which sends events to the pager's fragments. selectLocalMedia
        // sets the initial button state.
        initViewPager();
        selectLocalMedia();
        getPresenter().requestReadPermission(selectConfig.getVideoMinDuration(), selectConfig.getVideoMaxDuration());
    }

    /**
     * Exactly one of the two media buttons is marked selected, and the directory arrow icon
     * changes with the choice.
     */
    private void selectLocalMedia() {
        btnNetMedia.setSelected(false);
        btnLocalMedia.setSelected(true);
        btnChooseDir.setImageResource(R.drawable.tools_select_arrow_top);
    }

    private void selectNetMedia() {
        btnNetMedia.setSelected(true);
        btnLocalMedia.setSelected(false);
        btnChooseDir.setImageResource(R.drawable.tools_select_arrow_down);
    }

    private void showDirNameDialog() {
        // dirInfos is null until the first non-empty query result; a picked row comes back through
        // onItemClick with its position.
        dialog = new DirChooseDialog(dirInfos, this);
        dialog.show(getSupportFragmentManager(), "dialog_choose_res");
    }

    @Override
    protected boolean needTranStatusBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1000 and 69 with RESULT_OK end the picker, passing RESULT_OK on to
        // the caller without data; other results are ignored.
        if (resultCode == RESULT_OK && (requestCode == 1000 || requestCode == 69)) {
            Logger.logValue("onActivityResult", requestCode);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row position indexes dirInfos directly, so the dialog's rows must be in the same
        // order.
        changeDir(position);
    }

    /**
     * The position must be valid for dirInfos. The same event object goes to every pager fragment
     * that implements OnChangeDirListener, and others are skipped. The local-media button then
     * shows the directory name, and the dialog reference is cleared so the next open builds a new
     * dialog.
     */
    private void changeDir(int position) {
        DirInfo dirInfo = dirInfos.get(position);
        if (pagerAdapter != null) {
            ChangeDirEvent changeDirEvent = new ChangeDirEvent(dirInfo.getData());
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment fragment = pagerAdapter.getItem(i);
                if (fragment instanceof OnChangeDirListener)
                    ((OnChangeDirListener) fragment).onChangeDir(changeDirEvent);
            }
        }
        btnLocalMedia.setText(dirInfo.getDirName());
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Lazily builds the upload presenter, whose callbacks show the loading overlay with a tip text
     * and hide it when done; later calls return the same instance.
     */
    public MediaUploadPresenter getJumpViewModel() {
        if (jumpViewModel == null) {
            jumpViewModel = new MediaUploadPresenter(new MediaUploadPresenter.UploadCallback() {
                @Override
                public void onDone() {
                    loadingComplete();
                }

                @Override
                public void onTip(String text) {
                    showLoadingLottie(text);
                }
            });
        }
        return jumpViewModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only if it was ever created.
        if (jumpViewModel != null) {
            jumpViewModel.release();
        }
    }

    @Override
    public boolean onMediaAdd(AddThumbEvent event) {
        if (event != null) {
            CursorData material = event.getMaterial();
            if (selectConfig.isJumpDirect()) {
                MediaUploadPresenter jumpViewModel = getJumpViewModel();
                jumpViewModel.handleSelection(this, selectConfig.getFromType(), material);
            }
            return true;
        } else {
            showToast("invalid material");
            return false;
        }
    }

    /**
     * Always true; adding material is never limited here.
     */
    public boolean canAddMoreMaterial() {
        return true;
    }

    /**
     * 查询成功后给比如本地媒体分发数据
     */
    @Override
    public void onQueryResult(Map<String, List<CursorData>> mAllMedias, List<CursorData> files) {
        // An empty file list leaves the previous directories and selection unchanged.
        if (files.isEmpty()) {
            return;
        }
        dirInfos = new ArrayList<>();
        Iterator<Map.Entry<String, List<CursorData>>> iterator = mAllMedias.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<CursorData>> next = iterator.next();
            String dirPath = next.getKey();
            // The directory name is the text after the last slash; for example,
            // /sdcard/DCIM/Camera gives Camera. A path with no slash gives lastIndexOf -1, so the
            // start is 0 and the whole path is kept.
            String dirName = dirPath.substring(dirPath.lastIndexOf("/") + 1);
            // Each entry stores the item count and the first item's path, so get(0) requires every
            // directory list to be non-empty.
            dirInfos.add(new DirInfo(dirName, next.getValue().size(), next.getValue().get(0).getPath(), next.getValue()));
        }
        if (!dirInfos.isEmpty()) {
            // The first directory in iteration order is selected automatically, which also
            // relabels the local-media button.
            changeDir(0);
        }
    }

    @Override
    public FragmentActivity getViewContext() {
        return this;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before super so that obtainData can restore it from savedInstanceState after
        // recreation.
        if (selectConfig != null)
            outState.putSerializable(EXTRA_KEY_CONFIG, selectConfig);
        super.onSaveInstanceState(outState);
    }
}
