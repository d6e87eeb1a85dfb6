/*
 * Hosts a ViewPager of local media pages with a tab strip above it, and the select mode chooses
 * which pages exist. onCreateView fills the mode, duration limit, GIF flag and other settings from
 * saved state, or from the arguments when there is no saved state, and onSaveInstanceState writes
 * the same keys back. initView builds the tab list and pager adapter from those fields, then binds
 * the tab strip to the pager. The media event callbacks pass each event to every page fragment
 * that also implements MediaEventListener.
 */
package com.mobile.kadian.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.mobile.kadian.R;
import com.mobile.kadian.bean.CaptionTabBeans;
import com.mobile.kadian.bean.RemoveThumbEvent;
import com.mobile.kadian.bean.event.ChangeDirEvent;
import com.mobile.kadian.bean.event.SelectThumbEvent;
import com.mobile.kadian.ui.BaseFragment;
import com.mobile.kadian.ui.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import listener.MediaEventListener;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import presenter.LocalMediaParentPresenter;

import app.files.ScreenUtils;

public class LocalMediaParentFragment extends BaseFragment<LocalMediaParentPresenter> implements MediaEventListener  {
    public static final String HAS_GIF="HAS_GIF";
    public static final String FROM_TYPE="FROM_TYPE";
    public static final String NEED_TEXT_MATERIAL = "need_text_material";

    private int fromType=1;
    private boolean needTextMaterial=false;
    private final static int REQUEST_TEXT_MATERIAL = 0x100;
    @BindView(R.id.tab_layout)
    MagicIndicator tabLayout;
    @BindView(R.id.vp_local_media)
    ViewPager vpLocalMedia;
    /**
     * Both tabs name this same page class. They differ only in the MEDIA_TYPE and extra params put
     * into their beans.
     */
    public static final String CAPTION_LOCAL_PHOTO_AND_VIDEO = LocalMediaFragment.class.getName();
    public static final String CAPTION_LOCAL_MEDIA = LocalMediaParentFragment.class.getName();

    public final static String SELECT_MODE = "SELECT_MODE";
    public final static String MAX_DURATION = "MAX_DURATION";
    MyFragmentPagerAdapter pagerAdapter;
    private int mode;
    long chooseMaxDuration;
    private boolean hasGif;
    @BindView(R.id.btn_text_material)
    TextView btnTextMaterial;

    /**
     * Does nothing when tabs is null. Adjust mode spreads the titles across the strip's width.
     * Title clicks move the pager, and ViewPagerHelper.bind at the end makes the indicator follow
     * swipes the other way.
     */
    private void initTablayout(List<CaptionTabBeans> tabs) {
        if (tabs != null) {
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabs.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                    colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF5D5D"));
                    colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                    // The modulo keeps the lookup inside the tab list for any index the navigator
                    // passes.
                    colorTransitionPagerTitleView.setText(tabs.get(index % tabs.size()).getTitle());
                    colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    colorTransitionPagerTitleView.setOnClickListener(v -> selectPage(index, v));
                    return colorTransitionPagerTitleView;
                }

                private void selectPage(int index, View v) {
                    vpLocalMedia.setCurrentItem(index);
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(2);
                    indicator.setLineHeight(ScreenUtils.dp2px(4));
                    indicator.setLineWidth(ScreenUtils.dp2px(28));
                    indicator.setRoundRadius(ScreenUtils.dp2px(2));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#ff5d5d"));
                    return indicator;
                }
            });
            tabLayout.setNavigator(commonNavigator);
            net.lucode.hackware.magicindicator.ViewPagerHelper.bind(tabLayout, vpLocalMedia);
        }
    }

    // 先用 select_mode 判断 加载tab
    private void initViewPager() {
        // Tabs are added in a fixed order. The MEDIA_TYPE 2 page, which carries the duration
        // limit, is added for mode 2 or 3. The MEDIA_TYPE 1 page, which carries the GIF flag, is
        // added for mode 1 or 3. Mode 3 gives two tabs, modes 1 and 2 give one, and any other
        // value, such as the default 0, gives an empty pager.
        List<CaptionTabBeans> mTabDataList = new ArrayList<>();
        if (mode == 2 || mode == 3) {
            mTabDataList.add(new CaptionTabBeans(0, "视频", CAPTION_LOCAL_PHOTO_AND_VIDEO)
                    .putParams("MEDIA_TYPE", 2).putParams(MAX_DURATION, chooseMaxDuration));
        }
        if (mode == 1 || mode == 3) {
            mTabDataList.add(new CaptionTabBeans(1, "相片", CAPTION_LOCAL_PHOTO_AND_VIDEO)
                    .putParams("MEDIA_TYPE", 1)
                    .putParams(HAS_GIF, hasGif));
        }
        // The strip is shown only when there are two pages, which happens only in mode 3.
        if (mode != 3) {
            tabLayout.setVisibility(View.GONE);
        }

        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mTabDataList);
        vpLocalMedia.setAdapter(pagerAdapter);
        initTablayout(mTabDataList);
    }

    @Override
    protected void inject() {
        // An existing presenter is kept. A new one is created only when none has been set.
        if (presenter == null) {
            presenter = new LocalMediaParentPresenter();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * pagerAdapter stays null until initViewPager runs, so an event that arrives earlier is
     * dropped. Otherwise each page that implements MediaEventListener receives the event, in tab
     * order.
     */
    @Override
    public void onChangeDir(ChangeDirEvent event) {
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment item = pagerAdapter.getItem(i);
                if (item instanceof MediaEventListener) {
                    ((MediaEventListener) item).onChangeDir(event);
                }

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments. Each key is read only when present, so
        // a missing key leaves that field at its default: mode 0, chooseMaxDuration 0, hasGif
        // false, fromType 1, needTextMaterial false.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey(SELECT_MODE)) {
                mode = savedInstanceState.getInt(SELECT_MODE, 3);
            }
            if (savedInstanceState.containsKey(MAX_DURATION)) {
                chooseMaxDuration = savedInstanceState.getLong(MAX_DURATION);
            }
            if (savedInstanceState.containsKey(HAS_GIF)) {
                hasGif = savedInstanceState.getBoolean(HAS_GIF);
            }
            if (savedInstanceState.containsKey(FROM_TYPE)) {
                fromType = savedInstanceState.getInt(FROM_TYPE);
            }
            if (savedInstanceState.containsKey(NEED_TEXT_MATERIAL)) {
                needTextMaterial = savedInstanceState.getBoolean(NEED_TEXT_MATERIAL);
            }
        } else if (getArguments() != null) {
            if (getArguments().containsKey(SELECT_MODE)) {
                mode = getArguments().getInt(SELECT_MODE, 3);
            }
            if (getArguments().containsKey(MAX_DURATION)) {
                chooseMaxDuration = getArguments().getLong(MAX_DURATION);
            }
            if (getArguments().containsKey(HAS_GIF)) {
                hasGif = getArguments().getBoolean(HAS_GIF);
            }
            if (getArguments().containsKey(FROM_TYPE)) {
                fromType = getArguments().getInt(FROM_TYPE);
            }
            if (getArguments().containsKey(NEED_TEXT_MATERIAL)) {
                needTextMaterial = getArguments().getBoolean(NEED_TEXT_MATERIAL);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onMediaRemove(RemoveThumbEvent event) {
        // Relays removals the same way as onChangeDir, and drops them while pagerAdapter is still
        // null.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment item = pagerAdapter.getItem(i);
                if (item instanceof MediaEventListener) {
                    ((MediaEventListener) item).onMediaRemove(event);
                }
            }
        }
    }

    @Override
    public void onMediaSelect(SelectThumbEvent event) {
        // Relays selections the same way as onChangeDir, and drops them while pagerAdapter is
        // still null.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment item = pagerAdapter.getItem(i);
                if (item instanceof MediaEventListener) {
                    ((MediaEventListener) item).onMediaSelect(event);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes all five fields under the keys onCreateView checks, so a recreated fragment
        // restores the same mode, limits and flags from saved state.
        outState.putLong(MAX_DURATION, chooseMaxDuration);
        outState.putInt(FROM_TYPE, fromType);
        outState.putInt(SELECT_MODE, mode);
        outState.putBoolean(HAS_GIF, hasGif);
        outState.putBoolean(NEED_TEXT_MATERIAL, needTextMaterial);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initView() {
        // initViewPager reads mode, chooseMaxDuration and hasGif, so these fields must be filled
        // before this runs.
        initViewPager();
        //是否需要添加素材
        btnTextMaterial.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        // The returned layout must contain tab_layout, vp_local_media and btn_text_material, the
        // ids the @BindView fields read.
        return R.layout.fr_mine;
    }
}
