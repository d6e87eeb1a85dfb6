/*
 * Comparator key that puts selected combos first: selected versus unselected gives 0 - 1 = -1.
 */
package com.mobile.kadian.ui.activity

import com.mobile.kadian.http.bean.ComboBeans

object ComboSelectionComparator {
    // 已选中的套餐排在前面
    fun compareSelected(o1: ComboBeans.ComboBean, o2: ComboBeans.ComboBean): Int =
        (if (!o1.isSelected) 1 else 0) - (if (!o2.isSelected) 1 else 0)
}
