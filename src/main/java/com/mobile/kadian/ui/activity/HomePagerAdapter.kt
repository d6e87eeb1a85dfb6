/*
 * Serves a fixed fragment list to a ViewPager and resumes only the current page; getItem hands
 * back the list's own instances instead of building new ones.
 */
package com.mobile.kadian.ui.activity

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class HomePagerAdapter(private val fragments: ArrayList<Fragment>, fragmentManager:
FragmentManager)
    : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Returning null saves no adapter state, so after a restore the pages come again from getItem.
     */
    override fun saveState(): Parcelable? {
        return null
    }

}
