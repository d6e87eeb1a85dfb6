/*
 * Keeps one process-wide EventLiveData<Object> in a single hub, created on first request by a
 * synchronized Kotlin lazy, so callers of either accessor get the same hub and the same stream.
 */
package app.analytics;

import com.mobile.kadian.ui.viewmodel.EventLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class LiveEventHub {
    public static final Companion Companion = new Companion();

    private static final Lazy<LiveEventHub> instanceLazy =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new LiveEventHub());

    /**
     * Typed as Object, so any value can be posted and observers must cast what they receive.
     */
    private final EventLiveData<Object> liveEvent = new EventLiveData<>();

    private LiveEventHub() {
    }

    /** The one hub, made on first use (Java callers may use Companion.getInstance()). */
    public static LiveEventHub getInstanceLazy() {
        return instanceLazy.getValue();
    }

    public final EventLiveData<Object> getLiveEvent() {
        return liveEvent;
    }

    public static final class Companion {
        private Companion() {
        }

        public final LiveEventHub getInstance() {
            return instanceLazy.getValue();
        }
    }
}
