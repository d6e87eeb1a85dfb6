/*
 * Lists event kinds as enum constants, each holding a description string and a key set to its own
 * constant name, so fb_complete.getKey() returns "fb_complete".
 */
package app.files;

public enum EventType {
    fb_template_show("模板曝光"),
    fb_ad_show("有广告曝光"),
    fb_complete("制作完成"),
    fb_retention("24小时后还登录app"),
    week_purchase("周套餐购买 上报对应的购买价格"),
    month_purchase("月套餐购买 上报对应的购买价格"),
    year_purchase("年套餐购买 上报对应的购买价格"),
    forever_purchase("永久套餐购买 上报对应的购买价格"),
    trial_purchase("3天免费购买 上报对应的购买价格");

    private final String description;

    private final String key;
    EventType(String description) {
        this.description = description;
        this.key =name();
    }

    public String getKey() {
        return key;
    }
}
