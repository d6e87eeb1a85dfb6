/*
 * Marks templates as not VIP when a local unlock record matches both the item's id and mid. Every
 * record is compared with every template, and the input list itself is returned after the in-place
 * changes.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.db.room.entity.TemplateUnlockEntity
import io.reactivex.rxjava3.functions.BiFunction

internal object RealAiTemplateSearchMerger :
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
