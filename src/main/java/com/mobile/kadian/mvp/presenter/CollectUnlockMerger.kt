/*
 * Merges favourites with unlock records by zeroing is_vip on each favourite whose id and mid equal
 * some unlock's templateId and mid.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.AIFaceTemplateBean
import com.mobile.kadian.db.room.entity.TemplateUnlockEntity

import io.reactivex.rxjava3.functions.BiFunction

/**
 * 收藏列表数据和解锁列表合并
 */
private object CollectUnlockMerger :
    BiFunction<MutableList<AIFaceTemplateBean>, MutableList<TemplateUnlockEntity>, MutableList<AIFaceTemplateBean>> {
    override fun apply(
        templates: MutableList<AIFaceTemplateBean>,
        unlocks: MutableList<TemplateUnlockEntity>,
    ): MutableList<AIFaceTemplateBean> {
        // An empty unlock list leaves every bean untouched, and an empty template list makes each
        // inner pass a no-op.
        unlocks.forEach { entity ->
            templates.forEach { bean ->
                if (bean.id == entity.templateId && bean.mid == entity.mid) {
                    bean.is_vip = 0
                }
            }
        }
        // Returns the same list, not a copy.
        return templates
    }
}
