/*
 * Marks templates as unlocked by clearing is_vip on every bean whose id and mid both match an
 * unlock entity's templateId and mid, editing the given list in place.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.db.room.entity.TemplateUnlockEntity

import io.reactivex.rxjava3.functions.BiFunction

/**
 * AI模板列表数据和解锁列表数据进行合并
 */
private object AiTemplateUnlockMerger :
    BiFunction<MutableList<AIFaceTemplateBean>, MutableList<TemplateUnlockEntity>, MutableList<AIFaceTemplateBean>> {
    override fun apply(
        templates: MutableList<AIFaceTemplateBean>,
        unlocks: MutableList<TemplateUnlockEntity>,
    ): MutableList<AIFaceTemplateBean> {
        unlocks.forEach { entity ->
            templates.forEach { bean ->
                if (bean.id == entity.templateId && bean.mid == entity.mid) {
                    // is_vip is only ever set to 0 and never set back; duplicate unlocks just
                    // repeat the write.
                    bean.is_vip = 0
                }
            }
        }
        return templates
    }
}
