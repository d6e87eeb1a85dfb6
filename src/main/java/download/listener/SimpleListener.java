/*
 * Turns the assist's task-level start and end callbacks into five abstract hooks: started,
 * completed, canceled, failed and busy. Any other Listener1Callback methods are left for
 * subclasses to supply.
 */
package download.listener;

import com.liulishuo.okdownload.DownloadTask;

public abstract class SimpleListener extends ListenerAdapter {

    @Override
    public final void taskStart(DownloadTask task, com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model info) {
        onStarted(task);
    }

    @Override
    public void taskEnd(DownloadTask task, com.liulishuo.okdownload.core.cause.EndCause cause,
                  Exception realCause, com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model model) {
        // ERROR and PRE_ALLOCATE_FAILED both go to onFailed with the underlying exception, and
        // FILE_BUSY and SAME_TASK_BUSY both go to onBusy. Any other cause only logs a warning, and
        // no hook runs for it.
        switch (cause) {
            case COMPLETED:
                onCompleted(task);
                break;
            case CANCELED:
                onCanceled(task);
                break;
            case ERROR:
            case PRE_ALLOCATE_FAILED:
                onFailed(task, realCause);
                break;
            case FILE_BUSY:
            case SAME_TASK_BUSY:
                onBusy(task);
                break;
            default:
                com.liulishuo.okdownload.core.Util.w("DownloadListener3", "Don't support " + cause);
                break;
        }
    }

    protected abstract void onStarted(DownloadTask task);

    protected abstract void onCompleted(DownloadTask task);

    protected abstract void onCanceled(DownloadTask task);

    protected abstract void onFailed(DownloadTask task, Exception e);

    protected abstract void onBusy(DownloadTask task);

}
