package app.db.local

import data.entity.TemplateUnlockEntity
import io.reactivex.rxjava3.core.Observable

/**
 * Room DAO of the templateUnlock table (FaceRoomDB.templateUnlockDao()).
 */
interface LocalDaoProvider {
    /**
     * Emits every unlocked template, and again each time the table changes.
     */
    fun queryAllUnlockTemplate(): Observable<List<TemplateUnlockEntity>>

    /**
     * Same stream as queryAllUnlockTemplate, under the name the Java presenters use.
     */
    fun getSource(): Observable<List<TemplateUnlockEntity>>
}
