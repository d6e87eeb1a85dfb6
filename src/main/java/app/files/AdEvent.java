/*
 * Enum of ad events, each constant pairing an event name, a short event code and a Chinese
 * description; only the code can be read from outside, through getEventCode.
 */
package app.files;

/**
 *  广告事件
 * */
public enum AdEvent {

   ad_complete("ad_complete","fqkog6","制作完成"),

   ad_retention("ad_retention","tct2ld","24小时后还登录app"),

   Purchase("Purchase","2ch9cg","购买"),

   ad_week_purchase("ad_week_purchase","ijy2tb","购买"),

   ad_year_purchase("ad_year_purchase","b0w94k","购买"),

   ad_forever_purchase("ad_forever_purchase","eo9ay5","购买"),

   ad_month_purchase("ad_month_purchase","gjjaca","购买");

   private final String eventName;
   private final String eventCode;
   private final String description;

   /**
    * The first argument is kept as eventName; the four plan purchases share Purchase's description
    * and differ only in name and code.
    */
   AdEvent(String name, String eventCode, String description) {
      this.eventName = name;
      this.eventCode = eventCode;
      this.description = description;
   }

   public final String getEventCode() {
      return eventCode;
   }
}
