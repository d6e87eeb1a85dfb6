/*
 * Task-screen callbacks, all default no-ops, covering comment success, order info, market
 * completion, task rewards and a bind dialog.
 */
package app.ai.contract;

import com.mobile.kadian.http.bean.OrderInfoBean;

import loading.LoadingCallback;

public interface TaskView2 extends LoadingCallback {

    default void addCommentSuccess() {
    }

    default void getOrderInfo(OrderInfoBean orderInfoBean) {
    }

    default void onMarketDone() {
    }

    default void receiveTaskRewards() {
    }

    default void showBindDialog() {
    }
}
