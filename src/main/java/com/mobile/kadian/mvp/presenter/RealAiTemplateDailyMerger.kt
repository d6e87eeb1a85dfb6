package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.db.room.entity.TemplateUnlockEntity
import com.mobile.kadian.http.bean.DailyNewTemplateBean
import io.reactivex.rxjava3.functions.BiFunction

internal object RealAiTemplateDailyMerger :
    BiFunction<
            DailyNewTemplateBean,
            List<TemplateUnlockEntity>,
            DailyNewTemplateBean> {
    override fun apply(
        daily: DailyNewTemplateBean,
        unlocks: List<TemplateUnlockEntity>
    ): DailyNewTemplateBean {
        // Templates unlocked locally are no longer marked as VIP
        unlocks.forEach { unlock ->
            daily.list?.forEach { bean ->
                if (bean.id == unlock.templateId && bean.mid == unlock.mid) {
                    // A null list leaves daily untouched. Only entries matching both templateId
                    // and mid change, in place, on the returned bean.
                    bean.is_vip = 0
                }
            }
        }

        return daily
    }
}
