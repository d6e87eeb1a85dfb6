/*
 * Counters for remaining free uses and ad-unlocked uses; hasFree reports whether either is still
 * available.
 */
package com.mobile.kadian.http.bean;

public class CheckWatchAdBean {

    /**
     * total : 0
     * free_times : 0
     * ad_num : 0
     */

    private int total;
    private int free_times;
    private int ad_num;

    /**
     * Either counter alone is enough: free_times 0 with ad_num 2 gives true, and both at zero or
     * below gives false.
     */
    public boolean hasFree() {
        return free_times > 0 || ad_num > 0;
    }

    public int getTotal() {
        return total;
    }

    public int getFree_times() {
        return free_times;
    }

    public int getAd_num() {
        return ad_num;
    }

    public void setFree_times(int free_times) {
        this.free_times = free_times;
    }

    public void setAd_num(int ad_num) {
        this.ad_num = ad_num;
    }
}
