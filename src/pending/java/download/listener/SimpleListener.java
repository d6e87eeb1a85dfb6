package download.listener;

import jf.c_2;

public abstract class SimpleListener extends ListenerAdapter {

    /**
     * Final, so every start always reaches onStarted.
     */
    @Override
    public final void o(c_2 task, vf.a_2.b_2 info) {
        onStarted(task);
    }

    /**
     * Maps each end cause to one callback: ERROR and PRE_ALLOCATE_FAILED count as failure,
     * FILE_BUSY and SAME_TASK_BUSY as busy.
     */
    @Override
    public void g(c_2 task, mf.a_2 cause,
                  Exception realCause, vf.a_2.b_2 model) {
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
            // Any other cause is only logged, and no subclass callback runs.
            default:
                kf.c_2.z("DownloadListener3", "Don't support " + cause);
                break;
        }
    }

    protected abstract void onStarted(c_2 task);

    protected abstract void onCompleted(c_2 task);

    protected abstract void onCanceled(c_2 task);

    protected abstract void onFailed(c_2 task, Exception e);

    protected abstract void onBusy(c_2 task);

}
