/*
 * Bridges ML Kit's success result to the boolean callback: the Function1 entry casts the result to
 * a List, and the callback gets true only when CollectionUtils.isEmpty reports it non-empty.
 */
package app.files;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FaceResultListener extends Lambda implements Function1 {
    final Predicate callback;

    FaceResultListener(Predicate callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object faces) {
        this.invoke((List) faces);
        return Unit.INSTANCE;
    }

    public final void invoke(List list) {
        callback.test(!CollectionUtils.isEmpty(list));
    }
}
