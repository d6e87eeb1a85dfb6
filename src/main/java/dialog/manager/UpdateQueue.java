/*
 * Runs Updatable tasks one at a time through a single process-wide queue. tryUpdate adds a task
 * and starts it at once only when the queue was empty; otherwise the task waits behind the one
 * running. The running task stays at the head, so the caller must call updateNext when it
 * finishes: that removes the head and starts the next waiting task against the given activity.
 * Only creation of the instance is locked; the queue methods themselves are not synchronized.
 */
package dialog.manager;

import androidx.fragment.app.FragmentActivity;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 功能描述：全局更新队列管理
 *
 */
public class UpdateQueue{
    /**
     * Created lazily by getInstance, so every caller of getInstance shares this one queue.
     */
    private static UpdateQueue instance = null;
    //全局队列，多个更新需要排队依次执行
    private Queue queue = new LinkedList<>();

    private UpdateQueue() {
        super();
    }

    /**
     * 双重同步锁实现单例设计模式
     */
    public static UpdateQueue getInstance() {
        if (instance == null) {
            synchronized (UpdateQueue.class) {
                if (instance == null) {
                    instance = new UpdateQueue();
                }
            }
        }
        return instance;
    }

    /**
     * 入队
     */
    private boolean enqueue(Updatable updatable) {
        try {
            if(queue != null){
                return queue.offer(updatable);
            }
        }catch (ClassCastException | NullPointerException | IllegalArgumentException e) {
            //入队失败时返回false
        }
        return false;
    }

    /**
     * 获取队头的元素, 并不会删除
     */
    private Updatable peek() {
        Updatable updatable = null;
        if(queue != null){
            updatable = (Updatable) queue.peek();
        }
        return updatable;
    }

    /**
     * 队头的元素出队
     */
    private boolean poll() {
        if(queue != null){
            //移除队头元素，并返回被移除的对象
            Updatable updatable = (Updatable) queue.poll();
            return updatable != null;
        }
        return false;
    }

    /**
     * 尝试更新
     */
    public boolean tryUpdate(FragmentActivity activity, Updatable updatable, DialogBuilder builder){
        //入队，若为空，直接进行调用
        if(updatable != null && queue != null){
            // An empty queue means nothing is running, so the task is queued and run immediately,
            // and it stays at the head until updateNext removes it. With a null or finishing
            // activity the task is neither queued nor run, and false is returned.
            if(queue.isEmpty()){
                if (activity != null && !activity.isFinishing()){
                    if(enqueue(updatable)){
                        updatable.update(activity);
                        return true;
                    }
                }
                return false;
            }
            // A task is already running, so this one only waits; a later updateNext starts it when
            // it reaches the head.
            return enqueue(updatable);
        }
        return false;
    }

    /**
     * 清除队列
     */
    public void clear(){
        if(queue != null){
            queue.clear();
        }
    }

    /**
     * 当前是否已全部执行完
     */
    public boolean isEmpty() {
        //队列为空，或已经执行完成则均返回true
        if(queue == null || queue.isEmpty()){
            return true;
        }
        return false;
    }

    /**
     * 更新下一个
     */
    public boolean updateNext(FragmentActivity activity){
        if(queue != null){
            //元素出队
            boolean success = poll();
            //若队列中还有排队的任务，则开始执行
            if(!isEmpty()){
                // The next task is peeked, not removed, so it occupies the head while it runs. If
                // the activity is null or finishing, the task stays queued without running, and
                // nothing moves until updateNext is called again.
                Updatable updatable = peek();
                if(updatable != null && activity != null && !activity.isFinishing()){
                    updatable.update(activity);
                }
            }
            // Reports whether a head entry was removed, not whether the next task started; on an
            // empty queue it is false.
            return success;
        }
        return false;
    }
}
