package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.db.room.entity.TemplateUnlockEntity
import io.reactivex.rxjava3.functions.BiFunction

internal object RealAiTemplateMerger :
    BiFunction<
            List<VideoTemplateConcat>,
            List<TemplateUnlockEntity>,
            List<VideoTemplateConcat>> {
    override fun apply(
        templates: List<VideoTemplateConcat>,
        unlocks: List<TemplateUnlockEntity>
    ): List<VideoTemplateConcat> {
        // Templates unlocked locally are no longer marked as VIP
        unlocks.forEach { unlock ->
            templates.forEach {
                // A match needs both id and mid to agree. Items change in place and the list itself is
                // returned, so other holders see is_vip = 0.
                if (it.item.id == unlock.templateId && it.item.mid == unlock.mid) {
                    it.item.is_vip = 0
                }
            }
        }
        return templates
    }
}
