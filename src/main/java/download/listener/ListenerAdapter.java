/*
 * Bridges okdownload's DownloadListener callbacks to a Listener1Assist, which turns the per-block
 * download events into task-level Listener1Callback calls that subclasses implement. The
 * constructor registers this object as the assist's callback, so events leave through the assist
 * and come back through this class. Task start and end, connection end, the resume-or-restart
 * decision and fetch progress are forwarded. Trial connection, connect start and fetch start and
 * end are ignored. taskStart and taskEnd are final, so a subclass cannot bypass the assist for
 * those two events.
 */
package download.listener;

import java.util.Map;

import com.liulishuo.okdownload.DownloadTask;

/**
 * Forwards the download callbacks to the listener assist dispatcher.
 */
public abstract class ListenerAdapter implements com.liulishuo.okdownload.DownloadListener, com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Callback {

    final com.liulishuo.okdownload.core.listener.assist.Listener1Assist dispatcher;

    /**
     * Must run before any download event arrives, since the dispatcher reports back only to the
     * callback registered here.
     */
    ListenerAdapter(com.liulishuo.okdownload.core.listener.assist.Listener1Assist dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.setCallback(this);
    }

    @Override
    public final void taskStart(DownloadTask task) {
        dispatcher.taskStart(task);
    }

    @Override
    public void connectTrialEnd(DownloadTask task, int responseCode, Map responseHeaderFields) {

    }

    @Override
    public void connectStart(DownloadTask task, int responseCode, Map requestHeaderFields) {

    }

    @Override
    public void fetchStart(DownloadTask task, int infoId, long totalLength) {

    }

    @Override
    public void connectTrialStart(DownloadTask task, Map responseHeaderFields) {

    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int contentLength, Map requestHeaderFields) {
        dispatcher.connectEnd(task);
    }

    @Override
    public void downloadFromBreakpoint(DownloadTask task, com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info) {
        dispatcher.downloadFromBreakpoint(task, info);
    }

    @Override
    public void fetchEnd(DownloadTask task, int blockIndex, long currentOffset) {
    }

    @Override
    public void fetchProgress(DownloadTask task, int blockIndex, long currentOffset) {
        // Only the offset reaches the dispatcher and the block index is dropped, so progress is
        // reported per task rather than per block.
        dispatcher.fetchProgress(task, currentOffset);
    }

    @Override
    public final void taskEnd(DownloadTask task, com.liulishuo.okdownload.core.cause.EndCause cause, Exception realCause) {
        dispatcher.taskEnd(task, cause, realCause);
    }

    @Override
    public void downloadFromBeginning(DownloadTask task, com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info, com.liulishuo.okdownload.core.cause.ResumeFailedCause realCause) {
        dispatcher.downloadFromBeginning(task, info, realCause);
    }

    /**
     * Each adapter gets its own Listener1Assist, so no dispatcher state is shared between
     * listeners.
     */
    public ListenerAdapter() {
        this(new com.liulishuo.okdownload.core.listener.assist.Listener1Assist());
    }

}
