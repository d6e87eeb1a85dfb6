/*
 * Groups an optional task info object and an optional list of combo entries. Neither is set at
 * construction, and the fields, getters and setters are all marked @Nullable, so callers check
 * each for null before use.
 */
package com.mobile.kadian.bean;

import androidx.annotation.Nullable;

import com.mobile.kadian.http.bean.ComboBeans;
import com.mobile.kadian.http.bean.TemplateTaskInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 首页顶部套餐合约信息
 */
public class HomeVipContractBean implements Serializable {
    @Nullable
    private TemplateTaskInfo taskInfo;
    @Nullable
    private List<ComboBeans.ComboBean> comboBeans;

    @Nullable
    public List<ComboBeans.ComboBean> getComboBeans() {
        return comboBeans;
    }

    @Nullable
    public TemplateTaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setComboBeans(@Nullable List<ComboBeans.ComboBean> comboBeans) {
        this.comboBeans = comboBeans;
    }

    public void setTaskInfo(@Nullable TemplateTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
