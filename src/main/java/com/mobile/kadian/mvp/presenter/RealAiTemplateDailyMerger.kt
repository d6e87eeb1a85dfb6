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
        t1: DailyNewTemplateBean,
        t2: List<TemplateUnlockEntity>
    ): DailyNewTemplateBean {
        // Templates unlocked locally are no longer marked as VIP
        t2.forEach { e ->
            t1.list?.forEach { a ->
                if (a.id == e.templateId && a.mid == e.mid) {
                    // A null list leaves t1 untouched. Only entries matching both templateId and
                    // mid change, in place, on the returned bean.
                    a.is_vip = 0
                }
            }
        }

        return t1
    }
}
