/*
 * A pager adapter that creates its fragments by reflection from CaptionTabBeans, after sorting
 * them by index; each bean names a class as its target and may carry params. A bean whose class
 * cannot be found or created is removed from the caption list. Position i therefore refers to the
 * same tab in both captionTabBeans and targetFragments. The three-argument constructor takes
 * ready-made fragments instead and does no reflection. Page titles come from the caption list, and
 * saveState returns null, so the state adapter keeps no saved state.
 */
package com.mobile.kadian.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mobile.kadian.bean.CaptionTabBeans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CusFragmentPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * generFragment sorts and prunes this list in place, so the caller's list is changed as well.
     */
    List<CaptionTabBeans> captionTabBeans;
    List<Fragment> targetFragments;
    public CusFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior, List<CaptionTabBeans> captionBeans) {
        super(fm, behavior);
        this.captionTabBeans =captionBeans;
        generFragment();
    }

    /**
     * Always replaces targetFragments with a new list, which stays empty when the caption list is
     * null or empty.
     */
    private void generFragment() {
        targetFragments = new ArrayList<>();
        if (captionTabBeans != null && captionTabBeans.size() > 0) {
            //排序保证从小到大
            Collections.sort(captionTabBeans, (a, b) -> a.getIndex() - b.getIndex());
            Iterator<CaptionTabBeans> iterator = captionTabBeans.iterator();
            while (iterator.hasNext()) {
                CaptionTabBeans captionTabBeans = iterator.next();
                try {
                    // The target must name a Fragment subclass that can be created through
                    // Class.newInstance; a ClassCastException is not covered by the catch below.
                    Fragment fragment = (Fragment) Class.forName(captionTabBeans.getTarget()).newInstance();
                    if(captionTabBeans.getParams() != null) {
                        Bundle bundle = new Bundle();
                        Set<String> keys = captionTabBeans.getParams().keySet();
                        for (String key : keys) {
                            if (!TextUtils.isEmpty(key)) {
                                // Params with empty keys are skipped, and each value is stored as
                                // a Serializable under its key.
                                bundle.putSerializable(key, captionTabBeans.getParams().get(key));
                            }
                        }
                        fragment.setArguments(bundle);
                    }
                    if (fragment != null) {
                        targetFragments.add(fragment);
                    } else {
                        iterator.remove();
                    }
                } catch (ClassNotFoundException | IllegalAccessException | java.lang.InstantiationException e) {
                    // Removing through the iterator keeps the caption list the same length as
                    // targetFragments.
                    iterator.remove();
                }

            }
        }
    }

    public CusFragmentPagerAdapter(FragmentManager fm, List<CaptionTabBeans> captionBeans) {
        super(fm);
        this.captionTabBeans =captionBeans;
        generFragment();
    }
    public CusFragmentPagerAdapter(FragmentManager fm, List<CaptionTabBeans> captionBeans, List<Fragment> targetFragments) {
        super(fm);
        this.captionTabBeans =captionBeans;
        // No sorting or reflection is done here; the caller must keep the two lists aligned
        // position by position.
        this.targetFragments = targetFragments;
    }
    public CaptionTabBeans getCaptionTabBean(int position){
        if(captionTabBeans == null){
            return null;
        }
        // Throws for a position outside the caption list.
        return captionTabBeans.get(position);
    }

    @Override
    public int getCount() {
        return targetFragments != null ? targetFragments.size() : 0;
    }

        @Override
    public Fragment getItem(int position) {
        return targetFragments.get(position);
    }

    /**
     * Neither setter calls notifyDataSetChanged, and keeping the two lists aligned is left to the
     * caller.
     */
    public void setCaptionTabBeans(List<CaptionTabBeans> captionBeans){
        this.captionTabBeans = captionBeans;
    }

    public void setTargetFragments(List<Fragment> targetFragments) {
        this.targetFragments = targetFragments;
    }

    @Override
    public Parcelable saveState() {
        //不保存页面状态
        return null;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        try {
            if (captionTabBeans != null) {
                // The modulo wraps positions past the caption count: with 3 captions, position 4
                // shows the title at index 1. An empty list makes the modulo throw, and that
                // exception, like an index error, falls through to the empty title.
                return captionTabBeans.get(position % captionTabBeans.size()).getTitle();
            }
        }catch (Exception e){}
        return "";
    }

}
