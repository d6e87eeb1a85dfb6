// Stand-in for ViewPagerIndicator (io.github.zhpanvip:viewpagerindicator), which no registry here
// serves: a page indicator that a pager tells its page count and current page.
package com.zhpan.indicator.base;

public interface IIndicator {
    void setPageSize(int pageSize);

    void onPageSelected(int position);
}
