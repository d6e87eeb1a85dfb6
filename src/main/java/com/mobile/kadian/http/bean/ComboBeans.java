/*
 * Models a list of purchasable packages plus a hint text. Each package carries server price
 * fields, Google Play price fields filled in through setters, countdowns and UI state. ComboBean
 * implements MultiItemEntity, so a multi-type list adapter can ask it for a view type, and
 * getSpanSize maps that type to a grid column span. Most boolean helpers classify a package by
 * comparing combo_type_id or id with fixed values, or by inspecting first_discount_price and
 * ownership. Both classes are Serializable, so the outer object and its list can go through Java
 * serialization together.
 */
package com.mobile.kadian.http.bean;

import java.io.Serializable;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ComboBeans implements Serializable {
    /**
     * Package entries in the order stored; the field starts as null, so callers must handle a
     * missing list.
     */
    private List<ComboBean> combos;
    private String hintText;

    public List<ComboBean> getCombos() {
        return combos;
    }

    public String getHintText() {
        return hintText;
    }

    public void setCombos(List<ComboBean> combos) {
        this.combos = combos;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    /**
     * One purchasable package: getItemType and getSpanSize feed the list adapter, while the
     * remaining helpers derive flags from the raw fields below.
     */
    public static class ComboBean implements Serializable, MultiItemEntity {
        /**
         * True when a first-purchase discount price is present and the package is not already
         * owned. The check is on the text, so only the exact string "0.00" counts as no discount:
         * "1.99" with is_owned false gives true, and "1.99" with is_owned true gives false.
         */
        public boolean isHasFirstSpecial() {
            return first_discount_price != null && !"0.00".equals(first_discount_price) && !isIs_owned();
        }

        /**
         * Same discount test as isHasFirstSpecial but without the ownership check, so an owned
         * package priced "1.99" still returns true.
         */
        public boolean isHasFirstSpecialFor() {
            return first_discount_price != null && !"0.00".equals(first_discount_price);
        }

        /**
         * Matches combo_type_id 18 only.
         */
        public boolean isWeeklyVip() {
            return 18 == combo_type_id;
        }

        /**
         * Combines isWeeklyVip with the ownership-aware discount test; for example, type 18 with
         * price "0.99" and not owned gives true, while type 19 with the same price gives false.
         */
        public boolean isWeeklyAndHasFirstSpecial() {
            return isWeeklyVip() && first_discount_price != null && !"0.00".equals(first_discount_price) && !isIs_owned();
        }

        public boolean isMonthlyVip() {
            return true;
        }

        public boolean isLifetimeVip() {
            return true;
        }

        public boolean isYearlyVip() {
            return true;
        }

        /**
         * Keyed on the package id rather than combo_type_id; only id 25 returns true.
         */
        public boolean needShowComboDialog() {
            return id == 25;
        }

        private String currency_identify;
        /**
         * Compared against 18 through 24 by the type helpers; it is 0 when never set, which
         * matches none of them.
         */
        private int combo_type_id;
        private String dollar_price;
        private long countdown;//当前的倒计时
        private String description;
        private int give_gold;
        /**
         * Distinct from combo_type_id; within this class only needShowComboDialog and the
         * accessors read it.
         */
        private int id;

        /**
         * Falls back to "USD" only when the field is null; an empty string is returned as is.
         */
        public String getCurrency_identify() {
            return currency_identify == null ? "USD" : currency_identify;
        }

        public void setCurrency_identify(String currency_identify) {
            this.currency_identify = currency_identify;
        }

        private String title;
        private long expire_countdown;//下一个的倒计时
        private int sort;//排序
        private String price;
        private String m_price;
        private String corner;
        private double discount_rate;
        private int product_type_id;
        private String original_price;
        private String cornerimage;
        private String tag;
        /**
         * Kept as text; the helpers above treat null and the exact "0.00" alike as no
         * first-purchase discount.
         */
        private String first_discount_price;
        private int is_sub;
        private int is_recommend;//is_recommend: 1:推荐
        private String sub_title;
        private String ios_pid;
        private String priceEveryDay;
        private String original_combo_id;
        private int is_popup_activity;
        private boolean is_owned;//是否拥有: true-拥有
        private boolean isInitDiscount = false;//是否已经设置过初始折扣了[控制只设置一次]
        private boolean selected;

        private String hint1;
        private String hint3;
        private List<String> hint2;

        private double gpPrice;//googlePay价
        private double gpTrialPrice;//googlePay-试用价
        private double gpNormalPrice;//googlePay-正常支付价
        private String gpNormalPriceStr;//googlePay-正常支付价 结果
        private String gpTrialPriceFormat;//googlePay的试用格式化

        /**
         * The gp* fields are not derived from the server price strings in this class; each one
         * changes only through its own setter.
         */
        public double getGpTrialPrice() {
            return gpTrialPrice;
        }

        public void setGpTrialPrice(double gpTrialPrice) {
            this.gpTrialPrice = gpTrialPrice;
        }

        public double getGpNormalPrice() {
            return gpNormalPrice;
        }

        public void setGpNormalPrice(double gpNormalPrice) {
            this.gpNormalPrice = gpNormalPrice;
        }

        public String getGpTrialPriceFormat() {
            return gpTrialPriceFormat;
        }

        public void setGpTrialPriceFormat(String gpTrialPriceFormat) {
            this.gpTrialPriceFormat = gpTrialPriceFormat;
        }

        public String getGpNormalPriceStr() {
            return gpNormalPriceStr;
        }

        public void setGpNormalPriceStr(String gpNormalPriceStr) {
            this.gpNormalPriceStr = gpNormalPriceStr;
        }

        /**
         * Exact double comparison against zero. gpPrice starts at 0.0, so this also returns true
         * before setGpPrice has been called.
         */
        public boolean is3DayTrial() {
            return gpPrice == 0;
        }

        /**
         * Plain stored text; nothing here computes it from price.
         */
        public String getPriceEveryDay() {
            return priceEveryDay;
        }

        public void setPriceEveryDay(String priceEveryDay) {
            this.priceEveryDay = priceEveryDay;
        }

        /**
         * Maps the view type to a grid span: SVIP takes SVIP_SPAN_SIZE (2) columns, and any other
         * type takes VIP_SPAN_SIZE (1). This must stay consistent with getItemType.
         */
        public int getSpanSize() {
            if (getItemType() == SVIP) {
                return SVIP_SPAN_SIZE;
            }
            return VIP_SPAN_SIZE;
        }

        /**
         * View-type codes returned by getItemType, which a multi-type adapter uses to pick a
         * layout per item.
         */
        public static final int SVIP = 1;
        public static final int VIP = 2;

        /**
         * Column spans per view type, read by getSpanSize.
         */
        public static final int SVIP_SPAN_SIZE = 2;
        public static final int VIP_SPAN_SIZE = 1;

        /**
         * Chooses the type from isLifetimeVip; getSpanSize reads this result, so changing the rule
         * here also changes the grid span.
         */
        @Override
        public int getItemType() {
            return isLifetimeVip() ? SVIP : VIP;
        }

        /**
         * Requires countdown strictly above zero; 0 or a negative value counts as no running
         * countdown.
         */
        public boolean isLifeTimeAndHasCountdown() {
            return isLifetimeVip() && countdown > 0;
        }


        /**
         * The next six checks each match one combo_type_id value, 19 through 24 in order, so at
         * most one of them is true for a given package.
         */
        public boolean is10SVideoAnime() {
            return 19 == combo_type_id;
        }

        public boolean is30SVideoAnime() {
            return 20 == combo_type_id;
        }

        public boolean is60SVideoAnime() {
            return 21 == combo_type_id;
        }

        public boolean is9PhotoAlbum() {
            return 22 == combo_type_id;
        }

        public boolean is20PhotoAlbum() {
            return 23 == combo_type_id;
        }

        public boolean is50PhotoAlbum() {
            return 24 == combo_type_id;
        }

        public long getExpire_countdown() {
            return expire_countdown;
        }

        /**
         * Nothing in this class sets the flag on its own; it changes only through setInitDiscount.
         */
        public boolean isInitDiscount() {
            return isInitDiscount;
        }

        public void setInitDiscount(boolean initDiscount) {
            isInitDiscount = initDiscount;
        }

        public void setExpire_countdown(long expire_countdown) {
            this.expire_countdown = expire_countdown;
        }


        public int getCombo_type_id() {
            return combo_type_id;
        }

        public void setCombo_type_id(int combo_type_id) {
            this.combo_type_id = combo_type_id;
        }

        public String getFirst_discount_price() {
            return first_discount_price;
        }


        public void setFirst_discount_price(String first_discount_price) {
            this.first_discount_price = first_discount_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public int getGive_gold() {
            return give_gold;
        }

        public void setGive_gold(int give_gold) {
            this.give_gold = give_gold;
        }

        public String getHint1() {
            return hint1;
        }

        public void setHint1(String hint1) {
            this.hint1 = hint1;
        }

        public String getHint3() {
            return hint3;
        }

        public void setHint3(String hint3) {
            this.hint3 = hint3;
        }

        public List<String> getHint2() {
            return hint2;
        }

        public void setHint2(List<String> hint2) {
            this.hint2 = hint2;
        }

        public String getM_price() {
            return m_price;
        }

        public void setM_price(String m_price) {
            this.m_price = m_price;
        }

        public String getCorner() {
            return corner;
        }

        public int getProduct_type_id() {
            return product_type_id;
        }

        public double getDiscount_rate() {
            return discount_rate;
        }

        public void setDiscount_rate(double discount_rate) {
            this.discount_rate = discount_rate;
        }

        public void setProduct_type_id(int product_type_id) {
            this.product_type_id = product_type_id;
        }

        /**
         * Starts false and changes only through setSelected; no other field feeds it.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public double getGpPrice() {
            return gpPrice;
        }

        public void setGpPrice(double gpPrice) {
            this.gpPrice = gpPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setCorner(String corner) {
            this.corner = corner;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCornerimage() {
            return cornerimage;
        }

        public void setCornerimage(String cornerimage) {
            this.cornerimage = cornerimage;
        }

        public int getIs_sub() {
            return is_sub;
        }

        public void setIs_sub(int is_sub) {
            this.is_sub = is_sub;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getIos_pid() {
            return ios_pid;
        }

        public void setIos_pid(String ios_pid) {
            this.ios_pid = ios_pid;
        }

        public String getOriginal_combo_id() {
            return original_combo_id;
        }

        public void setOriginal_combo_id(String original_combo_id) {
            this.original_combo_id = original_combo_id;
        }

        public int getIs_popup_activity() {
            return is_popup_activity;
        }

        public void setIs_popup_activity(int is_popup_activity) {
            this.is_popup_activity = is_popup_activity;
        }

        /**
         * Supplies the ownership part of isHasFirstSpecial and isWeeklyAndHasFirstSpecial.
         */
        public boolean isIs_owned() {
            return is_owned;
        }

        public void setIs_owned(boolean is_owned) {
            this.is_owned = is_owned;
        }

        public String getDollar_price() {
            return dollar_price;
        }

        public void setDollar_price(String dollar_price) {
            this.dollar_price = dollar_price;
        }

        /**
         * Value read by isLifeTimeAndHasCountdown.
         */
        public long getCountdown() {
            return countdown;
        }

        /**
         * Any value above zero leaves isLifeTimeAndHasCountdown depending only on isLifetimeVip.
         */
        public void setCountdown(long countdown) {
            this.countdown = countdown;
        }
    }

}
