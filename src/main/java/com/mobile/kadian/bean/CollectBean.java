/*
 * Holds one int is_collect value, set and read through a plain getter and setter.
 */
package com.mobile.kadian.bean;

public class CollectBean {

    private int is_collect;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
