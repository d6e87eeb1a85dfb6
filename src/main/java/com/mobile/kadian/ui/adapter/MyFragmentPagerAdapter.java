/*
 * Turns a list of caption-tab beans into ViewPager pages. The first constructor sorts the beans by
 * index, creates each tab's fragment by reflection from its class name and passes the tab's params
 * in as arguments. The second constructor takes ready-made beans and fragments as given. Page
 * titles come from the bean list, so both lists must stay in step.
 */
package com.mobile.kadian.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mobile.kadian.bean.CaptionTabBeans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page i is this list's element i. getCount reads its size.
     */
    List<Fragment> targetFragments;
    List<CaptionTabBeans> captionTabBeans;

    public MyFragmentPagerAdapter(FragmentManager fragmentManager, List<CaptionTabBeans> captionTabBeans) {
        super(fragmentManager);
        this.captionTabBeans = captionTabBeans;
        // Fragments are built right away, and the caller's bean list is sorted and pruned in
        // place.
        generFragment();
    }

    /**
     * 构造函数
     */
    public MyFragmentPagerAdapter(FragmentManager fm, List<CaptionTabBeans> captionTabBeans, List<Fragment> targetFragments) {
        super(fm);
        this.captionTabBeans = captionTabBeans;
        this.targetFragments = targetFragments;
    }

    /**
     * 生成target Fragment
     */
    private void generFragment() {

        // Starts empty, so a null or empty bean list gives zero pages.
        targetFragments = new ArrayList<>();
        if (captionTabBeans != null && captionTabBeans.size() > 0) {

            //对tab index排序
            Collections.sort(captionTabBeans, (o1, o2) -> o1.getIndex() - o2.getIndex());

            Iterator<CaptionTabBeans> iterator = captionTabBeans.iterator();
            while (iterator.hasNext()) {
                CaptionTabBeans tabBean = iterator.next();
                try {
                    // Needs a public no-argument constructor on the named class. A class that
                    // cannot be found or created removes the bean, so titles stay aligned with the
                    // fragments.
                    Fragment targetFragment = (Fragment) Class.forName(tabBean.getTarget()).newInstance();
                    //将params中的参数传递给fragment
                    if (tabBean.getParams() != null) {
                        // Only built when params exist. A tab without params gets no arguments
                        // Bundle at all.
                        Bundle bundle = new Bundle();
                        for (String key : tabBean.getParams().keySet()) {
                            if (!TextUtils.isEmpty(key)) {
                                // Entries with empty keys are skipped.
                                Serializable value = tabBean.getParams().get(key);
                                bundle.putSerializable(key, value);
                            }
                        }
                        targetFragment.setArguments(bundle);
                    }

                    if (targetFragment != null) {
                        targetFragments.add(targetFragment);
                    } else {
                        // Removing through the iterator is what keeps the bean list safe from
                        // ConcurrentModificationException during this loop.
                        iterator.remove();
                    }

                } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                    iterator.remove();
                }
            }
        }
    }

    public CaptionTabBeans getCaptionTabBean(int position) {
        // Returns null only when no bean list exists. An out-of-range position still throws.
        return captionTabBeans == null ? null : captionTabBeans.get(position);
    }

    @Override
    public int getCount() {
        return targetFragments != null ? targetFragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return targetFragments.get(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no fragment states in the adapter's parcel.
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String name = "";
        try {
            if (captionTabBeans != null) {
                // The modulo wraps positions past the end. For example, with 3 beans, position 4
                // gives bean 1. Any exception, such as an empty list dividing by zero, leaves the
                // title as "".
                name = captionTabBeans.get(position % captionTabBeans.size()).getTitle();
            }
        } catch (Exception ignored) {

        }
        return name;
    }

    public void setCaptionTabBeans(List<CaptionTabBeans> captionTabBeans) {
        // Neither setter calls notifyDataSetChanged, so the caller must do that after replacing a
        // list.
        this.captionTabBeans = captionTabBeans;
    }

    public void setTargetFragments(List<Fragment> targetFragments) {
        this.targetFragments = targetFragments;
    }
}
