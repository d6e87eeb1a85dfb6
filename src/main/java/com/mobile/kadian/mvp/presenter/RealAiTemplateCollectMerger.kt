/*
 * Combines templates with locally stored unlock records and sets is_vip to 0 on each template
 * whose id and mid both match a record. It returns the same list, changed in place, and with no
 * unlock records the list comes back unchanged.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.db.room.entity.TemplateUnlockEntity
import io.reactivex.rxjava3.functions.BiFunction

internal object RealAiTemplateCollectMerger :
    BiFunction<List<VideoTemplateConcat>, List<TemplateUnlockEntity>, List<VideoTemplateConcat>> {
    override fun apply(t1: List<VideoTemplateConcat>, t2: List<TemplateUnlockEntity>): List<VideoTemplateConcat> {
        // Templates unlocked locally are no longer marked as VIP
        t2.forEach { e ->
            t1.forEach {
                if (it.item.id == e.templateId && it.item.mid == e.mid) {
                    it.item.is_vip = 0
                }
            }
        }
        return t1
    }
}
