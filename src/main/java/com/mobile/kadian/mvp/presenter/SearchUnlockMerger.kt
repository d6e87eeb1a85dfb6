/*
 * Clears is_vip on search results that match an unlock record on both id/templateId and mid/mid,
 * then returns the same list it received.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.db.room.entity.TemplateUnlockEntity

import io.reactivex.rxjava3.functions.BiFunction

/**
 * 搜索和解锁列表进行合并
 */
private object SearchUnlockMerger :
    BiFunction<MutableList<AIFaceTemplateBean>, MutableList<TemplateUnlockEntity>, MutableList<AIFaceTemplateBean>> {
    override fun apply(
        templates: MutableList<AIFaceTemplateBean>,
        unlocks: MutableList<TemplateUnlockEntity>,
    ): MutableList<AIFaceTemplateBean> {
        unlocks.forEach { entity ->
            templates.forEach { bean ->
                if (bean.id == entity.templateId && bean.mid == entity.mid) {
                    bean.is_vip = 0
                }
            }
        }
        // Callers get the mutated input back, so the list passed in already reflects the unlocks.
        return templates
    }
}
