/*
 * Holds every created activity in one static stack, which ActivityMonitor's lifecycle callbacks
 * fill and empty; both the singleton and the stack are created on first use.
 */
package app.core;

import android.app.Activity;

import java.util.Stack;

/*
类作用：
新建的activity压入栈
*/
public class ActivityStack {
    private static Stack activityStack;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack();
        }
        // Stack keeps insertion order, so the most recently created activity is at the top.
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }
}
