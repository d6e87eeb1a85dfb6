/*
 * Declares operations on LocalDiyTemplateEntity records in Kotlin's suspend form as seen from
 * Java: each method takes a Continuation and returns Object.
 */
package app.db.local;

import data.entity.LocalDiyTemplateEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface TemplateTaskDao {
    Object insert(LocalDiyTemplateEntity localDiyTemplateEntity, Continuation continuation);

    Object delete(long id, Continuation continuation);

    Object deleteByRidAndTimestamp(int rid, long timestamp, Continuation continuation);

    Object findByRidAndTimestamp(int rid, long timestamp, Continuation continuation);

    Object update(LocalDiyTemplateEntity localDiyTemplateEntity, Continuation continuation);

    Object selectOlderThan(long timestamp, Continuation continuation);

    /**
     * This is the only method that types its continuation, with a list of entities as the result;
     * the others leave their result type unstated.
     */
    Object findOlderThan(long timestamp, Continuation<? super List<LocalDiyTemplateEntity>> continuation);
}
