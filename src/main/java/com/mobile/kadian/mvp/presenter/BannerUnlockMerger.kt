/*
 * Applies local unlock records to banner templates: a nested pass over unlocks and templates
 * clears is_vip where templateId matches id and mid matches mid.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.db.room.entity.TemplateUnlockEntity

import io.reactivex.rxjava3.functions.BiFunction

/**
 * 轮播模板数据和解锁数据合并
 */
private object BannerUnlockMerger :
    BiFunction<MutableList<AIFaceTemplateBean>, MutableList<TemplateUnlockEntity>, MutableList<AIFaceTemplateBean>> {
    override fun apply(
        templates: MutableList<AIFaceTemplateBean>,
        unlocks: MutableList<TemplateUnlockEntity>,
    ): MutableList<AIFaceTemplateBean> {
        // Cost grows with unlocks times templates; for example, templateId 5 with mid 2 unlocks
        // bean 5/2 but not bean 5/3.
        unlocks.forEach { entity ->
            templates.forEach { bean ->
                if (bean.id == entity.templateId && bean.mid == entity.mid) {
                    bean.is_vip = 0
                }
            }
        }
        return templates
    }
}
