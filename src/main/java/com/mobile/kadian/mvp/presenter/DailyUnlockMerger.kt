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
        daily: DailyNewTemplateBean,
        unlocks: MutableList<TemplateUnlockEntity>,
    ): DailyNewTemplateBean {
        // Only beans in daily.list are touched, and a null list leaves daily unchanged. Beans
        // matching on id and mid get is_vip 0.
        unlocks.forEach { entity ->
            daily.list?.forEach { bean ->
                if (bean.id == entity.templateId && bean.mid == entity.mid) {
                    bean.is_vip = 0
                }
            }
        }
        return daily
    }
}
