package download.listener;

import java.util.Map;

import jf.c_2;

/**
 * Forwards the download callbacks to the listener assist dispatcher.
 */
public abstract class ListenerAdapter implements jf.a_2, vf.a_2.a_3 {

    final vf.a_2 dispatcher;

    /**
     * Passes itself to the dispatcher while still being constructed, so subclass fields are not
     * yet set when the dispatcher receives it.
     */
    ListenerAdapter(vf.a_2 dispatcher) {
        this.dispatcher = dispatcher;
        dispatcher.f(this);
    }

    /**
     * Final, so subclasses cannot stop this callback from reaching the dispatcher.
     */
    @Override
    public final void b(c_2 task) {
        dispatcher.h(task);
    }

    /**
     * Header and connection callbacks do nothing here; only block, progress and end events are
     * forwarded.
     */
    @Override
    public void e(c_2 task, int responseCode, Map responseHeaderFields) {

    }

    @Override
    public void j(c_2 task, int responseCode, Map requestHeaderFields) {

    }

    @Override
    public void i(c_2 task, int infoId, long totalLength) {

    }

    @Override
    public void n(c_2 task, Map responseHeaderFields) {

    }

    @Override
    public void m(c_2 task, int blockIndex, int contentLength, Map requestHeaderFields) {
        dispatcher.a(task);
    }

    @Override
    public void h(c_2 task, lf.b_2 info) {
        dispatcher.d(task, info);
    }

    @Override
    public void f(c_2 task, int blockIndex, long currentOffset) {
    }

    @Override
    public void c(c_2 task, int blockIndex, long currentOffset) {
        dispatcher.e(task, currentOffset);
    }

    /**
     * Final, so every end event reaches the dispatcher.
     */
    @Override
    public final void k(c_2 task, mf.a_2 cause, Exception realCause) {
        dispatcher.g(task, cause, realCause);
    }

    @Override
    public void l(c_2 task, lf.b_2 info, mf.b_2 realCause) {
        dispatcher.c(task, info, realCause);
    }

    /**
     * Each adapter made this way gets its own dispatcher.
     */
    public ListenerAdapter() {
        this(new vf.a_2());
    }

}
