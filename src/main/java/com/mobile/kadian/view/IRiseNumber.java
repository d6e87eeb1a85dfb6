package com.mobile.kadian.view;

/**
 * Contract for animated number text. Values come from withNumber or setFromAndEndNumber,
 * setDuration sets the length, and start() runs it. The listener type ties it to
 * NumberScrollTextView.
 */
public interface  IRiseNumber {
    /**
     * 赋值int类型
     *
     * @param number
     */
    public void withNumber(int number);

    /**
     * 赋值float类型
     *
     * @param number
     */
    public void withNumber(float number);

    /**
     * 设置int开始和结束的字
     *
     * @param startNum
     * @param endNum
     */
    public void setFromAndEndNumber(int startNum, int endNum);

    /**
     * 设置float开始和结束的字
     *
     * @param startNum
     * @param endNum
     */
    public void setFromAndEndNumber(float startNum, float endNum);

    /**
     * 添加监听结束的监听器
     *
     * @param endListener
     */
    public void setOnEndListener(NumberScrollTextView.EndListener endListener);

    /**
     * 设置动画显示的时间
     *
     * @param duration
     */
    public void setDuration(long duration);

    /**
     * 开始
     */
    public void start();
}
