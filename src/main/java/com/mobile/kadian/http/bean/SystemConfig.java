/*
 * Holds a server configuration payload as a tree of value holders that Android can pass between
 * components inside a Parcel. SystemConfig wraps one ConfigInfoBean, which carries mostly string
 * settings plus a PaymentModuleBean and a GuideConfig; GuideConfig in turn holds a list of
 * VideoConfig entries. Each class writes its fields in writeToParcel and reads them back in the
 * same order in its Parcel constructor, which its static CREATOR calls, so the two methods of a
 * class must change together. Most settings are stored as raw text, and isAudit_mode is the one
 * accessor that interprets a value instead of returning it as stored.
 */
package com.mobile.kadian.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Outer wrapper around a single ConfigInfoBean. Its only declared constructor takes a Parcel, so
 * outside its package and subclasses an instance is built either through CREATOR or by a tool that
 * bypasses constructors.
 */
public class SystemConfig implements Parcelable {
    /**
     * May be null, either because it was never set or because a null was written to the Parcel.
     * Callers reading settings must check it before calling getters on it.
     */
    private ConfigInfoBean config_info;

    public ConfigInfoBean getConfig_info() {
        return config_info;
    }

    public void setConfig_info(ConfigInfoBean config_info) {
        this.config_info = config_info;
    }

    /**
     * Restores the nested bean with the class loader of ConfigInfoBean. readParcelable first reads
     * a class name and then resolves that class to find its CREATOR, so a loader that could not
     * see the class would fail here.
     */
    protected SystemConfig(Parcel in) {
        config_info = in.readParcelable(ConfigInfoBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name when it rebuilds a SystemConfig from a
     * Parcel, for example through readParcelable. Renaming it or making it non-static breaks
     * unparcelling at runtime, not at compile time.
     */
    public static final Creator<SystemConfig> CREATOR = new Creator<SystemConfig>() {
        @Override
        public SystemConfig createFromParcel(Parcel in) {
            return new SystemConfig(in);
        }

        @Override
        public SystemConfig[] newArray(int size) {
            return new SystemConfig[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor. The same holds for every nested class
     * below, since they contain only strings, ints and other beans of this kind.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name before the bean's own data, and it writes a null
        // marker when config_info is null. The constructor's readParcelable then returns null, so
        // an unset config survives the round trip as null.
        dest.writeParcelable(config_info, flags);
    }

    /**
     * Flat holder for the settings delivered under config_info. Every field except
     * videoTemp_feedAd_interval and the two nested beans is a String, even where the name suggests
     * a number, switch or date. Parsing is therefore left to the code that reads each value. An
     * instance made with the public constructor starts with every String and bean null and the int
     * at 0.
     */
    public static class ConfigInfoBean implements Parcelable {
        private String versions;
        private String watermark_switch;
        private String auditing_mode;
        private String android_face_geki_video;
        private String android_face_geki_num;
        private String android_face_watch_video_num;
        private String en_default_face_video;
        private String zh_default_face_video;
        private String server_date;
        private String android_face_auth_switch;
        private String ad_vip_open;
        private String audit_mode;
        private String kefu_email;
        private String privacy_policy_tick;
        private String privacy_policy;
        private String pay_test_user_ids;
        private String home_tryout_pay;
        private String kefu_qq;
        private String splash_ad_interval;
        private String first_face_template_new;
        private String uninstall_program;
        private String custom_template;
        private String allAd_config_android; //首页广告位按钮
        private String user_center_bg; //个人中心背景配置
        private String try_combo;
        private String template_pop;
        private String change_face_nums;
        private String comment_open;
        private String save_custom_on;
        private String qsy_vip_open;
        private String app_init_discount_type;
        private String unlock_save_alert_switch;
        private String left_save_num_alert_switch;
        private String photo_collection_banner;
        private String community_config;
        private String videoAnimeTopImage;
        private String work_classification;
        private String ai_dance_face;
        /**
         * The one int setting among the scalar fields. It reads as 0 whenever the value was never
         * set, which callers cannot tell apart from an explicit 0.
         */
        private int videoTemp_feedAd_interval;
        private String diy_videoduration;

        public String getTry_combo() {
            return try_combo;
        }

        public void setTry_combo(String try_combo) {
            this.try_combo = try_combo;
        }

        public String getZh_default_face_video() {
            return zh_default_face_video;
        }

        public void setZh_default_face_video(String zh_default_face_video) {
            this.zh_default_face_video = zh_default_face_video;
        }

        public String getEn_default_face_video() {
            return en_default_face_video;
        }

        public void setEn_default_face_video(String en_default_face_video) {
            this.en_default_face_video = en_default_face_video;
        }

        public String getAndroid_face_geki_video() {
            return android_face_geki_video;
        }

        public void setAndroid_face_geki_video(String android_face_geki_video) {
            this.android_face_geki_video = android_face_geki_video;
        }

        public String getAuditing_mode() {
            return auditing_mode;
        }

        /**
         * Sets auditing_mode, a field separate from audit_mode. Writing one of them leaves the
         * other and isAudit_mode unchanged.
         */
        public void setAuditing_mode(String t) {
            this.auditing_mode = t;
        }


        public String getWatermark_switch() {
            return watermark_switch;
        }

        public void setWatermark_switch(String watermark_switch) {
            this.watermark_switch = watermark_switch;
        }

        public String getVersions() {
            return versions;
        }

        public void setVersions(String versions) {
            this.versions = versions;
        }

        public String getAndroid_face_geki_num() {
            return android_face_geki_num;
        }

        public void setAndroid_face_geki_num(String android_face_geki_num) {
            this.android_face_geki_num = android_face_geki_num;
        }

        public String getAllAd_config_android() {
            return allAd_config_android;
        }

        public void setAllAd_config_android(String allAd_config_android) {
            this.allAd_config_android = allAd_config_android;
        }

        public String getUser_center_bg() {
            return user_center_bg;
        }

        public void setUser_center_bg(String user_center_bg) {
            this.user_center_bg = user_center_bg;
        }

        public String getAndroid_face_watch_video_num() {
            return android_face_watch_video_num;
        }

        public void setAndroid_face_watch_video_num(String android_face_watch_video_num) {
            this.android_face_watch_video_num = android_face_watch_video_num;
        }

        public String getServer_date() {
            return server_date;
        }

        public void setServer_date(String server_date) {
            this.server_date = server_date;
        }

        /**
         * Returns true only when audit_mode is exactly the string "true". The comparison is
         * case-sensitive, so "True", "1" or null all give false. Calling equals on the literal
         * keeps a null field from throwing. No getter returns the raw audit_mode text.
         */
        public boolean isAudit_mode() {
            return "true".equals(audit_mode);
        }

        /**
         * Stores the text unchanged. The only check on it happens when isAudit_mode compares it
         * later.
         */
        public void setAudit_mode(String audit_mode) {
            this.audit_mode = audit_mode;
        }

        public String getAndroid_face_auth_switch() {
            return android_face_auth_switch;
        }

        public void setAndroid_face_auth_switch(String android_face_auth_switch) {
            this.android_face_auth_switch = android_face_auth_switch;
        }

        public String getAd_vip_open() {
            return ad_vip_open;
        }

        public void setAd_vip_open(String ad_vip_open) {
            this.ad_vip_open = ad_vip_open;
        }

        public String getKefu_email() {
            return kefu_email;
        }

        public void setKefu_email(String kefu_email) {
            this.kefu_email = kefu_email;
        }

        public String getPrivacy_policy_tick() {
            return privacy_policy_tick;
        }

        public void setPrivacy_policy_tick(String privacy_policy_tick) {
            this.privacy_policy_tick = privacy_policy_tick;
        }

        public String getPrivacy_policy() {
            return privacy_policy;
        }

        public void setPrivacy_policy(String privacy_policy) {
            this.privacy_policy = privacy_policy;
        }

        public String getPay_test_user_ids() {
            return pay_test_user_ids;
        }

        public void setPay_test_user_ids(String pay_test_user_ids) {
            this.pay_test_user_ids = pay_test_user_ids;
        }

        public String getHome_tryout_pay() {
            return home_tryout_pay;
        }

        public void setHome_tryout_pay(String home_tryout_pay) {
            this.home_tryout_pay = home_tryout_pay;
        }

        public String getKefu_qq() {
            return kefu_qq;
        }

        public void setKefu_qq(String kefu_qq) {
            this.kefu_qq = kefu_qq;
        }

        public String getSplash_ad_interval() {
            return splash_ad_interval;
        }

        public void setSplash_ad_interval(String splash_ad_interval) {
            this.splash_ad_interval = splash_ad_interval;
        }

        public String getFirst_face_template_new() {
            return first_face_template_new;
        }

        public void setFirst_face_template_new(String first_face_template_new) {
            this.first_face_template_new = first_face_template_new;
        }

        public String getUninstall_program() {
            return uninstall_program;
        }

        public void setUninstall_program(String uninstall_program) {
            this.uninstall_program = uninstall_program;
        }

        public String getCustom_template() {
            return custom_template;
        }

        public void setCustom_template(String custom_template) {
            this.custom_template = custom_template;
        }

        public String getTemplate_pop() {
            return template_pop;
        }

        public void setTemplate_pop(String template_pop) {
            this.template_pop = template_pop;
        }

        public String getChange_face_nums() {
            return change_face_nums;
        }

        public void setChange_face_nums(String change_face_nums) {
            this.change_face_nums = change_face_nums;
        }

        public String getComment_open() {
            return comment_open;
        }

        public void setComment_open(String comment_open) {
            this.comment_open = comment_open;
        }

        public String getSave_custom_on() {
            return save_custom_on;
        }

        public void setSave_custom_on(String save_custom_on) {
            this.save_custom_on = save_custom_on;
        }

        public String getQsy_vip_open() {
            return qsy_vip_open;
        }

        public void setQsy_vip_open(String qsy_vip_open) {
            this.qsy_vip_open = qsy_vip_open;
        }

        public String getApp_init_discount_type() {
            return app_init_discount_type;
        }

        public void setApp_init_discount_type(String app_init_discount_type) {
            this.app_init_discount_type = app_init_discount_type;
        }

        public String getUnlock_save_alert_switch() {
            return unlock_save_alert_switch;
        }

        public void setUnlock_save_alert_switch(String unlock_save_alert_switch) {
            this.unlock_save_alert_switch = unlock_save_alert_switch;
        }

        public String getLeft_save_num_alert_switch() {
            return left_save_num_alert_switch;
        }

        public void setLeft_save_num_alert_switch(String left_save_num_alert_switch) {
            this.left_save_num_alert_switch = left_save_num_alert_switch;
        }

        /**
         * Declared here rather than with the other fields, but written and read after all scalar
         * fields in the Parcel methods. Only Parcel position matters, so its place in the source
         * can move freely.
         */
        private PaymentModuleBean paymentModuleBean;

        public PaymentModuleBean getPaymentModuleBean() {
            return paymentModuleBean;
        }

        public void setPaymentModuleBean(PaymentModuleBean paymentModuleBean) {
            this.paymentModuleBean = paymentModuleBean;
        }

        public String getPhoto_collection_banner() {
            return photo_collection_banner;
        }

        public void setPhoto_collection_banner(String photo_collection_banner) {
            this.photo_collection_banner = photo_collection_banner;
        }

        public String getCommunity_config() {
            return community_config;
        }

        public void setCommunity_config(String community_config) {
            this.community_config = community_config;
        }

        public String getVideoAnimeTopImage() {
            return videoAnimeTopImage;
        }

        public void setVideoAnimeTopImage(String videoAnimeTopImage) {
            this.videoAnimeTopImage = videoAnimeTopImage;
        }

        public String getWork_classification() {
            return work_classification;
        }

        public void setWork_classification(String work_classification) {
            this.work_classification = work_classification;
        }

        public String getAi_dance_face() {
            return ai_dance_face;
        }

        public void setAi_dance_face(String ai_dance_face) {
            this.ai_dance_face = ai_dance_face;
        }

        public int getVideoTemp_feedAd_interval() {
            return videoTemp_feedAd_interval;
        }

        public void setVideoTemp_feedAd_interval(int videoTemp_feedAd_interval) {
            this.videoTemp_feedAd_interval = videoTemp_feedAd_interval;
        }

        public String getDiy_videoduration() {
            return diy_videoduration;
        }

        public void setDiy_videoduration(String diy_videoduration) {
            this.diy_videoduration = diy_videoduration;
        }


        /**
         * Groups one string setting per paid feature or entry point. The only declared constructor
         * reads from a Parcel, so outside the package a fresh instance comes from CREATOR or from
         * a tool that bypasses constructors. Two pairs of accessors are aliases: the HomePop
         * methods and the HomeAlert_Pay methods share one field, and the SearchTemplate_Pay
         * methods and the SearchTemplatePay methods share another.
         */
        public static class PaymentModuleBean implements Parcelable {
            private String HomeAlert_Pay;//首页弹窗
            private String Lottery_Pay;//抽签一下免广告权益
            private String DefineTemplate_Pay;//自定义背景权益
            private String SearchTemplatePay;//搜索权益
            private String IosAppleSubscription;//ios内购
            private String AndroidGoogleSubscription;//Android谷歌订阅
            private String AndroidGooglePay;//Android谷歌支付
            private String SingleFace_Pay;//单人脸换脸次数
            private String DoubleFace_pay;//双人对换
            private String PictureFace_Pay;//图片对换
            private String UserCentre_Pay;//个人中心的会员模块,view all
            private String More_Pay;//更多她页入口

            private String TryOut_Pay;
            private String MagicPlay_Pay;
            private String Discount_Pay;
            private String HomeBanner_Pay;
            private String Different_Dimension_Pay;
            private String ChangeAge_Pay;
            private String MagicAvatar_Pay;
            private String AiAnimeCustom_Pay;
            private String BlindBox_Pay;
            private String SaveResult_Pay;
            private String Magic3DAvatar_Pay;
            private String Retain_Pay;
            private String FirstLaunch_Pay;

            /**
             * Returns HomeAlert_Pay, the same field as getHomeAlert_Pay. A value set through
             * either setter is visible through both getters.
             */
            public String getHomePopPay() {
                return HomeAlert_Pay;
            }

            /**
             * Writes HomeAlert_Pay, so it overwrites whatever setHomeAlert_Pay stored last, and
             * the reverse is also true.
             */
            public void setHomePopPay(String HomeAlert_Pay) {
                this.HomeAlert_Pay = HomeAlert_Pay;
            }

            public String getAiAnimeCustom_Pay() {
                return AiAnimeCustom_Pay;
            }

            public String getMagic3DAvatar_Pay() {
                return Magic3DAvatar_Pay;
            }

            public void setMagic3DAvatar_Pay(String Magic3DAvatar_Pay) {
                this.Magic3DAvatar_Pay = Magic3DAvatar_Pay;
            }

            public void setAiAnimeCustom_Pay(String AiAnimeCustom_Pay) {
                this.AiAnimeCustom_Pay = AiAnimeCustom_Pay;
            }

            public String getDifferent_Dimension_Pay() {
                return Different_Dimension_Pay;
            }

            public void setDifferent_Dimension_Pay(String Different_Dimension_Pay) {
                this.Different_Dimension_Pay = Different_Dimension_Pay;
            }

            public String getBlindBox_Pay() {
                return BlindBox_Pay;
            }

            public void setBlindBox_Pay(String BlindBox_Pay) {
                this.BlindBox_Pay = BlindBox_Pay;
            }

            public String getSaveResult_Pay() {
                return SaveResult_Pay;
            }

            public void setSaveResult_Pay(String SaveResult_Pay) {
                this.SaveResult_Pay = SaveResult_Pay;
            }

            public String getRetain_Pay() {
                return Retain_Pay;
            }

            public void setRetain_Pay(String Retain_Pay) {
                this.Retain_Pay = Retain_Pay;
            }

            public String getFirstLaunch_Pay() {
                return FirstLaunch_Pay;
            }

            public void setFirstLaunch_Pay(String FirstLaunch_Pay) {
                this.FirstLaunch_Pay = FirstLaunch_Pay;
            }

            public String getMagicPlay_Pay() {
                return MagicPlay_Pay;
            }

            public void setMagicPlay_Pay(String MagicPlay_Pay) {
                this.MagicPlay_Pay = MagicPlay_Pay;
            }

            public String getDiscount_Pay() {
                return Discount_Pay;
            }

            public void setDiscount_Pay(String Discount_Pay) {
                this.Discount_Pay = Discount_Pay;
            }

            public String getHomeBanner_Pay() {
                return HomeBanner_Pay;
            }

            public void setHomeBanner_Pay(String HomeBanner_Pay) {
                this.HomeBanner_Pay = HomeBanner_Pay;
            }

            public String getChangeAge_Pay() {
                return ChangeAge_Pay;
            }

            public void setChangeAge_Pay(String ChangeAge_Pay) {
                this.ChangeAge_Pay = ChangeAge_Pay;
            }

            public String getMagicAvatar_Pay() {
                return MagicAvatar_Pay;
            }

            public void setMagicAvatar_Pay(String MagicAvatar_Pay) {
                this.MagicAvatar_Pay = MagicAvatar_Pay;
            }


            public String getTryOut_Pay() {
                return TryOut_Pay;
            }

            public void setTryOut_Pay(String TryOut_Pay) {
                this.TryOut_Pay = TryOut_Pay;
            }

            public String getAndroidGooglePay() {
                return AndroidGooglePay;
            }

            public void setAndroidGooglePay(String AndroidGooglePay) {
                this.AndroidGooglePay = AndroidGooglePay;
            }

            public String getAndroidGoogleSubscription() {
                return AndroidGoogleSubscription;
            }

            public void setAndroidGoogleSubscription(String AndroidGoogleSubscription) {
                this.AndroidGoogleSubscription = AndroidGoogleSubscription;
            }

            public String getDoubleFace_pay() {
                return DoubleFace_pay;
            }

            public void setDoubleFace_pay(String DoubleFace_pay) {
                this.DoubleFace_pay = DoubleFace_pay;
            }


            /**
             * Same field as getHomePopPay; both accessor pairs stay in step because there is only
             * one backing field.
             */
            public String getHomeAlert_Pay() {
                return HomeAlert_Pay;
            }

            public void setHomeAlert_Pay(String HomeAlert_Pay) {
                this.HomeAlert_Pay = HomeAlert_Pay;
            }

            public String getSearchTemplatePay() {
                return SearchTemplatePay;
            }

            public void setSearchTemplatePay(String SearchTemplatePay) {
                this.SearchTemplatePay = SearchTemplatePay;
            }

            public String getIosAppleSubscription() {
                return IosAppleSubscription;
            }

            public void setIosAppleSubscription(String IosAppleSubscription) {
                this.IosAppleSubscription = IosAppleSubscription;
            }

            public String getSingleFace_Pay() {
                return SingleFace_Pay;
            }

            public void setSingleFace_Pay(String SingleFace_Pay) {
                this.SingleFace_Pay = SingleFace_Pay;
            }

            public String getPictureFace_Pay() {
                return PictureFace_Pay;
            }

            public void setPictureFace_Pay(String PictureFace_Pay) {
                this.PictureFace_Pay = PictureFace_Pay;
            }


            public String getLottery_Pay() {
                return Lottery_Pay;
            }

            public void setLottery_Pay(String Lottery_Pay) {
                this.Lottery_Pay = Lottery_Pay;
            }


            public String getDefineTemplate_Pay() {
                return DefineTemplate_Pay;
            }

            public void setDefineTemplate_Pay(String DefineTemplate_Pay) {
                this.DefineTemplate_Pay = DefineTemplate_Pay;
            }

            /**
             * Reads SearchTemplatePay. There is no separate SearchTemplate_Pay field, so this and
             * getSearchTemplatePay always return the same value.
             */
            public String getSearchTemplate_Pay() {
                return SearchTemplatePay;
            }

            /**
             * Writes SearchTemplatePay, replacing any value set through setSearchTemplatePay.
             */
            public void setSearchTemplate_Pay(String SearchTemplate_Pay) {
                this.SearchTemplatePay = SearchTemplate_Pay;
            }


            public String getMore_Pay() {
                return More_Pay;
            }

            public void setMore_Pay(String More_Pay) {
                this.More_Pay = More_Pay;
            }

            public String getUserCentre_Pay() {
                return UserCentre_Pay;
            }

            public void setUserCentre_Pay(String UserCentre_Pay) {
                this.UserCentre_Pay = UserCentre_Pay;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the twelve settings that carry comments first, then the rest in a fixed
             * order. The Parcel constructor must read in exactly this sequence, because a Parcel
             * stores values by position and has no field names to match them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.HomeAlert_Pay);
                dest.writeString(this.Lottery_Pay);
                dest.writeString(this.DefineTemplate_Pay);
                dest.writeString(this.SearchTemplatePay);
                dest.writeString(this.IosAppleSubscription);
                dest.writeString(this.AndroidGoogleSubscription);
                dest.writeString(this.AndroidGooglePay);
                dest.writeString(this.SingleFace_Pay);
                dest.writeString(this.DoubleFace_pay);
                dest.writeString(this.PictureFace_Pay);
                dest.writeString(this.UserCentre_Pay);
                dest.writeString(this.More_Pay);

                dest.writeString(this.TryOut_Pay);
                dest.writeString(this.MagicPlay_Pay);
                dest.writeString(this.Discount_Pay);
                dest.writeString(this.HomeBanner_Pay);
                dest.writeString(this.Different_Dimension_Pay);
                dest.writeString(this.ChangeAge_Pay);
                dest.writeString(this.MagicAvatar_Pay);
                dest.writeString(this.AiAnimeCustom_Pay);
                dest.writeString(this.BlindBox_Pay);
                dest.writeString(this.SaveResult_Pay);
                dest.writeString(this.Magic3DAvatar_Pay);
                dest.writeString(this.Retain_Pay);
                dest.writeString(this.FirstLaunch_Pay);
            }

            /**
             * Mirrors writeToParcel one read per write. Adding a field means adding a write and a
             * read at the same position in both methods. If only one side changes, every later
             * field receives its neighbour's value.
             */
            protected PaymentModuleBean(Parcel in) {
                this.HomeAlert_Pay = in.readString();
                this.Lottery_Pay = in.readString();
                this.DefineTemplate_Pay = in.readString();
                this.SearchTemplatePay = in.readString();
                this.IosAppleSubscription = in.readString();
                this.AndroidGoogleSubscription = in.readString();
                this.AndroidGooglePay = in.readString();
                this.SingleFace_Pay = in.readString();
                this.DoubleFace_pay = in.readString();
                this.PictureFace_Pay = in.readString();
                this.UserCentre_Pay = in.readString();
                this.More_Pay = in.readString();

                this.TryOut_Pay = in.readString();
                this.MagicPlay_Pay = in.readString();
                this.Discount_Pay = in.readString();
                this.HomeBanner_Pay = in.readString();
                this.Different_Dimension_Pay = in.readString();
                this.ChangeAge_Pay = in.readString();
                this.MagicAvatar_Pay = in.readString();
                this.AiAnimeCustom_Pay = in.readString();
                this.BlindBox_Pay = in.readString();
                this.SaveResult_Pay = in.readString();
                this.Magic3DAvatar_Pay = in.readString();
                this.Retain_Pay = in.readString();
                this.FirstLaunch_Pay = in.readString();

            }

            /**
             * Used by readParcelable in ConfigInfoBean, with PaymentModuleBean's class loader, to
             * rebuild the payment bean.
             */
            public static final Creator<PaymentModuleBean> CREATOR = new Creator<PaymentModuleBean>() {
                @Override
                public PaymentModuleBean createFromParcel(Parcel source) {
                    return new PaymentModuleBean(source);
                }

                @Override
                public PaymentModuleBean[] newArray(int size) {
                    return new PaymentModuleBean[size];
                }
            };
        }

        /**
         * May be null; writeParcelable and readParcelable carry a null through the Parcel as null.
         */
        private GuideConfig home_video;

        public GuideConfig getHome_video() {
            return home_video;
        }

        public void setHome_video(GuideConfig home_video) {
            this.home_video = home_video;
        }

        /**
         * Holds an int ab_test, a region string and a list of VideoConfig entries. Its Parcel
         * methods write and read these three in the same fixed order.
         */
        public static class GuideConfig implements Parcelable {
            /**
             * Defaults to 0 when never set, and is stored as a plain int with no range check.
             */
            private int ab_test;
            private String region;//地区

            /**
             * May be null. A null list is written as a length of -1 and read back as null rather
             * than as an empty list.
             */
            private List<VideoConfig> video;



            public int getAb_test() {
                return ab_test;
            }

            public void setAb_test(int ab_test) {
                this.ab_test = ab_test;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            /**
             * Returns the stored list itself, not a copy, so changes a caller makes to it also
             * change this object.
             */
            public List<VideoConfig> getVideo() {
                return video;
            }

            /**
             * Keeps the caller's list reference, so later changes the caller makes to that list
             * show up here.
             */
            public void setVideo(List<VideoConfig> video) {
                this.video = video;
            }

            @Override
            public int describeContents() {
                return 0;
            }


            /**
             * The list goes last. writeTypedList writes its size and then each element through
             * VideoConfig.writeToParcel, without class names, so the reader must already know the
             * element type.
             */
            @Override
            public void writeToParcel(@NonNull Parcel parcel, int flags) {
                parcel.writeInt(this.ab_test);
                parcel.writeString(this.region);
                // For a list of two entries this writes 2, then the first entry's type and url,
                // then the second entry's. A null element inside the list is written as a zero
                // marker instead of its data.
                parcel.writeTypedList(this.video);
            }

            /**
             * Reads ab_test, region and video in the write order. Only the class's own CREATOR and
             * code in the same package or a subclass can call this constructor.
             */
            protected  GuideConfig(Parcel parcel) {
                this.ab_test = parcel.readInt();
                this.region = parcel.readString();
                // createTypedArrayList reads the size and calls VideoConfig.CREATOR once per
                // element, so VideoConfig must keep its public CREATOR. A stored size of -1 yields
                // null.
                this.video = parcel.createTypedArrayList(VideoConfig.CREATOR);
            }

            /**
             * Used by readParcelable in ConfigInfoBean with GuideConfig's class loader.
             */
            public static final Creator<GuideConfig> CREATOR = new Creator<GuideConfig>() {
                @Override
                public GuideConfig createFromParcel(Parcel source) {return new GuideConfig(source);}

                @Override
                public GuideConfig[] newArray(int size) {return new GuideConfig[size];}
            };


            /**
             * One list entry, made of an int type and a url string. Its only constructor reads
             * from a Parcel.
             */
            public static class VideoConfig implements Parcelable {
                private int type;
                private String url;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(@NonNull Parcel parcel, int flags) {
                    // Writes type before url; the constructor reads in that same order.
                    parcel.writeInt(this.type);
                    parcel.writeString(this.url);
                }

                /**
                 * Called once per element by createTypedArrayList in GuideConfig. It is also
                 * reachable from this class's own CREATOR.
                 */
                protected VideoConfig(Parcel parcel) {
                    this.type = parcel.readInt();
                    this.url = parcel.readString();
                }

                /**
                 * The declared type GuideConfig.VideoConfig names this same nested class.
                 * GuideConfig refers to this field explicitly as VideoConfig.CREATOR.
                 */
                public static final Creator<GuideConfig.VideoConfig> CREATOR = new Creator<VideoConfig>() {
                    @Override
                    public VideoConfig createFromParcel(Parcel source) {return new VideoConfig(source);}

                    @Override
                    public VideoConfig[] newArray(int size) {return new VideoConfig[size];}
                };


            }
        }



        /**
         * The one public way to create an empty bean. It leaves every String and both nested beans
         * null and videoTemp_feedAd_interval at 0, until setters fill them.
         */
        public ConfigInfoBean() {}

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here is the Parcel format, and it does not follow field declaration
         * order. For example, template_pop is written before try_combo. Any reordering must be
         * copied into the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.versions);
            dest.writeString(this.watermark_switch);
            dest.writeString(this.auditing_mode);
            dest.writeString(this.android_face_geki_video);
            dest.writeString(this.android_face_geki_num);
            dest.writeString(this.android_face_watch_video_num);
            dest.writeString(this.en_default_face_video);
            dest.writeString(this.zh_default_face_video);
            dest.writeString(this.server_date);
            dest.writeString(this.android_face_auth_switch);
            dest.writeString(this.ad_vip_open);
            dest.writeString(this.audit_mode);
            dest.writeString(this.kefu_email);
            dest.writeString(this.privacy_policy_tick);
            dest.writeString(this.privacy_policy);
            dest.writeString(this.pay_test_user_ids);
            dest.writeString(this.home_tryout_pay);
            dest.writeString(this.kefu_qq);
            dest.writeString(this.splash_ad_interval);
            dest.writeString(this.first_face_template_new);
            dest.writeString(this.uninstall_program);
            dest.writeString(this.custom_template);
            dest.writeString(this.allAd_config_android);
            dest.writeString(this.user_center_bg);
            dest.writeString(this.template_pop);
            dest.writeString(this.try_combo);
            dest.writeString(this.change_face_nums);
            dest.writeString(this.comment_open);
            dest.writeString(this.save_custom_on);
            dest.writeString(this.qsy_vip_open);
            dest.writeString(this.app_init_discount_type);
            dest.writeString(this.unlock_save_alert_switch);
            dest.writeString(this.left_save_num_alert_switch);
            dest.writeString(this.photo_collection_banner);
            dest.writeString(this.community_config);
            dest.writeString(this.videoAnimeTopImage);
            dest.writeString(this.work_classification);
            dest.writeString(this.ai_dance_face);
            // The only writeInt among the scalar settings, placed between ai_dance_face and
            // diy_videoduration. The constructor uses readInt at the same position.
            dest.writeInt(this.videoTemp_feedAd_interval);
            dest.writeString(this.diy_videoduration);
            // Each nested bean is written with its class name, or a null marker when it is null.
            // On reading, readParcelable resolves that name with the loader passed in and calls
            // that class's CREATOR.
            dest.writeParcelable(this.paymentModuleBean, flags);
            dest.writeParcelable(this.home_video, flags);
        }

        /**
         * Reads must follow writeToParcel exactly: 39 strings, then one int, then
         * diy_videoduration, then the two nested objects. A Parcel stores no field names, so one
         * read out of step shifts every later value. For example, moving a readString after the
         * readInt makes the int read consume string data.
         */
        protected ConfigInfoBean(Parcel in) {
            this.versions = in.readString();
            this.watermark_switch = in.readString();
            this.auditing_mode = in.readString();
            this.android_face_geki_video = in.readString();
            this.android_face_geki_num = in.readString();
            this.android_face_watch_video_num = in.readString();
            this.en_default_face_video = in.readString();
            this.zh_default_face_video = in.readString();
            this.server_date = in.readString();
            this.android_face_auth_switch = in.readString();
            this.ad_vip_open = in.readString();
            this.audit_mode = in.readString();
            this.kefu_email = in.readString();
            this.privacy_policy_tick = in.readString();
            this.privacy_policy = in.readString();
            this.pay_test_user_ids = in.readString();
            this.home_tryout_pay = in.readString();
            this.kefu_qq = in.readString();
            this.splash_ad_interval = in.readString();
            this.first_face_template_new = in.readString();
            this.uninstall_program = in.readString();
            this.custom_template = in.readString();
            this.allAd_config_android = in.readString();
            this.user_center_bg = in.readString();
            this.template_pop = in.readString();
            this.try_combo = in.readString();
            this.change_face_nums = in.readString();
            this.comment_open = in.readString();
            this.save_custom_on = in.readString();
            this.qsy_vip_open = in.readString();
            this.app_init_discount_type = in.readString();
            this.unlock_save_alert_switch = in.readString();
            this.left_save_num_alert_switch = in.readString();
            this.photo_collection_banner = in.readString();
            this.community_config = in.readString();
            this.videoAnimeTopImage = in.readString();
            this.work_classification = in.readString();
            this.ai_dance_face = in.readString();
            this.videoTemp_feedAd_interval = in.readInt();
            this.diy_videoduration = in.readString();
            // Reads the payment bean with its own class loader so its CREATOR can be found. The
            // result is null when null was written.
            this.paymentModuleBean = in.readParcelable(PaymentModuleBean.class.getClassLoader());
            this.home_video = in.readParcelable(GuideConfig.class.getClassLoader());
        }

        /**
         * Used by SystemConfig's constructor through readParcelable, and by any other code that
         * unparcels a ConfigInfoBean directly.
         */
        public static final Creator<ConfigInfoBean> CREATOR = new Creator<ConfigInfoBean>() {
            @Override
            public ConfigInfoBean createFromParcel(Parcel source) {
                return new ConfigInfoBean(source);
            }

            @Override
            public ConfigInfoBean[] newArray(int size) {
                return new ConfigInfoBean[size];
            }
        };
    }
}
