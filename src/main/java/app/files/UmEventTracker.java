/*
 * Event-tracking entry points that only null-check their arguments and then return, recording
 * nothing. A failed check throws, and the message carries the name string passed in.
 */
package app.files;

import android.content.Context;
import ki.AnalyticsEvent;

import java.util.Map;

public final class UmEventTracker {

    private UmEventTracker() {
    }

    public static final UmEventTracker instance = new UmEventTracker();

    /**
     * Each method passes its arguments with their names to Intrinsics.checkNotNullParameter.
     */
    public static final void onEvent(Context context, AnalyticsEvent analyticsEvent, Map map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The name given is "umEvent", so a null analyticsEvent is reported under that name.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsEvent, "umEvent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "map");
    }

    public static final void onEventWithMap(Context context, AnalyticsEvent analyticsEvent, Map map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsEvent, "umEvent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "map");
    }

    /**
     * Checks both context and id; no AnalyticsEvent is involved.
     */
    public static final void onEventId(Context context, String id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
    }

    /**
     * Only analyticsEvent is checked, so a null context passes through.
     */
    public static final void onEventNoMap(Context context, AnalyticsEvent analyticsEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsEvent, "umEvent");
    }
}
