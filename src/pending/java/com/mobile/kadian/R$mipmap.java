/*
 * Maps each mipmap image name to a fixed integer resource identifier, so other code can name an
 * image through a Java field rather than a raw number. Every value has the same top byte, 0x7f,
 * and the same next byte, 0x10. Only the low sixteen bits change, going up by one per field from
 * 0x0000 to 0x0265 in the same order as the names. There is no behaviour, shared state or required
 * call order here: callers only read constants. Each number means something only when paired with
 * the resource table packaged with the app, which is what turns an identifier into an image.
 */
package com.mobile.kadian;

/**
 * The class is final and holds only static constants, so it is never mutated and needs no instance
 * to read. In Java the dollar sign is an ordinary identifier character, so the name compiles as
 * written and must be spelled exactly R$mipmap wherever Java source refers to it.
 */
public final class R$mipmap {
    /**
     * An Android resource identifier packs three parts into one int: the top byte is the package,
     * the next byte is the resource type, and the low sixteen bits are the entry index within that
     * type. 0x7f100000 splits into package 0x7f, type 0x10 and entry 0, which makes ad_badge the
     * first entry. As a decimal int it is 127 × 16777216 + 16 × 65536 = 2131755008.
     */
    public static final int ad_badge = 0x7f100000;
    /**
     * Each value is exactly one more than the field before it, so 0x7f100001 is entry 1. The
     * indices have no gaps and follow the name order. Adding, removing or renaming an image
     * therefore shifts the number of every name that sorts after it. Other code should read the
     * field and should never copy the literal value.
     */
    public static final int ad_close = 0x7f100001;
    /**
     * A name that is a prefix of another always sorts first in character-code order, so this entry
     * (2) comes before the same name with _1 appended (3). Field names stay spelled exactly as the
     * image names, including prebiew, because the name is what links a field to its image.
     */
    public static final int bg_ai_template_prebiew_bottom = 0x7f100002;
    public static final int bg_ai_template_prebiew_bottom_1 = 0x7f100003;
    /**
     * Each field is a compile-time constant: a static final int set from a literal. Under Java's
     * rules, the compiler copies the number straight into every class that reads it. If a value
     * changes here and those classes are not recompiled, they keep the old number, which would
     * then point at a different image.
     */
    public static final int bg_black = 0x7f100004;
    public static final int bg_check_version_topper = 0x7f100005;
    public static final int bg_choose_face = 0x7f100006;
    public static final int bg_dialog_export_vip = 0x7f100007;
    public static final int bg_dialog_top = 0x7f100008;
    public static final int bg_dialog_top2 = 0x7f100009;
    /**
     * The order compares raw character codes, not words. After bg_dialog_top, '2' (0x32) is lower
     * than '_' (0x5f), so bg_dialog_top2 takes entry 9 and this field comes next as entry 0x0a,
     * which is 10.
     */
    public static final int bg_dialog_top_1 = 0x7f10000a;
    /**
     * From here on the names keep the same rising order. A new bg_ image would be placed by the
     * same character-code comparison, and every entry after its slot would move up by one.
     */
    public static final int bg_login_privacy_hint = 0x7f10000b;
    public static final int bg_member_favourable = 0x7f10000c;
    public static final int bg_member_favourable_btn = 0x7f10000d;
    public static final int bg_member_favourable_text = 0x7f10000e;
    public static final int bg_member_favourable_title = 0x7f10000f;
    public static final int bg_splash_window1 = 0x7f100010;
    public static final int book_adapter_placeholder = 0x7f100011;
    public static final int close_black = 0x7f100012;
    public static final int close_white = 0x7f100013;
    public static final int feedback_topper2 = 0x7f100014;
    public static final int helloface_launcher = 0x7f100015;
    /**
     * All ic_ names come before the icon_ block. After the shared letters i and c, '_' (0x5f) is
     * lower than 'o' (0x6f). So ic_about sits straight after the names starting with h, at entry
     * 0x16, which is 22.
     */
    public static final int ic_about = 0x7f100016;
    public static final int ic_arrow_drop_down_black_24dp = 0x7f100017;
    public static final int ic_back_gray = 0x7f100018;
    public static final int ic_back_round = 0x7f100019;
    public static final int ic_btn_bac_long = 0x7f10001a;
    public static final int ic_bug = 0x7f10001b;
    public static final int ic_bug_report = 0x7f10001c;
    public static final int ic_change = 0x7f10001d;
    public static final int ic_change_face = 0x7f10001e;
    public static final int ic_change_picture = 0x7f10001f;
    public static final int ic_clear = 0x7f100020;
    public static final int ic_close_round = 0x7f100021;
    public static final int ic_collection = 0x7f100022;
    public static final int ic_combo_yes = 0x7f100023;
    public static final int ic_community = 0x7f100024;
    public static final int ic_contact = 0x7f100025;
    public static final int ic_copy_account = 0x7f100026;
    public static final int ic_dialog_tip_error = 0x7f100027;
    public static final int ic_dialog_tip_finish = 0x7f100028;
    public static final int ic_dialog_tip_warning = 0x7f100029;
    /**
     * Within the ic_face group, names are compared one character at a time.
     * ic_face_off_image_select comes before ic_face_original because, after the shared "o", 'f'
     * (0x66) is lower than 'r' (0x72).
     */
    public static final int ic_face_default = 0x7f10002a;
    public static final int ic_face_no = 0x7f10002b;
    public static final int ic_face_off_image_select = 0x7f10002c;
    public static final int ic_face_off_image_unselect = 0x7f10002d;
    public static final int ic_face_original = 0x7f10002e;
    /**
     * ic_face_select is entry 0x2f (47). It is a separate resource from icon_face_select further
     * down at entry 0x143 (323): names that look alike still get their own numbers, so the exact
     * field name decides which image is loaded.
     */
    public static final int ic_face_select = 0x7f10002f;
    public static final int ic_face_video_no = 0x7f100030;
    public static final int ic_face_video_select = 0x7f100031;
    public static final int ic_facebook = 0x7f100032;
    public static final int ic_gif = 0x7f100033;
    public static final int ic_gmail = 0x7f100034;
    public static final int ic_last = 0x7f100035;
    public static final int ic_line = 0x7f100036;
    public static final int ic_more_fun_image_select = 0x7f100037;
    public static final int ic_more_fun_image_unselect = 0x7f100038;
    public static final int ic_place_holder_template = 0x7f100039;
    public static final int ic_privacy = 0x7f10003a;
    public static final int ic_start_logo = 0x7f10003b;
    public static final int ic_terms = 0x7f10003c;
    public static final int ic_version = 0x7f10003d;
    public static final int ic_video_pause_black = 0x7f10003e;
    public static final int ic_video_play_black = 0x7f10003f;
    public static final int ic_video_thumb_handle = 0x7f100040;
    public static final int ic_vip_bg = 0x7f100041;
    public static final int ic_vip_no = 0x7f100042;
    public static final int ic_vip_tip = 0x7f100043;
    public static final int ic_vip_yes = 0x7f100044;
    public static final int ic_visitor = 0x7f100045;
    /**
     * Digits sort below letters ('5' is 0x35, 'a' is 0x61), so icon_50_off_bg opens the icon_
     * block at entry 0x46 (70). A name may contain digits, but not as its first character, because
     * every name must also be a legal Java identifier.
     */
    public static final int icon_50_off_bg = 0x7f100046;
    public static final int icon_50_off_white = 0x7f100047;
    public static final int icon_50_off_yellow = 0x7f100048;
    public static final int icon_account_bind = 0x7f100049;
    public static final int icon_ad_btn = 0x7f10004a;
    public static final int icon_ad_template = 0x7f10004b;
    public static final int icon_add_pic = 0x7f10004c;
    /**
     * The age series from 10 to 80 (entries 77 to 84) falls into numeric order only because each
     * number has two digits. Under character-code order, a three-digit value such as 100 would
     * sort between 10 and 20, not after 80.
     */
    public static final int icon_age_10 = 0x7f10004d;
    public static final int icon_age_20 = 0x7f10004e;
    public static final int icon_age_30 = 0x7f10004f;
    public static final int icon_age_40 = 0x7f100050;
    public static final int icon_age_50 = 0x7f100051;
    public static final int icon_age_60 = 0x7f100052;
    public static final int icon_age_70 = 0x7f100053;
    public static final int icon_age_80 = 0x7f100054;
    /**
     * icon_age_gif_1_frame follows icon_age_80 because 'g' (0x67) is higher than '8' (0x38). It
     * therefore takes entry 0x55 (85), right after the numeric series, not before it.
     */
    public static final int icon_age_gif_1_frame = 0x7f100055;
    public static final int icon_ai_anime = 0x7f100056;
    public static final int icon_ai_art_close = 0x7f100057;
    public static final int icon_ai_art_fail = 0x7f100058;
    public static final int icon_ai_art_fail_load = 0x7f100059;
    public static final int icon_ai_art_loading = 0x7f10005a;
    public static final int icon_ai_art_making = 0x7f10005b;
    public static final int icon_ai_art_no_data = 0x7f10005c;
    public static final int icon_ai_face_watermark = 0x7f10005d;
    public static final int icon_ai_photo_add = 0x7f10005e;
    public static final int icon_ai_photo_add_more = 0x7f10005f;
    public static final int icon_ai_photo_checking = 0x7f100060;
    public static final int icon_ai_photo_clear_facial_features = 0x7f100061;
    public static final int icon_ai_photo_correct = 0x7f100062;
    public static final int icon_ai_photo_delete = 0x7f100063;
    public static final int icon_ai_photo_delete_no_face = 0x7f100064;
    public static final int icon_ai_photo_edit = 0x7f100065;
    public static final int icon_ai_photo_error = 0x7f100066;
    public static final int icon_ai_photo_expand = 0x7f100067;
    public static final int icon_ai_photo_face_blocking = 0x7f100068;
    public static final int icon_ai_photo_face_too_small = 0x7f100069;
    public static final int icon_ai_photo_files = 0x7f10006a;
    public static final int icon_ai_photo_front = 0x7f10006b;
    public static final int icon_ai_photo_item_work_fail = 0x7f10006c;
    public static final int icon_ai_photo_model_delete = 0x7f10006d;
    public static final int icon_ai_photo_muti_bg = 0x7f10006e;
    public static final int icon_ai_photo_muti_expression = 0x7f10006f;
    public static final int icon_ai_photo_muti_people = 0x7f100070;
    public static final int icon_ai_photo_no_face_tips = 0x7f100071;
    public static final int icon_ai_photo_not_positive = 0x7f100072;
    public static final int icon_ai_photo_select = 0x7f100073;
    public static final int icon_ai_photo_too_dark_light = 0x7f100074;
    public static final int icon_ai_photo_too_vague = 0x7f100075;
    public static final int icon_ai_photo_work_delete = 0x7f100076;
    public static final int icon_ai_photo_work_doing = 0x7f100077;
    public static final int icon_anime_add_pic = 0x7f100078;
    public static final int icon_anime_camera = 0x7f100079;
    public static final int icon_anime_delete_pic = 0x7f10007a;
    public static final int icon_anime_enty = 0x7f10007b;
    public static final int icon_anime_key_words_select = 0x7f10007c;
    public static final int icon_anime_keyword_delete = 0x7f10007d;
    public static final int icon_anime_star = 0x7f10007e;
    public static final int icon_anime_style_cancel = 0x7f10007f;
    public static final int icon_anime_style_check = 0x7f100080;
    public static final int icon_arrow_black = 0x7f100081;
    public static final int icon_arrow_down = 0x7f100082;
    public static final int icon_arrow_down_white = 0x7f100083;
    public static final int icon_arrow_down_white_alpha = 0x7f100084;
    public static final int icon_arrow_down_white_small = 0x7f100085;
    public static final int icon_arrow_left_white = 0x7f100086;
    public static final int icon_arrow_right_white = 0x7f100087;
    public static final int icon_arrow_right_white_30 = 0x7f100088;
    public static final int icon_arrow_up = 0x7f100089;
    /**
     * icon_arrow_right_white_30 follows icon_arrow_right_white because the shorter name is a
     * prefix. icon_arrow_white_right comes last in the arrow group, at entry 0x8a (138), because
     * 'w' sorts after 'u' in icon_arrow_up.
     */
    public static final int icon_arrow_white_right = 0x7f10008a;
    public static final int icon_avatar_add = 0x7f10008b;
    public static final int icon_avatar_camera = 0x7f10008c;
    public static final int icon_avatar_delete = 0x7f10008d;
    public static final int icon_avatar_entry = 0x7f10008e;
    public static final int icon_avatar_face_entry = 0x7f10008f;
    public static final int icon_avatar_finish_arrow_right = 0x7f100090;
    public static final int icon_avatar_finish_toast = 0x7f100091;
    public static final int icon_avatar_go_on_bg = 0x7f100092;
    public static final int icon_avatar_star = 0x7f100093;
    public static final int icon_back_home = 0x7f100094;
    public static final int icon_back_white = 0x7f100095;
    /**
     * icon_background_task comes after icon_back_white. When "back_" is compared with "backg", '_'
     * (0x5f) is lower than 'g' (0x67), so every back_ name comes first and this field is entry
     * 0x96 (150).
     */
    public static final int icon_background_task = 0x7f100096;
    public static final int icon_be_cartoon = 0x7f100097;
    public static final int icon_be_childhood = 0x7f100098;
    public static final int icon_be_men = 0x7f100099;
    public static final int icon_be_women = 0x7f10009a;
    public static final int icon_be_youth = 0x7f10009b;
    public static final int icon_benifits = 0x7f10009c;
    public static final int icon_bg_mask = 0x7f10009d;
    public static final int icon_bg_start_entry = 0x7f10009e;
    public static final int icon_bg_swap_loading = 0x7f10009f;
    public static final int icon_bind_bg = 0x7f1000a0;
    public static final int icon_bind_facebook = 0x7f1000a1;
    public static final int icon_bind_gmail = 0x7f1000a2;
    public static final int icon_bind_tip = 0x7f1000a3;
    public static final int icon_black_gou = 0x7f1000a4;
    public static final int icon_blind_bg = 0x7f1000a5;
    public static final int icon_blind_dizuo = 0x7f1000a6;
    public static final int icon_blind_template1 = 0x7f1000a7;
    public static final int icon_blind_template2 = 0x7f1000a8;
    public static final int icon_blind_template3 = 0x7f1000a9;
    public static final int icon_blind_template4 = 0x7f1000aa;
    public static final int icon_blind_template5 = 0x7f1000ab;
    public static final int icon_blind_template6 = 0x7f1000ac;
    public static final int icon_btn_no_watch_ad = 0x7f1000ad;
    public static final int icon_btn_open_blind = 0x7f1000ae;
    public static final int icon_btn_processing = 0x7f1000af;
    public static final int icon_btn_upload = 0x7f1000b0;
    public static final int icon_btn_watch_ad = 0x7f1000b1;
    public static final int icon_bug_report_add = 0x7f1000b2;
    public static final int icon_bug_report_delete = 0x7f1000b3;
    public static final int icon_camera_circle = 0x7f1000b4;
    public static final int icon_camera_face_select = 0x7f1000b5;
    public static final int icon_category_close = 0x7f1000b6;
    public static final int icon_category_select = 0x7f1000b7;
    public static final int icon_checked = 0x7f1000b8;
    public static final int icon_checked_yellow = 0x7f1000b9;
    public static final int icon_circle_delete_white = 0x7f1000ba;
    public static final int icon_circle_inner = 0x7f1000bb;
    public static final int icon_circle_outer = 0x7f1000bc;
    public static final int icon_clear_text = 0x7f1000bd;
    public static final int icon_close = 0x7f1000be;
    /**
     * icon_close02 sits between icon_close and icon_close_gray. icon_close is a prefix of both,
     * and '0' (0x30) is lower than '_' (0x5f), so this field is entry 0xbf (191).
     */
    public static final int icon_close02 = 0x7f1000bf;
    public static final int icon_close_gray = 0x7f1000c0;
    public static final int icon_close_white = 0x7f1000c1;
    public static final int icon_close_white_1 = 0x7f1000c2;
    public static final int icon_coin_ad = 0x7f1000c3;
    public static final int icon_coin_base = 0x7f1000c4;
    public static final int icon_coin_best = 0x7f1000c5;
    public static final int icon_coin_bg = 0x7f1000c6;
    public static final int icon_coin_big = 0x7f1000c7;
    public static final int icon_coin_detail = 0x7f1000c8;
    public static final int icon_coin_inadequate = 0x7f1000c9;
    public static final int icon_coin_item_select = 0x7f1000ca;
    public static final int icon_coin_item_unselect = 0x7f1000cb;
    public static final int icon_coin_plus_bg = 0x7f1000cc;
    public static final int icon_coin_premium = 0x7f1000cd;
    public static final int icon_coin_right_arrow = 0x7f1000ce;
    public static final int icon_coin_small = 0x7f1000cf;
    public static final int icon_coin_svip = 0x7f1000d0;
    public static final int icon_coin_vip = 0x7f1000d1;
    /**
     * A suffix such as _bg always sorts right after its bare name, so icon_coin_vip_bg (entry
     * 0xd2, 210) directly follows icon_coin_vip. The same holds for every base-name plus suffix
     * pair in this class.
     */
    public static final int icon_coin_vip_bg = 0x7f1000d2;
    public static final int icon_collected = 0x7f1000d3;
    public static final int icon_comment_selected = 0x7f1000d4;
    public static final int icon_comment_star = 0x7f1000d5;
    public static final int icon_comment_unselect = 0x7f1000d6;
    public static final int icon_commom_loading = 0x7f1000d7;
    public static final int icon_community_discord = 0x7f1000d8;
    public static final int icon_community_instgram = 0x7f1000d9;
    public static final int icon_community_tiktok = 0x7f1000da;
    public static final int icon_community_twitter = 0x7f1000db;
    public static final int icon_congratuations = 0x7f1000dc;
    public static final int icon_copy_id = 0x7f1000dd;
    public static final int icon_copy_id_vip = 0x7f1000de;
    public static final int icon_correct_face = 0x7f1000df;
    public static final int icon_correct_image = 0x7f1000e0;
    public static final int icon_coupon_50_off = 0x7f1000e1;
    public static final int icon_coupon_bg = 0x7f1000e2;
    public static final int icon_coupon_bg_1 = 0x7f1000e3;
    public static final int icon_coupon_bg_2 = 0x7f1000e4;
    public static final int icon_crop_back = 0x7f1000e5;
    public static final int icon_custom_add = 0x7f1000e6;
    public static final int icon_custom_bg_cancel = 0x7f1000e7;
    public static final int icon_custom_camera = 0x7f1000e8;
    public static final int icon_custom_dialog_banshenzhao = 0x7f1000e9;
    public static final int icon_custom_dialog_bg = 0x7f1000ea;
    public static final int icon_custom_dialog_buhanchongwu = 0x7f1000eb;
    public static final int icon_custom_dialog_buzhedangmianbu = 0x7f1000ec;
    public static final int icon_custom_dialog_close = 0x7f1000ed;
    public static final int icon_custom_dialog_jinxiandanren = 0x7f1000ee;
    public static final int icon_custom_face_frame = 0x7f1000ef;
    public static final int icon_custom_matarial_example = 0x7f1000f0;
    public static final int icon_custom_pro = 0x7f1000f1;
    public static final int icon_custom_replace = 0x7f1000f2;
    public static final int icon_custom_right_gou = 0x7f1000f3;
    public static final int icon_custom_swap_bg = 0x7f1000f4;
    public static final int icon_custom_swap_tips = 0x7f1000f5;
    public static final int icon_custom_take_photo_album = 0x7f1000f6;
    public static final int icon_custom_take_photo_face_frame = 0x7f1000f7;
    public static final int icon_custom_take_photo_switch = 0x7f1000f8;
    public static final int icon_custom_take_photo_white = 0x7f1000f9;
    public static final int icon_custom_take_photo_white_circle = 0x7f1000fa;
    public static final int icon_custom_template_dialog_bg = 0x7f1000fb;
    public static final int icon_custom_trans_cancel = 0x7f1000fc;
    public static final int icon_custom_upload = 0x7f1000fd;
    /**
     * icon_customer_service comes after icon_custom_upload. When "custom_" is compared with
     * "custome", '_' (0x5f) is lower than 'e' (0x65), so every icon_custom_ name comes first and
     * this field is entry 0xfe (254).
     */
    public static final int icon_customer_service = 0x7f1000fe;
    /**
     * Entry 0xff (255) is the highest index that fits in one byte. The next field goes to 0x100
     * (256) with the same step of one. The entry part is sixteen bits wide, so a type has room for
     * 65536 entries, far more than the 614 declared here.
     */
    public static final int icon_customer_service_cancel = 0x7f1000ff;
    public static final int icon_daily_line = 0x7f100100;
    public static final int icon_de_watermark = 0x7f100101;
    public static final int icon_define = 0x7f100102;
    public static final int icon_define_bg = 0x7f100103;
    public static final int icon_delete_history = 0x7f100104;
    public static final int icon_delete_photo = 0x7f100105;
    public static final int icon_dialog_ad_bg = 0x7f100106;
    public static final int icon_dialog_category_arrow_up = 0x7f100107;
    public static final int icon_dialog_close = 0x7f100108;
    public static final int icon_dialog_close_cricle = 0x7f100109;
    public static final int icon_dialog_svip_light = 0x7f10010a;
    public static final int icon_dialog_task_success = 0x7f10010b;
    public static final int icon_dialog_task_success_bg = 0x7f10010c;
    public static final int icon_dialog_template_close = 0x7f10010d;
    public static final int icon_dialog_vip_unlock_ad_bg = 0x7f10010e;
    public static final int icon_diamond_member = 0x7f10010f;
    public static final int icon_discord = 0x7f100110;
    public static final int icon_discount_vip_bg = 0x7f100111;
    public static final int icon_diy_guide_10_min = 0x7f100112;
    public static final int icon_diy_guide_star_big = 0x7f100113;
    public static final int icon_diy_guide_star_small = 0x7f100114;
    /**
     * 10min comes before 1min because, after the shared '1', '0' (0x30) is lower than 'm' (0x6d).
     * That gives entry 0x115 (277) here and 0x116 (278) on the next field. Sorting by characters
     * does not follow the size of the number.
     */
    public static final int icon_diy_long_video_dialog_10min_coin_bg = 0x7f100115;
    public static final int icon_diy_long_video_dialog_1min_coin_bg = 0x7f100116;
    public static final int icon_diy_long_video_dialog_bg = 0x7f100117;
    public static final int icon_diy_long_video_dialog_coin = 0x7f100118;
    public static final int icon_diy_long_video_dialog_common = 0x7f100119;
    public static final int icon_diy_long_video_dialog_common_svip = 0x7f10011a;
    public static final int icon_diy_long_video_dialog_common_vip = 0x7f10011b;
    public static final int icon_diy_long_video_dialog_free = 0x7f10011c;
    public static final int icon_diy_long_video_dialog_top = 0x7f10011d;
    public static final int icon_diy_no_data = 0x7f10011e;
    public static final int icon_diy_review_fail = 0x7f10011f;
    public static final int icon_diy_swap_add = 0x7f100120;
    public static final int icon_diy_swap_arrow = 0x7f100121;
    public static final int icon_diy_template_delete = 0x7f100122;
    public static final int icon_diy_under_review = 0x7f100123;
    public static final int icon_diy_upload_fail = 0x7f100124;
    public static final int icon_diy_video_frame = 0x7f100125;
    public static final int icon_dot_tips = 0x7f100126;
    public static final int icon_double_swapping_check = 0x7f100127;
    public static final int icon_double_swapping_uncheck = 0x7f100128;
    public static final int icon_dress_line_split = 0x7f100129;
    public static final int icon_edit_cut = 0x7f10012a;
    public static final int icon_edit_filter = 0x7f10012b;
    public static final int icon_edit_paint = 0x7f10012c;
    public static final int icon_edit_photo_point = 0x7f10012d;
    public static final int icon_edit_revocation = 0x7f10012e;
    public static final int icon_edit_sure = 0x7f10012f;
    public static final int icon_edit_text = 0x7f100130;
    public static final int icon_elder = 0x7f100131;
    public static final int icon_empty_coin = 0x7f100132;
    public static final int icon_empty_net = 0x7f100133;
    public static final int icon_entry_all_bg = 0x7f100134;
    public static final int icon_entry_vip_top_bg = 0x7f100135;
    public static final int icon_entry_vip_top_bg_small = 0x7f100136;
    /**
     * The single-digit series 1 to 4 stays in numeric order. Adding a tenth item named with 10
     * would place it between 1 and 2 and push the later members along by one entry.
     */
    public static final int icon_error_face_1 = 0x7f100137;
    public static final int icon_error_face_2 = 0x7f100138;
    public static final int icon_error_face_3 = 0x7f100139;
    public static final int icon_error_face_4 = 0x7f10013a;
    public static final int icon_error_image = 0x7f10013b;
    public static final int icon_exper_time_bg = 0x7f10013c;
    public static final int icon_face_check_faile = 0x7f10013d;
    public static final int icon_face_err_1 = 0x7f10013e;
    public static final int icon_face_err_2 = 0x7f10013f;
    public static final int icon_face_err_3 = 0x7f100140;
    public static final int icon_face_fail = 0x7f100141;
    public static final int icon_face_move_line = 0x7f100142;
    public static final int icon_face_select = 0x7f100143;
    public static final int icon_face_stadard = 0x7f100144;
    public static final int icon_face_success = 0x7f100145;
    public static final int icon_facebook_tag = 0x7f100146;
    public static final int icon_filter_switch = 0x7f100147;
    public static final int icon_for_new_user = 0x7f100148;
    public static final int icon_free_use_check = 0x7f100149;
    public static final int icon_free_use_close = 0x7f10014a;
    public static final int icon_free_use_vip = 0x7f10014b;
    public static final int icon_free_vip = 0x7f10014c;
    public static final int icon_func_trick_arrow = 0x7f10014d;
    public static final int icon_get_pro_continue = 0x7f10014e;
    public static final int icon_get_svip = 0x7f10014f;
    public static final int icon_get_trial_vip_bg = 0x7f100150;
    public static final int icon_get_vip_arrow_right = 0x7f100151;
    public static final int icon_get_vip_bg = 0x7f100152;
    public static final int icon_gold_coin = 0x7f100153;
    public static final int icon_gold_gou = 0x7f100154;
    public static final int icon_gold_inadequate_svip = 0x7f100155;
    public static final int icon_good_comment_bg = 0x7f100156;
    public static final int icon_guide_bg = 0x7f100157;
    public static final int icon_header_left_arrow_white = 0x7f100158;
    public static final int icon_helloface_brand = 0x7f100159;
    public static final int icon_hint_bg = 0x7f10015a;
    public static final int icon_home_back = 0x7f10015b;
    public static final int icon_home_custom_swap = 0x7f10015c;
    public static final int icon_home_done = 0x7f10015d;
    public static final int icon_home_hand_guide = 0x7f10015e;
    public static final int icon_home_profile = 0x7f10015f;
    public static final int icon_home_swap_search = 0x7f100160;
    public static final int icon_home_to_custom_swap_arrow = 0x7f100161;
    public static final int icon_home_vip_collected = 0x7f100162;
    public static final int icon_home_vip_dialog_bg = 0x7f100163;
    public static final int icon_home_vip_dialog_close = 0x7f100164;
    public static final int icon_home_vip_huangguan = 0x7f100165;
    /**
     * The _lifetime field follows its shorter prefix at entry 0x166 (358). A new name that starts
     * with the same prefix and continues with a character below '_' (0x5f), such as a digit, would
     * go between these two.
     */
    public static final int icon_home_vip_huangguan_lifetime = 0x7f100166;
    public static final int icon_home_vip_lifetime_bg = 0x7f100167;
    public static final int icon_home_vip_small_bg = 0x7f100168;
    public static final int icon_home_vip_subcribe = 0x7f100169;
    public static final int icon_home_vip_task_bg = 0x7f10016a;
    public static final int icon_home_vip_task_img = 0x7f10016b;
    public static final int icon_huojian_jiasu = 0x7f10016c;
    public static final int icon_image_choose = 0x7f10016d;
    public static final int icon_image_choose_mask = 0x7f10016e;
    public static final int icon_image_photograph = 0x7f10016f;
    public static final int icon_img_default = 0x7f100170;
    public static final int icon_ins_tag = 0x7f100171;
    public static final int icon_item_svip = 0x7f100172;
    public static final int icon_launch_first_frame = 0x7f100173;
    public static final int icon_launch_snow = 0x7f100174;
    public static final int icon_lifetime_day_tag = 0x7f100175;
    public static final int icon_limiter_time_offer = 0x7f100176;
    public static final int icon_line_logo = 0x7f100177;
    public static final int icon_login_last_mark = 0x7f100178;
    public static final int icon_look_ad = 0x7f100179;
    public static final int icon_maohao = 0x7f10017a;
    public static final int icon_material_checked = 0x7f10017b;
    public static final int icon_material_uncheck = 0x7f10017c;
    public static final int icon_member_bg = 0x7f10017d;
    public static final int icon_member_bottom_bg = 0x7f10017e;
    public static final int icon_member_coin = 0x7f10017f;
    public static final int icon_member_coin_bg = 0x7f100180;
    public static final int icon_member_favourable_top = 0x7f100181;
    public static final int icon_member_wenhao = 0x7f100182;
    public static final int icon_mine_selected = 0x7f100183;
    public static final int icon_mine_unselect = 0x7f100184;
    public static final int icon_more_img_add = 0x7f100185;
    public static final int icon_more_img_face_bg = 0x7f100186;
    public static final int icon_my_favorite = 0x7f100187;
    public static final int icon_my_work = 0x7f100188;
    public static final int icon_mystery_box = 0x7f100189;
    public static final int icon_mystery_example = 0x7f10018a;
    /**
     * The values are consecutive, so no two fields share a number. Because each is a constant
     * expression, all of them can be used together as case labels in one switch without a
     * duplicate-label error.
     */
    public static final int icon_next_member = 0x7f10018b;
    public static final int icon_no_secret = 0x7f10018c;
    public static final int icon_no_work_ai_photo = 0x7f10018d;
    public static final int icon_notify_arrow = 0x7f10018e;
    public static final int icon_notify_view = 0x7f10018f;
    public static final int icon_notify_view_bg = 0x7f100190;
    public static final int icon_off_bg = 0x7f100191;
    public static final int icon_off_check = 0x7f100192;
    public static final int icon_off_close = 0x7f100193;
    public static final int icon_original_pic = 0x7f100194;
    public static final int icon_password_gray = 0x7f100195;
    public static final int icon_pause_big_black = 0x7f100196;
    public static final int icon_pay_ali50 = 0x7f100197;
    public static final int icon_phone_gray = 0x7f100198;
    public static final int icon_phone_white = 0x7f100199;
    /**
     * This group runs en, es, id, recreate, tw, vi, zh. The word recreate falls among the
     * two-letter suffixes because ordering is letter by letter: 'r' comes between 'i' and 't', so
     * recreate takes entry 0x19d (413).
     */
    public static final int icon_photo_album_en = 0x7f10019a;
    public static final int icon_photo_album_es = 0x7f10019b;
    public static final int icon_photo_album_id = 0x7f10019c;
    public static final int icon_photo_album_recreate = 0x7f10019d;
    public static final int icon_photo_album_tw = 0x7f10019e;
    public static final int icon_photo_album_vi = 0x7f10019f;
    public static final int icon_photo_album_zh = 0x7f1001a0;
    public static final int icon_photo_collection_arrow_right = 0x7f1001a1;
    public static final int icon_photo_collection_bg = 0x7f1001a2;
    public static final int icon_photo_collection_bottom_bg = 0x7f1001a3;
    public static final int icon_photo_collection_female = 0x7f1001a4;
    public static final int icon_photo_collection_frame = 0x7f1001a5;
    public static final int icon_photo_collection_green_line = 0x7f1001a6;
    public static final int icon_photo_collection_male = 0x7f1001a7;
    public static final int icon_photo_collection_smile = 0x7f1001a8;
    public static final int icon_photo_collection_star_big = 0x7f1001a9;
    public static final int icon_photo_collection_star_small = 0x7f1001aa;
    public static final int icon_photo_collection_style_select = 0x7f1001ab;
    public static final int icon_photo_collection_style_unselect = 0x7f1001ac;
    public static final int icon_photo_dance_camera = 0x7f1001ad;
    public static final int icon_photo_dance_correct = 0x7f1001ae;
    public static final int icon_photo_dance_err1 = 0x7f1001af;
    public static final int icon_photo_dance_err2 = 0x7f1001b0;
    public static final int icon_photo_dance_err3 = 0x7f1001b1;
    public static final int icon_photo_dance_err4 = 0x7f1001b2;
    public static final int icon_photo_dance_notice = 0x7f1001b3;
    public static final int icon_photo_dance_notice_bg = 0x7f1001b4;
    public static final int icon_photo_dance_notice_correct = 0x7f1001b5;
    public static final int icon_photo_dance_notice_error = 0x7f1001b6;
    public static final int icon_photo_dance_pic_delete = 0x7f1001b7;
    public static final int icon_play_big_black = 0x7f1001b8;
    public static final int icon_play_list_vip_bg = 0x7f1001b9;
    public static final int icon_play_selected = 0x7f1001ba;
    public static final int icon_play_unselect = 0x7f1001bb;
    public static final int icon_pop_item_select = 0x7f1001bc;
    public static final int icon_preview_lock = 0x7f1001bd;
    public static final int icon_preview_vip_lock = 0x7f1001be;
    public static final int icon_privacy_location = 0x7f1001bf;
    public static final int icon_privacy_mic = 0x7f1001c0;
    public static final int icon_privacy_phone = 0x7f1001c1;
    public static final int icon_privacy_storage = 0x7f1001c2;
    public static final int icon_pro = 0x7f1001c3;
    public static final int icon_pro_gold = 0x7f1001c4;
    public static final int icon_pro_gray = 0x7f1001c5;
    /**
     * icon_product_complete comes after icon_pro_gold and icon_pro_gray. When "pro_" is compared
     * with "prod", '_' (0x5f) is lower than 'd' (0x64), so this field is entry 0x1c6 (454).
     */
    public static final int icon_product_complete = 0x7f1001c6;
    public static final int icon_rate_us = 0x7f1001c7;
    public static final int icon_record_node = 0x7f1001c8;
    public static final int icon_record_thumb = 0x7f1001c9;
    public static final int icon_renew_vip_bg = 0x7f1001ca;
    public static final int icon_reported = 0x7f1001cb;
    public static final int icon_result_load_failure = 0x7f1001cc;
    public static final int icon_retention_ad_bg = 0x7f1001cd;
    public static final int icon_retention_ad_place = 0x7f1001ce;
    /**
     * The names are kept exactly as spelled, sacn included. Here 'c' is lower than 'l', so this
     * field (entry 463) comes before icon_sale_bottom.
     */
    public static final int icon_sacn_collection = 0x7f1001cf;
    public static final int icon_sale_bottom = 0x7f1001d0;
    public static final int icon_sale_top = 0x7f1001d1;
    public static final int icon_santa_claus = 0x7f1001d2;
    public static final int icon_save_vip = 0x7f1001d3;
    public static final int icon_search_gray15 = 0x7f1001d4;
    public static final int icon_secret_bg = 0x7f1001d5;
    public static final int icon_seek_bar = 0x7f1001d6;
    public static final int icon_select_undone = 0x7f1001d7;
    public static final int icon_set_wallpaper_bg = 0x7f1001d8;
    /**
     * icon_set_wallpaper_bg comes before icon_setting because '_' (0x5f) is lower than 't' (0x74).
     * That gives icon_setting entry 0x1d9 (473).
     */
    public static final int icon_setting = 0x7f1001d9;
    public static final int icon_setting_next = 0x7f1001da;
    public static final int icon_setting_privacy = 0x7f1001db;
    public static final int icon_setting_watermark = 0x7f1001dc;
    public static final int icon_share = 0x7f1001dd;
    public static final int icon_share_facebook = 0x7f1001de;
    public static final int icon_share_ins = 0x7f1001df;
    public static final int icon_share_more = 0x7f1001e0;
    public static final int icon_share_others = 0x7f1001e1;
    public static final int icon_share_save = 0x7f1001e2;
    public static final int icon_share_tiktok = 0x7f1001e3;
    public static final int icon_share_whatsup = 0x7f1001e4;
    public static final int icon_sing_celian = 0x7f1001e5;
    public static final int icon_sing_duoren = 0x7f1001e6;
    public static final int icon_sing_katong = 0x7f1001e7;
    public static final int icon_sing_normal = 0x7f1001e8;
    public static final int icon_sing_zhezhao = 0x7f1001e9;
    public static final int icon_slide_down_guide = 0x7f1001ea;
    public static final int icon_slide_up_guide = 0x7f1001eb;
    /**
     * icon_slider_left_cut (492) and icon_slider_right_cut (493) follow the slide_ guides. When
     * "slide_" is compared with "slider", '_' is lower than 'r'.
     */
    public static final int icon_slider_left_cut = 0x7f1001ec;
    public static final int icon_slider_right_cut = 0x7f1001ed;
    public static final int icon_smile_yellow = 0x7f1001ee;
    public static final int icon_snow_home_left = 0x7f1001ef;
    public static final int icon_snow_home_right = 0x7f1001f0;
    public static final int icon_snow_splash = 0x7f1001f1;
    public static final int icon_splash_logo = 0x7f1001f2;
    public static final int icon_squre_error = 0x7f1001f3;
    public static final int icon_star_white_big = 0x7f1001f4;
    public static final int icon_star_white_small = 0x7f1001f5;
    public static final int icon_star_yellow = 0x7f1001f6;
    /**
     * icon_start_bg, at entry 0x1f7 (503), comes after all three icon_star_ names because '_'
     * (0x5f) is lower than 't' (0x74).
     */
    public static final int icon_start_bg = 0x7f1001f7;
    public static final int icon_start_entry_bottom_bg = 0x7f1001f8;
    public static final int icon_start_entry_top_bg = 0x7f1001f9;
    public static final int icon_sub_arrow_right = 0x7f1001fa;
    public static final int icon_submit_material = 0x7f1001fb;
    public static final int icon_submit_material_bg = 0x7f1001fc;
    public static final int icon_submit_material_checked = 0x7f1001fd;
    public static final int icon_submit_material_triggle = 0x7f1001fe;
    public static final int icon_submit_material_unchecked = 0x7f1001ff;
    /**
     * The entry rolls over from 0x1ff (511) to 0x200 (512), but the step stays one. Reading the
     * low sixteen bits of any value here gives its zero-based position in the list.
     */
    public static final int icon_svip = 0x7f100200;
    public static final int icon_svip_item_normal_bg = 0x7f100201;
    public static final int icon_svip_item_select_bg = 0x7f100202;
    public static final int icon_svip_new_user_benefit = 0x7f100203;
    public static final int icon_svip_select_gou = 0x7f100204;
    public static final int icon_svip_upgrade_arrow = 0x7f100205;
    public static final int icon_switch_checked = 0x7f100206;
    public static final int icon_switch_uncheck = 0x7f100207;
    public static final int icon_tag_hot = 0x7f100208;
    public static final int icon_tag_new = 0x7f100209;
    public static final int icon_tag_suit = 0x7f10020a;
    public static final int icon_take_photo = 0x7f10020b;
    public static final int icon_task_bg = 0x7f10020c;
    public static final int icon_task_close = 0x7f10020d;
    public static final int icon_task_dimond = 0x7f10020e;
    public static final int icon_task_free_vip = 0x7f10020f;
    public static final int icon_task_img = 0x7f100210;
    public static final int icon_task_vip_bg = 0x7f100211;
    public static final int icon_tiaojiekuang_you = 0x7f100212;
    public static final int icon_tiaojiekuang_zuo = 0x7f100213;
    public static final int icon_tiktok = 0x7f100214;
    public static final int icon_time_bg = 0x7f100215;
    public static final int icon_title_member = 0x7f100216;
    public static final int icon_title_user = 0x7f100217;
    public static final int icon_topic_arrow_right = 0x7f100218;
    public static final int icon_trick_helloface = 0x7f100219;
    public static final int icon_try_bg = 0x7f10021a;
    public static final int icon_type_arrow = 0x7f10021b;
    public static final int icon_type_bg = 0x7f10021c;
    public static final int icon_unchecked_white = 0x7f10021d;
    public static final int icon_unchecked_yellow = 0x7f10021e;
    /**
     * icon_uncollect comes after both icon_unchecked_ names because, after "unc", 'h' (0x68) is
     * lower than 'o' (0x6f). It takes entry 0x21f (543).
     */
    public static final int icon_uncollect = 0x7f10021f;
    public static final int icon_update_btn_bg = 0x7f100220;
    public static final int icon_update_close = 0x7f100221;
    public static final int icon_user_center_bg = 0x7f100222;
    public static final int icon_user_center_svip_bg = 0x7f100223;
    public static final int icon_user_default = 0x7f100224;
    public static final int icon_video_anime_bg = 0x7f100225;
    public static final int icon_video_anime_check_fail = 0x7f100226;
    public static final int icon_video_anime_make_fail = 0x7f100227;
    public static final int icon_video_anime_make_success = 0x7f100228;
    public static final int icon_video_anime_making_bg = 0x7f100229;
    public static final int icon_video_anime_making_loading = 0x7f10022a;
    public static final int icon_video_anime_making_progress = 0x7f10022b;
    public static final int icon_video_anime_member_select = 0x7f10022c;
    public static final int icon_video_anime_member_unselect = 0x7f10022d;
    public static final int icon_video_anime_rinbow = 0x7f10022e;
    public static final int icon_video_anime_scan_image = 0x7f10022f;
    public static final int icon_video_anime_start = 0x7f100230;
    public static final int icon_video_anime_title = 0x7f100231;
    public static final int icon_video_anime_watch = 0x7f100232;
    public static final int icon_video_preview_bg = 0x7f100233;
    public static final int icon_video_result_bg = 0x7f100234;
    public static final int icon_video_template_preview_play = 0x7f100235;
    public static final int icon_vip_check_village = 0x7f100236;
    public static final int icon_vip_entry = 0x7f100237;
    public static final int icon_vip_item_large_bg = 0x7f100238;
    public static final int icon_vip_item_large_select_bg = 0x7f100239;
    public static final int icon_vip_item_mid_bg = 0x7f10023a;
    public static final int icon_vip_item_mid_select_bg = 0x7f10023b;
    public static final int icon_vip_item_small_bg = 0x7f10023c;
    public static final int icon_vip_item_small_select_bg = 0x7f10023d;
    public static final int icon_vip_mine_bg = 0x7f10023e;
    public static final int icon_vip_select_gou = 0x7f10023f;
    public static final int icon_vip_swap = 0x7f100240;
    public static final int icon_vip_task_entry = 0x7f100241;
    public static final int icon_vip_template = 0x7f100242;
    public static final int icon_vip_template_bg = 0x7f100243;
    public static final int icon_vip_template_btn = 0x7f100244;
    public static final int icon_vip_unlock_btn_tag = 0x7f100245;
    public static final int icon_vip_village = 0x7f100246;
    public static final int icon_wallpaper = 0x7f100247;
    public static final int icon_wallpaper_call = 0x7f100248;
    public static final int icon_wallpaper_dialog_bg = 0x7f100249;
    public static final int icon_wallpaper_msg = 0x7f10024a;
    public static final int icon_wallpaper_time = 0x7f10024b;
    /**
     * The icon_wanliu names (from entry 588) follow every icon_wallpaper name because "wan" sorts
     * after "wal". The name is used as it stands.
     */
    public static final int icon_wanliu_bg = 0x7f10024c;
    public static final int icon_wanliu_btn = 0x7f10024d;
    public static final int icon_wanliu_time = 0x7f10024e;
    public static final int icon_wanliu_top = 0x7f10024f;
    public static final int icon_wanliu_vip_bg = 0x7f100250;
    public static final int icon_watermark_checked = 0x7f100251;
    public static final int icon_watermark_uncheck = 0x7f100252;
    public static final int icon_weixi_pay = 0x7f100253;
    public static final int icon_white_back = 0x7f100254;
    public static final int icon_white_back_bg = 0x7f100255;
    /**
     * icon_without_circle, at entry 0x256 (598), comes after icon_white_back_bg because "wit"
     * sorts after "whi". icon_white_back_bg itself directly follows its prefix icon_white_back.
     */
    public static final int icon_without_circle = 0x7f100256;
    public static final int icon_yellow_gou = 0x7f100257;
    /**
     * The img_ names follow all icon_ names because, after 'i', 'm' is higher than 'c'.
     * img_album_black therefore takes entry 0x258 (600).
     */
    public static final int img_album_black = 0x7f100258;
    public static final int img_camera_black = 0x7f100259;
    public static final int img_close_white = 0x7f10025a;
    public static final int img_mine_letter = 0x7f10025b;
    public static final int img_svip_icon = 0x7f10025c;
    public static final int img_user_default = 0x7f10025d;
    public static final int img_vip_icon = 0x7f10025e;
    public static final int img_vip_icon_gray = 0x7f10025f;
    /**
     * seekbar_thumb (entry 608) and icon_seek_bar (entry 470) are different names and different
     * resources. Merging or renaming either one would renumber the entries in between.
     */
    public static final int seekbar_thumb = 0x7f100260;
    public static final int take_photo_face_area = 0x7f100261;
    public static final int video_controller_pause = 0x7f100262;
    public static final int video_controller_play = 0x7f100263;
    public static final int widget_toast_success = 0x7f100264;
    /**
     * The last field is 0x7f100265, whose entry is 0x265 = 2 × 256 + 6 × 16 + 5 = 613. The class
     * therefore declares 614 identifiers numbered 0 to 613 with no gaps. In decimal this one is
     * 2131755008 + 613 = 2131755621, which is below Integer.MAX_VALUE (2147483647). The same holds
     * for any value whose top byte is 0x7f, so none of these values is negative.
     */
    public static final int widget_toast_warning = 0x7f100265;
}
