/*
 * Reports a payment result. code holds a CODE_ constant, and from holds a FROM_ constant naming
 * the channel. getPayChannel turns from into a short channel tag, and isPaySuccess is true only
 * when code equals CODE_OK. The two constant groups overlap in value: CODE_START and FROM_ALIPAY
 * are both 4, so a value means nothing until you know which field holds it.
 */
package com.mobile.kadian.bean.event;

/**
 * 支付结果
 *
 */
public class PayEvent {
    /**
     * 取消
     */
    public static final int CODE_CANCEL = 2;
    /**
     * 失败
     */
    public static final int CODE_FAILED = 1;
    /**
     * 成功
     */
    public static final int CODE_OK = 3;
    /**
     * 提起支付
     */
    public static final int CODE_START = 4;
    /**
     * web
     */
    public static final int FROM_WEB = 6;
    /**
     * Alipay
     */
    public static final int FROM_ALIPAY = 4;
    /**
     * Weixin
     */
    public static final int FROM_WEIXIN = 5;

    /**
     * none
     */
    public static final int FROM_NONE = 7;




    /**
     * Expected to hold a CODE_ constant; any int is accepted without checks.
     */
    int code;
    String message;
    int from;//来自 4为支付宝支付，5为微信支付，6为web，7为none
    String comboTitle;
    /**
     * Optional origin string; the four-argument constructor leaves it null.
     */
    private String paymentFrom;

    /**
     * paymentFrom stays null when this constructor is used.
     */
    public PayEvent(int code, String message, int from, String comboTitle) {
        this.code = code;
        this.message = message;
        this.from = from;
        this.comboTitle = comboTitle;
    }

    /**
     * Same as the four-argument form but also records paymentFrom.
     */
    public PayEvent(int code, String message, int from, String comboTitle, String paymentFrom) {
        this.code = code;
        this.message = message;
        this.from = from;
        this.comboTitle = comboTitle;
        this.paymentFrom = paymentFrom;
    }

    public int getCode() {
        return code;
    }

    public String getComboTitle() {
        return comboTitle;
    }

    public int getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

    /**
     * For example from=5 gives "wx". FROM_NONE (7) and any value without a case, such as 0, give
     * "unknown".
     */
    public String getPayChannel() {
        switch (from) {
            case FROM_ALIPAY:
                return "ali";
            case FROM_WEIXIN:
                return "wx";
            case FROM_WEB:
                return "web";
            default:
                return "unknown";
        }
    }

    public String getPaymentFrom() {
        return paymentFrom;
    }

    /**
     * Only CODE_OK (3) counts as success; CODE_START (4), CODE_CANCEL (2) and CODE_FAILED (1) all
     * return false.
     */
    public boolean isPaySuccess() {
        return code == CODE_OK;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setComboTitle(String comboTitle) {
        this.comboTitle = comboTitle;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaymentFrom(String paymentFrom) {
        this.paymentFrom = paymentFrom;
    }

    /**
     * Prints only code, message and from; comboTitle and paymentFrom are left out.
     */
    @Override
    public String toString() {
        return "PayEvent{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", from=" + from +
                '}';
    }
}
