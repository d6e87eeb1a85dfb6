package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.db.room.entity.TemplateUnlockEntity
import com.mobile.kadian.http.bean.DailyNewTemplateBean

import io.reactivex.rxjava3.functions.BiFunction

/**
 * 每日推荐和解锁数据合并
 */
private object DailyUnlockMerger :
    BiFunction<DailyNewTemplateBean, MutableList<TemplateUnlockEntity>, DailyNewTemplateBean> {
    override fun apply(
        t1: DailyNewTemplateBean,
        t2: MutableList<TemplateUnlockEntity>,
    ): DailyNewTemplateBean {
        // Only beans in t1.list are touched, and a null list leaves t1 unchanged. Beans matching
        // on id and mid get is_vip 0.
        t2.forEach { entity ->
            t1.list?.forEach { bean ->
                if (bean.id == entity.templateId && bean.mid == entity.mid) {
                    bean.is_vip = 0
                }
            }
        }
        return t1
    }
}
