/*
 * Merges a template list with unlock records. For each record, every template whose id and mid
 * both equal the record's gets is_vip = 0, and the same list instance is returned.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.db.room.entity.TemplateUnlockEntity
import io.reactivex.rxjava3.functions.BiFunction

internal object RealBannerListMerger :
    BiFunction<List<VideoTemplateConcat>, List<TemplateUnlockEntity>, List<VideoTemplateConcat>> {
    override fun apply(t1: List<VideoTemplateConcat>, t2: List<TemplateUnlockEntity>): List<VideoTemplateConcat> {
        // Templates unlocked locally are no longer marked as VIP
        t2.forEach { template ->
            t1.forEach {
                if (it.item.id == template.templateId && it.item.mid == template.mid) {
                    it.item.is_vip = 0
                }
            }
        }
        return t1
    }
}
