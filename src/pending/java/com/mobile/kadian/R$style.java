/*
 * Maps each style name to a fixed int identifier so code can refer to a style resource by
 * constant. Names run in ASCII order, capitalised ones before lowercase ones, and the values rise
 * with them, though not one by one.
 */
package com.mobile.kadian;

public final class R$style {
    /**
     * Each value is a compile-time constant, so javac copies it into any class that reads it;
     * changing a number means recompiling those callers too.
     */
    public static final int AppTheme = 2132017196;
    /**
     * The gap here is four, 2132017200 minus 2132017196, so a neighbour's identifier cannot be
     * reached by adding one.
     */
    public static final int AutoCompleteStyle = 2132017200;
    public static final int BottomAnimation = 2132017481;
    public static final int ClickToast = 2132017485;
    public static final int CustomBottomSheetDialogTheme = 2132017487;
    public static final int CustomBottomSheetStyle = 2132017488;
    /**
     * FullSreenDialogTheme and FullSreenDialogTheme1 are separate entries one apart, as are
     * SplashTheme and SplashTheme1, so each needs its own constant.
     */
    public static final int FullSreenDialogTheme = 2132017522;
    public static final int FullSreenDialogTheme1 = 2132017523;
    public static final int LoadingDialog = 2132017528;
    public static final int SplashTheme = 2132017664;
    public static final int SplashTheme1 = 2132017665;
    public static final int TabLayout_TextAppearance = 2132017666;
    public static final int Theme_App_Starting = 2132017793;
    /**
     * Lowercase names start here, and their values pick up above the capitalised block: 2132018389
     * against 2132017793 for Theme_App_Starting.
     */
    public static final int circle_style = 2132018389;
    public static final int comCornerStyle = 2132018417;
    public static final int common_bg_style = 2132018426;
    public static final int common_commit_btn_style = 2132018427;
    public static final int common_commit_recreate_btn_style = 2132018428;
    public static final int common_green_btn_style = 2132018429;
    public static final int common_purchase_btn_style = 2132018430;
    public static final int common_white_btn_style = 2132018431;
    public static final int cornerRedBtn = 2132018432;
    public static final int cornerRedSoildBtn = 2132018433;
    public static final int dialog = 2132018434;
    public static final int dialog_bottom_in_style = 2132018435;
    public static final int dialog_bottom_inout_anim = 2132018436;
    public static final int dialog_fragment_style = 2132018437;
    public static final int dialog_right_in_style = 2132018438;
    public static final int dialog_scale_inout_anim = 2132018439;
    public static final int dialog_top_in_style = 2132018440;
    public static final int dialog_translate_bottom_inout_anim = 2132018441;
    public static final int dialog_translate_right_inout_anim = 2132018442;
    public static final int dialog_translate_top_inout_anim = 2132018443;
    public static final int diamondStyle = 2132018444;
    public static final int eggStyle = 2132018445;
    public static final int fanStyle = 2132018446;
    public static final int home_tab_text = 2132018447;
    public static final int myProgressBarStyleSmall = 2132018469;
    public static final int round_corner_style = 2132018470;
    public static final int round_corner_top_right_style = 2132018471;
    public static final int tipsCornerStyle = 2132018472;
    public static final int toolbarLightOverflow = 2132018473;
    public static final int transparentFrameWindowStyle = 2132018475;
    public static final int wx = 2132018502;
}
