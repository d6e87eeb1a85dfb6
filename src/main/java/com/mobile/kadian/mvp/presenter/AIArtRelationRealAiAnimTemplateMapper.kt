/*
 * Merges unlock records into a template list in place. Each template is checked against every
 * record, and the same list instance is returned with the matching items changed.
 */
package com.mobile.kadian.mvp.presenter

import com.mobile.kadian.bean.VideoTemplateConcat
import com.mobile.kadian.db.room.entity.TemplateUnlockEntity
import io.reactivex.rxjava3.functions.BiFunction

internal object AIArtRelationRealAiAnimTemplateMapper : BiFunction<List<VideoTemplateConcat>, List<TemplateUnlockEntity>, List<VideoTemplateConcat>> {
    // Templates that the user has unlocked are no longer marked as VIP-only
    override fun apply(t1: List<VideoTemplateConcat>, t2: List<TemplateUnlockEntity>): List<VideoTemplateConcat> {
        for (i in t2.indices) {
            for (j in t1.indices) {
                val id: Int = t1.get(j).item.id
                if (t2.get(i).templateId != null) {
                    if (id == t2.get(i).templateId) {
                        val mid: Int = t1.get(j).item.mid
                        if (t2.get(i).mid != null) {
                            // Both ids must match: an item with id 5 and mid 2 is cleared by a
                            // record with templateId 5 and mid 2, but not by one with mid 3.
                            if (mid == t2.get(i).mid) {
                                t1.get(j).item.is_vip = 0
                            }
                        }
                    }
                }

            }
        }
        return t1
    }
}
