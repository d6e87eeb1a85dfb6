/*
 * Declares one public static final int per color entry, 88 in all, each set by a literal and
 * copied by the compiler into any class that reads it, with an empty constructor and no other
 * behavior. Names run in character-code order, so the C_ entries precede all lowercase names, and
 * values rise strictly down the list.
 */
package com.mobile.kadian;

public final class R$color {
    /**
     * The 30 C_ entries fill 2131099648 through 2131099677 without gaps; each value is an
     * identifier set by its literal, and the characters after C_ play no part in computing it.
     */
    public static final int C_111111 = 2131099648;
    public static final int C_1affffff = 2131099649;
    public static final int C_2E1B1D24 = 2131099650;
    public static final int C_333333 = 2131099651;
    public static final int C_33434343 = 2131099652;
    public static final int C_33F2F2F2 = 2131099653;
    public static final int C_4343430D = 2131099654;
    public static final int C_46E9FF = 2131099655;
    public static final int C_48333333 = 2131099656;
    public static final int C_48F2F2F2 = 2131099657;
    public static final int C_4AF2F2F2 = 2131099658;
    public static final int C_4DFF4244 = 2131099659;
    public static final int C_5E6573 = 2131099660;
    public static final int C_704C3B = 2131099661;
    public static final int C_99FFFFFF = 2131099662;
    public static final int C_B0B0B0 = 2131099663;
    public static final int C_CC704C3B = 2131099664;
    public static final int C_D0FFFF = 2131099665;
    public static final int C_E8994F = 2131099666;
    public static final int C_EBEBEBFF = 2131099667;
    public static final int C_F2F2F2 = 2131099668;
    public static final int C_F7FFD5 = 2131099669;
    public static final int C_FBD0FF = 2131099670;
    public static final int C_FEFFDA = 2131099671;
    public static final int C_FF3049 = 2131099672;
    public static final int C_FF4244 = 2131099673;
    public static final int C_FF83A3 = 2131099674;
    public static final int C_FF8C67 = 2131099675;
    public static final int C_FFA6A0 = 2131099676;
    public static final int C_FFBD98 = 2131099677;
    /**
     * Values jump from 2131099677 to 2131099715 here, a step of 38, so no entry's value can be
     * found by counting positions.
     */
    public static final int app_color_f6 = 2131099715;
    public static final int bg_151515 = 2131099749;
    public static final int bg_1B1D24 = 2131099750;
    public static final int bg_1D2433 = 2131099751;
    /**
     * bg_black at 2131099752 and black at 2131099758 are separate entries, as are text_white at
     * 2131100691 and white at 2131100797.
     */
    public static final int bg_black = 2131099752;
    public static final int bg_item_track_blue = 2131099753;
    public static final int bg_item_track_yellow = 2131099754;
    public static final int bg_setting = 2131099755;
    public static final int bg_setting_content = 2131099756;
    public static final int bg_track_blake = 2131099757;
    public static final int black = 2131099758;
    public static final int blue_a2dfff = 2131099760;
    public static final int blue_color_picker = 2131099761;
    public static final int brown_color_picker = 2131099768;
    public static final int colorAccent = 2131099786;
    public static final int colorAccentPress = 2131099787;
    public static final int colorPrimary = 2131099788;
    public static final int colorPrimaryDark = 2131099789;
    public static final int color_grad_dd = 2131099790;
    public static final int color_gray_d8 = 2131099791;
    public static final int faceFail = 2131099872;
    public static final int faceSuccess = 2131099873;
    public static final int gray = 2131099879;
    public static final int gray_7AA5B0D5 = 2131099880;
    public static final int green_color_picker = 2131099881;
    public static final int half_transparent = 2131099882;
    public static final int login_hint_color = 2131099903;
    public static final int login_text_color = 2131099904;
    /**
     * orange_color_picker at 2131100598 lies 694 above login_text_color at 2131099904, the widest
     * gap in this class.
     */
    public static final int orange_color_picker = 2131100598;
    public static final int red_color_picker = 2131100652;
    public static final int red_orange_color_picker = 2131100653;
    public static final int selector_8b52ff_80ffffff = 2131100661;
    public static final int selector_ffffff_63ffffff = 2131100662;
    public static final int shadow = 2131100663;
    public static final int shadow_color = 2131100664;
    public static final int sky_blue_color_picker = 2131100666;
    public static final int splash = 2131100667;
    public static final int text_211d33 = 2131100682;
    public static final int text_black = 2131100683;
    public static final int text_blue = 2131100684;
    public static final int text_gray = 2131100685;
    public static final int text_gray_969BB2 = 2131100686;
    public static final int text_red = 2131100690;
    public static final int text_white = 2131100691;
    public static final int text_white_alpha114 = 2131100692;
    public static final int text_white_alpha165 = 2131100693;
    public static final int text_white_alpha216 = 2131100694;
    public static final int transparent = 2131100698;
    public static final int transparent_75 = 2131100699;
    public static final int violet_color_picker = 2131100783;
    public static final int white = 2131100797;
    public static final int white_d9ffffff = 2131100798;
    /**
     * window_bg, window_video_bg and both window_video_menu entries share names with R$attr fields
     * but not values: window_bg is 2131100799 here and 2130970643 in R$attr, so using one class's
     * field where the other is expected selects a different entry.
     */
    public static final int window_bg = 2131100799;
    public static final int window_video_bg = 2131100800;
    public static final int window_video_menu_board_bg = 2131100801;
    public static final int window_video_menu_pannel_bg = 2131100802;
    public static final int yellow_color_picker = 2131100803;
    public static final int yellow_green_color_picker = 2131100804;

    /**
     * The public constructor permits instances, though every member is static and reached through
     * the class name.
     */
    public R$color() {
    }
}
