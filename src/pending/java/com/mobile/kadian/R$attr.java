/*
 * Declares one public static final int per attribute entry, 300 in all, each set by a literal that
 * the compiler copies into any class reading the field, and nothing else but an empty constructor.
 * Names run in character-code order and the values rise strictly with them, so no two entries
 * share a value. The steps between neighbors range from one up to 292, so a value cannot be worked
 * out from its position or from a related name. Entries sharing a prefix that ends in an
 * underscore sit on consecutive values.
 */
package com.mobile.kadian;

/**
 * 自定义属性
 */
public final class R$attr {
    /**
     * Because addIcon is a constant variable, a class compiled against it stores 2130968621
     * itself; changing the value here without recompiling that class leaves it asking for the old
     * number.
     */
    public static final int addIcon = 2130968621;
    public static final int arrowDrawable = 2130968683;
    public static final int arrowTint = 2130968686;
    public static final int backColor = 2130968699;
    public static final int backWidth = 2130968700;
    public static final int backgroundColor = 2130968702;
    public static final int backgroundSelector = 2130968708;
    /**
     * The value jumps here from backgroundSelector at 2130968708 to 2130969000, a step of 292 and
     * the widest in this class, so each number must be read from its own field.
     */
    public static final int blackListDivider1 = 2130969000;
    /**
     * The number in each of these names has no arithmetic tie to its value: blankListDivider50 is
     * 2130969005, only four above blankListDivider at 2130969001.
     */
    public static final int blankListDivider = 2130969001;
    public static final int blankListDivider10 = 2130969002;
    public static final int blankListDivider15 = 2130969003;
    public static final int blankListDivider23 = 2130969004;
    public static final int blankListDivider50 = 2130969005;
    /**
     * The five brl_ entries take consecutive values 2130969029 through 2130969033 with no other
     * entry between them.
     */
    public static final int brl_cornerRadius = 2130969029;
    public static final int brl_halfBaseOfLeg = 2130969030;
    public static final int brl_padding = 2130969031;
    public static final int brl_shadowColor = 2130969032;
    public static final int brl_strokeWidth = 2130969033;
    /**
     * The four civ_ entries run 2130969141 to 2130969144, then two values are skipped before
     * clip_radius at 2130969147.
     */
    public static final int civ_border_color = 2130969141;
    public static final int civ_border_overlay = 2130969142;
    public static final int civ_border_width = 2130969143;
    public static final int civ_circle_background_color = 2130969144;
    public static final int clip_radius = 2130969147;
    public static final int clip_side = 2130969148;
    /**
     * The fourteen col entries hold 2130969161 through 2130969174 and are distinct from the
     * unprefixed names further down: colEditable is 2130969168 while editable is 2130969418, so
     * code asking for one will not find the other.
     */
    public static final int colBorderColor = 2130969161;
    public static final int colBorderWidth = 2130969162;
    public static final int colControlLocation = 2130969163;
    public static final int colControllerDrawable = 2130969164;
    public static final int colCount = 2130969165;
    public static final int colDelDrawable = 2130969166;
    public static final int colDeleteLocation = 2130969167;
    public static final int colEditable = 2130969168;
    public static final int colFrameColor = 2130969169;
    public static final int colFrameWidth = 2130969170;
    public static final int colWaveBg = 2130969171;
    public static final int colWavePadding = 2130969172;
    public static final int colWaveSingleColor = 2130969173;
    public static final int colWaveSingleWidth = 2130969174;
    public static final int component_horiz_padding = 2130969264;
    public static final int component_vertical_padding = 2130969265;
    /**
     * controlDrawable and controlLocation sit on adjacent values, 2130969291 and 2130969292,
     * separate from colControllerDrawable and colControlLocation above and from the textcontrol
     * entries below.
     */
    public static final int controlDrawable = 2130969291;
    public static final int controlLocation = 2130969292;
    public static final int cornerAction = 2130969297;
    /**
     * The seven count_down_ entries fill 2130969309 through 2130969315 without gaps.
     */
    public static final int count_down_bg_color = 2130969309;
    public static final int count_down_circle_color = 2130969310;
    public static final int count_down_circle_width = 2130969311;
    public static final int count_down_second = 2130969312;
    public static final int count_down_text = 2130969313;
    public static final int count_down_text_color = 2130969314;
    public static final int count_down_text_size = 2130969315;
    /**
     * The two coverflow entries are adjacent at 2130969322 and 2130969323, with the cpb_ block
     * starting right after.
     */
    public static final int coverflowGravity = 2130969322;
    public static final int coverflowLayoutMode = 2130969323;
    /**
     * The 21 cpb_ entries span 2130969324 to 2130969344, one apart each; cpb_progress here is
     * 2130969330, not the plain progress entry at 2130970043.
     */
    public static final int cpb_background_progressbar_color = 2130969324;
    public static final int cpb_background_progressbar_color_direction = 2130969325;
    public static final int cpb_background_progressbar_color_end = 2130969326;
    public static final int cpb_background_progressbar_color_start = 2130969327;
    public static final int cpb_background_progressbar_width = 2130969328;
    public static final int cpb_indeterminate_mode = 2130969329;
    public static final int cpb_progress = 2130969330;
    public static final int cpb_progress_direction = 2130969331;
    public static final int cpb_progress_max = 2130969332;
    public static final int cpb_progressbar_color = 2130969333;
    public static final int cpb_progressbar_color1 = 2130969334;
    public static final int cpb_progressbar_color2 = 2130969335;
    public static final int cpb_progressbar_color3 = 2130969336;
    public static final int cpb_progressbar_color4 = 2130969337;
    public static final int cpb_progressbar_color5 = 2130969338;
    public static final int cpb_progressbar_color_direction = 2130969339;
    public static final int cpb_progressbar_color_end = 2130969340;
    public static final int cpb_progressbar_color_start = 2130969341;
    public static final int cpb_progressbar_width = 2130969342;
    public static final int cpb_round_border = 2130969343;
    public static final int cpb_start_angle = 2130969344;
    public static final int cursorIndicator = 2130969347;
    public static final int customDrawablePadding = 2130969353;
    /**
     * The four custom_button_ entries are consecutive, 2130969361 to 2130969364, and separate from
     * customDrawablePadding at 2130969353.
     */
    public static final int custom_button_content = 2130969361;
    public static final int custom_button_content_color = 2130969362;
    public static final int custom_button_icon = 2130969363;
    public static final int custom_button_select_icon = 2130969364;
    /**
     * degree, deleteDrawable and deleteLocation run 2130969376 to 2130969378; textdegree at
     * 2130970454 is a separate entry with its own value.
     */
    public static final int degree = 2130969376;
    public static final int deleteDrawable = 2130969377;
    public static final int deleteLocation = 2130969378;
    public static final int dropDownListPaddingBottom = 2130969410;
    public static final int editable = 2130969418;
    public static final int emptyResource = 2130969424;
    public static final int enableRotate = 2130969426;
    /**
     * The three fake_ entries are consecutive, 2130969477 to 2130969479, and lie 51 above
     * enableRotate at 2130969426; textenableRotate at 2130970458 is a different entry again.
     */
    public static final int fake_color = 2130969477;
    public static final int fake_lineSpace = 2130969478;
    public static final int fake_linewidth = 2130969479;
    public static final int frameColor = 2130969541;
    public static final int framePadding = 2130969542;
    public static final int frameWidth = 2130969544;
    public static final int from_color = 2130969545;
    /**
     * The three gvp_ entries are consecutive at 2130969550 to 2130969552, then the next value,
     * height, skips to 2130969557.
     */
    public static final int gvp_pageHeightWidthRatio = 2130969550;
    public static final int gvp_pageHorizontalMinMargin = 2130969551;
    public static final int gvp_pageVerticalMinMargin = 2130969552;
    /**
     * height at 2130969557 and max_Height at 2130969872 are unrelated values despite the shared
     * word.
     */
    public static final int height = 2130969557;
    public static final int hideArrow = 2130969564;
    public static final int indicator = 2130969602;
    public static final int innerColor = 2130969609;
    public static final int innerRadio = 2130969610;
    public static final int isLongScale = 2130969613;
    /**
     * leftIndicator at 2130969737, rightIndicator at 2130970101 and indicator at 2130969602 are
     * spread apart because values follow name order.
     */
    public static final int leftIndicator = 2130969737;
    public static final int line_mark_color = 2130969744;
    public static final int listDividerDashLine = 2130969750;
    public static final int loadingResource = 2130969763;
    /**
     * The ten matProg_ entries fill 2130969801 through 2130969810.
     */
    public static final int matProg_barColor = 2130969801;
    public static final int matProg_barSpinCycleTime = 2130969802;
    public static final int matProg_barWidth = 2130969803;
    public static final int matProg_circleRadius = 2130969804;
    public static final int matProg_fillRadius = 2130969805;
    public static final int matProg_linearProgress = 2130969806;
    public static final int matProg_progressIndeterminate = 2130969807;
    public static final int matProg_rimColor = 2130969808;
    public static final int matProg_rimWidth = 2130969809;
    public static final int matProg_spinSpeed = 2130969810;
    /**
     * Names that sort next to each other need not be adjacent in value: max is 2130969856 and
     * maxItem 2130969863, seven apart.
     */
    public static final int max = 2130969856;
    public static final int maxItem = 2130969863;
    public static final int maxProgress = 2130969865;
    public static final int maxScale = 2130969866;
    public static final int maxTextSize = 2130969867;
    public static final int max_Height = 2130969872;
    public static final int max_select = 2130969873;
    public static final int minScale = 2130969892;
    public static final int minTextSize = 2130969894;
    public static final int minTextSizeAuto = 2130969895;
    /**
     * outerColor at 2130969973 and innerColor at 2130969609 likewise sit far apart, each placed by
     * its own name.
     */
    public static final int outerColor = 2130969973;
    public static final int popupTextAlignment = 2130970014;
    /**
     * The twelve ppsv_ entries take 2130970018 to 2130970029, and precision follows directly at
     * 2130970030.
     */
    public static final int ppsv_auto_center = 2130970018;
    public static final int ppsv_auto_degree = 2130970019;
    public static final int ppsv_contron_location = 2130970020;
    public static final int ppsv_frame_color = 2130970021;
    public static final int ppsv_frame_width = 2130970022;
    public static final int ppsv_guide_line_color = 2130970023;
    public static final int ppsv_guide_line_show = 2130970024;
    public static final int ppsv_guide_line_width = 2130970025;
    public static final int ppsv_left_bottom_drawable = 2130970026;
    public static final int ppsv_left_top_drawable = 2130970027;
    public static final int ppsv_right_bottom_drawable = 2130970028;
    public static final int ppsv_right_top_drawable = 2130970029;
    public static final int precision = 2130970030;
    /**
     * primary_ entries hold 2130970036 to 2130970038 and the matching secondary_ entries hold
     * 2130970151 to 2130970153, so the two sets differ by 115 at each position.
     */
    public static final int primary_hint_color = 2130970036;
    public static final int primary_text_color = 2130970037;
    public static final int primary_text_size = 2130970038;
    public static final int progColor = 2130970039;
    public static final int progFirstColor = 2130970040;
    public static final int progStartColor = 2130970041;
    public static final int progWidth = 2130970042;
    /**
     * progress is 2130970043 and progressColor 2130970046, so two values are skipped between these
     * neighbors.
     */
    public static final int progress = 2130970043;
    public static final int progressColor = 2130970046;
    public static final int progressWidth = 2130970047;
    /**
     * The eight progressbtn_ entries occupy 2130970048 through 2130970055.
     */
    public static final int progressbtn_background_color = 2130970048;
    public static final int progressbtn_background_second_color = 2130970049;
    public static final int progressbtn_enable_gradient = 2130970050;
    public static final int progressbtn_enable_press = 2130970051;
    public static final int progressbtn_radius = 2130970052;
    public static final int progressbtn_text_color = 2130970053;
    public static final int progressbtn_text_covercolor = 2130970054;
    public static final int progressbtn_text_size = 2130970055;
    /**
     * The eleven rect entries take consecutive values 2130970078 to 2130970088.
     */
    public static final int rectAutoFade = 2130970078;
    public static final int rectCornerColor = 2130970079;
    public static final int rectCornerWidth = 2130970080;
    public static final int rectDisableAllAction = 2130970081;
    public static final int rectDoubleZoom = 2130970082;
    public static final int rectDragGlobal = 2130970083;
    public static final int rectDragLogo = 2130970084;
    public static final int rectHasCorner = 2130970085;
    public static final int rectHasLinkLine = 2130970086;
    public static final int rectLineLinkWidth = 2130970087;
    public static final int rectLinkLineColor = 2130970088;
    public static final int reflectionGap = 2130970090;
    public static final int reflectionHeight = 2130970091;
    public static final int retryResource = 2130970099;
    public static final int rightIndicator = 2130970101;
    public static final int ringColor = 2130970102;
    public static final int ringProgressColor = 2130970103;
    public static final int ringWidth = 2130970104;
    /**
     * The two ripple_ entries are adjacent, 2130970106 and 2130970107.
     */
    public static final int ripple_bg = 2130970106;
    public static final int ripple_borderless_bg = 2130970107;
    public static final int round_adius = 2130970123;
    /**
     * The four rsb_ entries sit at 2130970124 to 2130970127, immediately after round_adius at
     * 2130970123.
     */
    public static final int rsb_frameColor = 2130970124;
    public static final int rsb_maskColor = 2130970125;
    public static final int rsb_rangeOutShadowColor = 2130970126;
    public static final int rsb_rangeOutShadowShow = 2130970127;
    /**
     * scale at 2130970129, scales at 2130970136 and textscale at 2130970465 are three distinct
     * values; a one-letter difference in the name is a different entry.
     */
    public static final int scale = 2130970129;
    public static final int scaleColor = 2130970130;
    public static final int scaleMaxHeight = 2130970132;
    public static final int scaleTextSize = 2130970133;
    public static final int scaleWidth = 2130970135;
    public static final int scales = 2130970136;
    public static final int secondary_hint_color = 2130970151;
    public static final int secondary_text_color = 2130970152;
    public static final int secondary_text_size = 2130970153;
    public static final int showGrid = 2130970177;
    public static final int sizeToFit = 2130970203;
    public static final int spanCount = 2130970208;
    public static final int spv_default_drawable = 2130970219;
    public static final int spv_progress_color = 2130970220;
    public static final int src = 2130970221;
    /**
     * The six ssi_ entries take 2130970285 to 2130970290; ssi_src at 2130970288 differs from src
     * at 2130970221 and textsrc at 2130970466.
     */
    public static final int ssi_assetName = 2130970285;
    public static final int ssi_panEnabled = 2130970286;
    public static final int ssi_quickScaleEnabled = 2130970287;
    public static final int ssi_src = 2130970288;
    public static final int ssi_tileBackgroundColor = 2130970289;
    public static final int ssi_zoomEnabled = 2130970290;
    public static final int standard_line_color = 2130970293;
    public static final int ste_background = 2130970313;
    public static final int style = 2130970317;
    /**
     * The fourteen sv_ entries hold 2130970334 to 2130970347. Matching suffixes under the sv_,
     * ppsv_ and tsv_ prefixes still carry different values, for example auto_center is 2130970018
     * under ppsv_, 2130970334 here and 2130970555 under tsv_.
     */
    public static final int sv_auto_center = 2130970334;
    public static final int sv_auto_degree = 2130970335;
    public static final int sv_contron_location = 2130970336;
    public static final int sv_enable_pointer_scale_zoom = 2130970337;
    public static final int sv_frame_color = 2130970338;
    public static final int sv_frame_show = 2130970339;
    public static final int sv_frame_width = 2130970340;
    public static final int sv_guide_line_color = 2130970341;
    public static final int sv_guide_line_show = 2130970342;
    public static final int sv_guide_line_width = 2130970343;
    public static final int sv_left_bottom_drawable = 2130970344;
    public static final int sv_left_top_drawable = 2130970345;
    public static final int sv_right_bottom_drawable = 2130970346;
    public static final int sv_right_top_drawable = 2130970347;
    public static final int tag_gravity = 2130970382;
    public static final int textColor = 2130970430;
    public static final int textIsShow = 2130970443;
    /**
     * textSize is 2130970449, while wv_textSize further down is 2130970683 and
     * count_down_text_size is 2130969315; each is its own entry.
     */
    public static final int textSize = 2130970449;
    public static final int textTint = 2130970451;
    /**
     * The fifteen entries from textcontrolDrawable to textsrc run without gaps from 2130970452 to
     * 2130970466, directly after textTint at 2130970451.
     */
    public static final int textcontrolDrawable = 2130970452;
    public static final int textcontrolLocation = 2130970453;
    public static final int textdegree = 2130970454;
    public static final int textdeleteDrawable = 2130970455;
    public static final int textdeleteLocation = 2130970456;
    public static final int texteditable = 2130970457;
    public static final int textenableRotate = 2130970458;
    public static final int textextraDrawable = 2130970459;
    public static final int textextraLocation = 2130970460;
    public static final int textframeCenterColor = 2130970461;
    public static final int textframeColor = 2130970462;
    public static final int textframePadding = 2130970463;
    public static final int textframeWidth = 2130970464;
    public static final int textscale = 2130970465;
    public static final int textsrc = 2130970466;
    public static final int textureRadius = 2130970470;
    public static final int to_color = 2130970515;
    public static final int toolbar_padding = 2130970522;
    /**
     * The eleven tsv_ entries fill 2130970555 through 2130970565.
     */
    public static final int tsv_auto_center = 2130970555;
    public static final int tsv_auto_degree = 2130970556;
    public static final int tsv_contron_location = 2130970557;
    public static final int tsv_guide_line_color = 2130970558;
    public static final int tsv_guide_line_show = 2130970559;
    public static final int tsv_guide_line_width = 2130970560;
    public static final int tsv_left_bottom_drawable = 2130970561;
    public static final int tsv_left_top_drawable = 2130970562;
    public static final int tsv_limit_center = 2130970563;
    public static final int tsv_right_bottom_drawable = 2130970564;
    public static final int tsv_right_top_drawable = 2130970565;
    public static final int visibleImage = 2130970610;
    public static final int vocal_print_color = 2130970611;
    /**
     * The eight window_ entries take 2130970643 to 2130970650. window_bg, window_video_bg and both
     * window_video_menu names also appear in R$color with other values, for example window_bg is
     * 2131100799 there, so the two classes' fields are not interchangeable.
     */
    public static final int window_bg = 2130970643;
    public static final int window_padding = 2130970644;
    public static final int window_tablayout_height = 2130970645;
    public static final int window_tablayout_height_small = 2130970646;
    public static final int window_toolbar_height = 2130970647;
    public static final int window_video_bg = 2130970648;
    public static final int window_video_menu_board_bg = 2130970649;
    public static final int window_video_menu_pannel_bg = 2130970650;
    /**
     * The seven wlv entries continue straight on from window_video_menu_pannel_bg, holding
     * 2130970651 to 2130970657.
     */
    public static final int wlvBackgroundColor = 2130970651;
    public static final int wlvFineLineWidth = 2130970652;
    public static final int wlvLineColor = 2130970653;
    public static final int wlvMoveSpeed = 2130970654;
    public static final int wlvSamplingSize = 2130970655;
    public static final int wlvSensibility = 2130970656;
    public static final int wlvThickLineWidth = 2130970657;
    /**
     * The 27 wv_ entries close the list with 2130970658 through 2130970684, one apart each, so
     * wv_visibleItems at 2130970684 is the highest value in this class.
     */
    public static final int wv_autoFitTextSize = 2130970658;
    public static final int wv_curved = 2130970659;
    public static final int wv_curvedArcDirection = 2130970660;
    public static final int wv_curvedArcDirectionFactor = 2130970661;
    public static final int wv_curvedRefractRatio = 2130970662;
    public static final int wv_cyclic = 2130970663;
    public static final int wv_dividerColor = 2130970664;
    public static final int wv_dividerHeight = 2130970665;
    public static final int wv_dividerOffset = 2130970666;
    public static final int wv_dividerPaddingForWrap = 2130970667;
    public static final int wv_dividerType = 2130970668;
    public static final int wv_divider_resource = 2130970669;
    public static final int wv_drawSelectedRect = 2130970670;
    public static final int wv_integerFormat = 2130970671;
    public static final int wv_integerNeedFormat = 2130970672;
    public static final int wv_is_shadow_edge = 2130970673;
    public static final int wv_lineSpacing = 2130970674;
    public static final int wv_normalItemTextColor = 2130970675;
    public static final int wv_refractRatio = 2130970676;
    public static final int wv_selectedItemPosition = 2130970677;
    public static final int wv_selectedItemTextColor = 2130970678;
    public static final int wv_selectedRectColor = 2130970679;
    public static final int wv_showDivider = 2130970680;
    public static final int wv_textAlign = 2130970681;
    public static final int wv_textBoundaryMargin = 2130970682;
    public static final int wv_textSize = 2130970683;
    public static final int wv_visibleItems = 2130970684;

    /**
     * The public no-argument constructor allows instances, but an instance adds nothing because
     * every member is static and read through the class name.
     */
    public R$attr() {
    }
}
