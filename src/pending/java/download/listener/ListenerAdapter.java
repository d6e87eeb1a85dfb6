package download.listener;

import java.util.Map;

import com.liulishuo.okdownload.DownloadTask;

/**
 * Forwards the download callbacks to the listener assist dispatcher.
 */
public abstract class ListenerAdapter implements com.liulishuo.okdownload.DownloadListener, com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Callback {

    final com.liulishuo.okdownload.core.listener.assist.Listener1Assist dispatcher;

    /**
     * Passes itself to the dispatcher while still being constructed, so subclass fields are not
     * yet set when the dispatcher receives it.
     */
    ListenerAdapter(com.liulishuo.okdownload.core.listener.assist.Listener1Assist dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.f(this);
    }

    /**
     * Final, so subclasses cannot stop this callback from reaching the dispatcher.
     */
    @Override
    public final void b(DownloadTask task) {
        dispatcher.h(task);
    }

    /**
     * Header and connection callbacks do nothing here; only block, progress and end events are
     * forwarded.
     */
    @Override
    public void e(DownloadTask task, int responseCode, Map responseHeaderFields) {

    }

    @Override
    public void j(DownloadTask task, int responseCode, Map requestHeaderFields) {

    }

    @Override
    public void i(DownloadTask task, int infoId, long totalLength) {

    }

    @Override
    public void n(DownloadTask task, Map responseHeaderFields) {

    }

    @Override
    public void m(DownloadTask task, int blockIndex, int contentLength, Map requestHeaderFields) {
        dispatcher.a(task);
    }

    @Override
    public void h(DownloadTask task, com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info) {
        dispatcher.d(task, info);
    }

    @Override
    public void f(DownloadTask task, int blockIndex, long currentOffset) {
    }

    @Override
    public void c(DownloadTask task, int blockIndex, long currentOffset) {
        dispatcher.e(task, currentOffset);
    }

    /**
     * Final, so every end event reaches the dispatcher.
     */
    @Override
    public final void k(DownloadTask task, com.liulishuo.okdownload.core.cause.EndCause cause, Exception realCause) {
        dispatcher.g(task, cause, realCause);
    }

    @Override
    public void l(DownloadTask task, com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info, com.liulishuo.okdownload.core.cause.ResumeFailedCause realCause) {
        dispatcher.c(task, info, realCause);
    }

    /**
     * Each adapter made this way gets its own dispatcher.
     */
    public ListenerAdapter() {
        this(new com.liulishuo.okdownload.core.listener.assist.Listener1Assist());
    }

}
