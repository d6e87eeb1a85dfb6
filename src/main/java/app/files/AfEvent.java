/*
 * Lists attribution events, each pairing the reported event name with a Chinese description; only
 * the name is exposed, through getEventName().
 */
package app.files;

public enum AfEvent {
    af_template_show("af_template_show", "模板曝光"),
    af_ad_show("af_ad_show", "有广告曝光"),
    af_complete("af_complete", "制作完成"),
    af_retention("af_retention", "24小时后还登录app"),
    af_complete_2("af_complete_2", "完成两次制作");

    private final String eventName;
    private final String label;

    AfEvent(String eventName, String label) {
        this.eventName = eventName;
        this.label = label;
    }

    public final String getEventName() {
        return eventName;
    }
}
