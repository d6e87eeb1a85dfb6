/*
 * Keeps one process-wide FIFO of observers so that only one main-scene item is active at a time,
 * namely the head of the queue. addObserver shows a new observer at once only when the queue was
 * empty; otherwise the observer waits. removeObserver drops the head and shows the next. Callers
 * must call removeObserver when the active item finishes, or queued observers are never shown.
 */
package com.mobile.kadian.mainSceneMQ;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 相当于一个消息队列
 *
 * @param <P> 某个观察者的数据对象
 */

public class MainSceneMQ<P extends MainSceneMQPojo> {
    private static MainSceneMQ instance;
    private Queue<MainSceneMQObserver<P>> queue;

    private MainSceneMQ() {
        queue = new LinkedList<>();
    }

    /**
     * Double-checked locking creates the single shared instance on first use; because it is a raw
     * type, all callers share one queue whatever P they use.
     */
    public static MainSceneMQ getInstance() {
        if (instance == null) {
            synchronized (MainSceneMQ.class) {
                if (instance == null) {
                    instance = new MainSceneMQ();
                }
            }
        }
        return instance;
    }

    public void clear() {
        if (queue != null) {
            queue.clear();
        }
    }

    private MainSceneMQObserver<P> peek() {
        if (queue != null) {
            return queue.peek();
        }

        return null;
    }

    private boolean poll() {
        if (queue != null) {
            return null != queue.poll();
        }

        return false;
    }

    private boolean add(MainSceneMQObserver<P> e) {
        if (queue != null) {
            try {
                return queue.add(e);
            } catch (ClassCastException | NullPointerException | IllegalArgumentException ignore) {
                return false;
            }
        }

        return false;
    }

    private boolean offer(MainSceneMQObserver<P> e) {
        if (queue != null) {
            try {
                return queue.offer(e);
            } catch (ClassCastException | NullPointerException | IllegalArgumentException ignore) {
                return false;
            }
        }

        return false;
    }

    public boolean isEmpty() {
        return queue == null || queue.isEmpty();
    }

    public boolean addObserver(FragmentActivity activity, MainSceneMQObserver<P> e, P data) {
        if (e != null && queue != null) {
            // Example: adding A to an empty queue enqueues and shows A; adding B then only
            // enqueues it; a later removeObserver drops A and shows B.
            if (queue.isEmpty()) {
                //队列为空，立即执行,并插入通知队列
                if (activity != null && !activity.isFinishing() && offer(e)) {
                    e.update(activity);
                    return true;
                } else {
                    return false;
                }
            } else {
                return offer(e);
            }
        }
        return false;
    }

    public boolean removeObserver(FragmentActivity activity) {
        if (queue != null) {
            boolean remove = poll();

            if (!isEmpty()) {
                MainSceneMQObserver<P> o = peek();
                if (o != null && activity != null && !activity.isFinishing()) {
                    //重新通知
                    o.update(activity);
                }
            }
            return remove;
        }
        return false;
    }


}
