/*
 * Groups the XML attribute identifiers of a set of custom views, plus one theme and one outline
 * group, into lookup tables. Each group is an int array of attribute identifiers followed by int
 * constants giving the position of each named attribute in that array. A view hands the array to
 * the Android styled-attributes call and reads the returned TypedArray at the matching constant,
 * so an array and its constants have to change together. No methods or mutable state are declared.
 * Each array is in ascending order, and its constants run from zero to its length minus one.
 */
package com.mobile.kadian;

/**
 * Holds only static constants; the arrays are built once when the class initializes, and nothing
 * else runs here.
 */
public final class R$styleable
{

    /**
     * Fourteen identifiers with indices 0 through 13 below; AudioWaveView_colCount = 4 selects the
     * fifth value, 2130969165. Keep the entries ascending: inserting one in the middle moves each
     * later attribute up a slot, and each later constant must grow by one to match.
     */
    public static final int AudioWaveView[] = {
        2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174
    };
    /**
     * These index fields are compile-time int constants, so Java copies their values into each
     * class that reads them. After a renumbering, those readers must be recompiled, or they keep
     * reading the old slot of the TypedArray.
     */
    public static final int AudioWaveView_colBorderColor = 0;
    public static final int AudioWaveView_colBorderWidth = 1;
    public static final int AudioWaveView_colControlLocation = 2;
    public static final int AudioWaveView_colControllerDrawable = 3;
    public static final int AudioWaveView_colCount = 4;
    public static final int AudioWaveView_colDelDrawable = 5;
    /**
     * colDeleteLocation (6) comes after colDelDrawable (5) because uppercase 'D' sorts before
     * lowercase 'e' in character order, the same order the array follows.
     */
    public static final int AudioWaveView_colDeleteLocation = 6;
    public static final int AudioWaveView_colEditable = 7;
    public static final int AudioWaveView_colFrameColor = 8;
    public static final int AudioWaveView_colFrameWidth = 9;
    public static final int AudioWaveView_colWaveBg = 10;
    public static final int AudioWaveView_colWavePadding = 11;
    public static final int AudioWaveView_colWaveSingleColor = 12;
    public static final int AudioWaveView_colWaveSingleWidth = 13;
    /**
     * Two slots: maxTextSize reads slot 0 (2130969867) and minTextSize reads slot 1 (2130969894).
     * The values are not adjacent, but only their order matters for the indices.
     */
    public static final int AutoSizeTextView[] = {
        2130969867, 2130969894
    };
    public static final int AutoSizeTextView_maxTextSize = 0;
    public static final int AutoSizeTextView_minTextSize = 1;
    /**
     * Five consecutive values, so index n maps to 2130969029 + n. For example, brl_padding = 2
     * lands on 2130969031.
     */
    public static final int BubbleRelativeLayout[] = {
        2130969029, 2130969030, 2130969031, 2130969032, 2130969033
    };
    public static final int BubbleRelativeLayout_brl_cornerRadius = 0;
    public static final int BubbleRelativeLayout_brl_halfBaseOfLeg = 1;
    public static final int BubbleRelativeLayout_brl_padding = 2;
    public static final int BubbleRelativeLayout_brl_shadowColor = 3;
    public static final int BubbleRelativeLayout_brl_strokeWidth = 4;
    /**
     * Nine values that jump, from 2130968702 to 2130969609 and beyond. A constant names a
     * position, not a value, so CameraProgressBar_scales = 8 means the last slot, 2130970136.
     */
    public static final int CameraProgressBar[] = {
        2130968702, 2130969609, 2130969610, 2130969613, 2130969865, 2130969973, 2130970046, 2130970047, 2130970136
    };
    public static final int CameraProgressBar_backgroundColor = 0;
    public static final int CameraProgressBar_innerColor = 1;
    public static final int CameraProgressBar_innerRadio = 2;
    public static final int CameraProgressBar_isLongScale = 3;
    public static final int CameraProgressBar_maxProgress = 4;
    public static final int CameraProgressBar_outerColor = 5;
    public static final int CameraProgressBar_progressColor = 6;
    public static final int CameraProgressBar_progressWidth = 7;
    public static final int CameraProgressBar_scales = 8;
    /**
     * Four consecutive values; civ_circle_background_color = 3 picks 2130969144, the last slot.
     */
    public static final int CircleImageView[] = {
        2130969141, 2130969142, 2130969143, 2130969144
    };
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;
    /**
     * Twenty-one consecutive values, so index n maps to 2130969324 + n. For example,
     * cpb_start_angle = 20 gives 2130969344, the final entry.
     */
    public static final int CircularProgressBar[] = {
        2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344
    };
    public static final int CircularProgressBar_cpb_background_progressbar_color = 0;
    public static final int CircularProgressBar_cpb_background_progressbar_color_direction = 1;
    public static final int CircularProgressBar_cpb_background_progressbar_color_end = 2;
    public static final int CircularProgressBar_cpb_background_progressbar_color_start = 3;
    public static final int CircularProgressBar_cpb_background_progressbar_width = 4;
    public static final int CircularProgressBar_cpb_indeterminate_mode = 5;
    public static final int CircularProgressBar_cpb_progress = 6;
    public static final int CircularProgressBar_cpb_progress_direction = 7;
    public static final int CircularProgressBar_cpb_progress_max = 8;
    public static final int CircularProgressBar_cpb_progressbar_color = 9;
    /**
     * The numbered color names fill slots 10 through 14, between cpb_progressbar_color (9) and
     * cpb_progressbar_color_direction (15). The digits '1' to '5' sort before '_', and a name
     * sorts before any longer name that begins with it.
     */
    public static final int CircularProgressBar_cpb_progressbar_color1 = 10;
    public static final int CircularProgressBar_cpb_progressbar_color2 = 11;
    public static final int CircularProgressBar_cpb_progressbar_color3 = 12;
    public static final int CircularProgressBar_cpb_progressbar_color4 = 13;
    public static final int CircularProgressBar_cpb_progressbar_color5 = 14;
    public static final int CircularProgressBar_cpb_progressbar_color_direction = 15;
    public static final int CircularProgressBar_cpb_progressbar_color_end = 16;
    public static final int CircularProgressBar_cpb_progressbar_color_start = 17;
    public static final int CircularProgressBar_cpb_progressbar_width = 18;
    public static final int CircularProgressBar_cpb_round_border = 19;
    public static final int CircularProgressBar_cpb_start_angle = 20;
    /**
     * Seven values that jump from 2130968700 to 2130970039. CircularProgressView_progress = 6
     * therefore reads 2130970043, and backWidth = 1 reads 2130968700.
     */
    public static final int CircularProgressView[] = {
        2130968699, 2130968700, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043
    };
    public static final int CircularProgressView_backColor = 0;
    public static final int CircularProgressView_backWidth = 1;
    public static final int CircularProgressView_progColor = 2;
    public static final int CircularProgressView_progFirstColor = 3;
    public static final int CircularProgressView_progStartColor = 4;
    public static final int CircularProgressView_progWidth = 5;
    public static final int CircularProgressView_progress = 6;
    /**
     * A single-entry set, so 0 is the only valid index; reading any other index from its
     * TypedArray is out of range.
     */
    public static final int ColorRoundView[] = {
        2130970123
    };
    public static final int ColorRoundView_round_adius = 0;
    /**
     * Seven consecutive values, 2130969309 to 2130969315. For example, count_down_text_size = 6
     * reads the last one.
     */
    public static final int CountDownView[] = {
        2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315
    };
    public static final int CountDownView_count_down_bg_color = 0;
    public static final int CountDownView_count_down_circle_color = 1;
    public static final int CountDownView_count_down_circle_width = 2;
    public static final int CountDownView_count_down_second = 3;
    public static final int CountDownView_count_down_text = 4;
    public static final int CountDownView_count_down_text_color = 5;
    public static final int CountDownView_count_down_text_size = 6;
    /**
     * Four consecutive values; custom_button_select_icon = 3 reads 2130969364.
     */
    public static final int CustomBottomButtonView[] = {
        2130969361, 2130969362, 2130969363, 2130969364
    };
    public static final int CustomBottomButtonView_custom_button_content = 0;
    public static final int CustomBottomButtonView_custom_button_content_color = 1;
    public static final int CustomBottomButtonView_custom_button_icon = 2;
    public static final int CustomBottomButtonView_custom_button_select_icon = 3;
    /**
     * A single slot: customDrawablePadding = 0 is its only index and maps to 2130969353.
     */
    public static final int CustomDrawablePaddingTextView[] = {
        2130969353
    };
    public static final int CustomDrawablePaddingTextView_customDrawablePadding = 0;
    /**
     * Twenty-seven consecutive values, the largest set here, so index n maps to 2130970658 + n.
     * For example, wv_visibleItems = 26 gives 2130970684.
     */
    public static final int EnhanceWheelView[] = {
        2130970658, 2130970659, 2130970660, 2130970661, 2130970662, 2130970663, 2130970664, 2130970665, 2130970666, 2130970667, 2130970668, 2130970669, 2130970670, 2130970671, 2130970672, 2130970673, 2130970674, 2130970675, 2130970676, 2130970677, 2130970678, 2130970679, 2130970680, 2130970681, 2130970682, 2130970683, 2130970684
    };
    public static final int EnhanceWheelView_wv_autoFitTextSize = 0;
    public static final int EnhanceWheelView_wv_curved = 1;
    public static final int EnhanceWheelView_wv_curvedArcDirection = 2;
    public static final int EnhanceWheelView_wv_curvedArcDirectionFactor = 3;
    public static final int EnhanceWheelView_wv_curvedRefractRatio = 4;
    public static final int EnhanceWheelView_wv_cyclic = 5;
    public static final int EnhanceWheelView_wv_dividerColor = 6;
    public static final int EnhanceWheelView_wv_dividerHeight = 7;
    public static final int EnhanceWheelView_wv_dividerOffset = 8;
    public static final int EnhanceWheelView_wv_dividerPaddingForWrap = 9;
    public static final int EnhanceWheelView_wv_dividerType = 10;
    /**
     * wv_divider_resource follows wv_dividerType at 11 because '_' sorts after the uppercase 'T'.
     * It still precedes wv_drawSelectedRect, since "div" sorts before "dra".
     */
    public static final int EnhanceWheelView_wv_divider_resource = 11;
    public static final int EnhanceWheelView_wv_drawSelectedRect = 12;
    public static final int EnhanceWheelView_wv_integerFormat = 13;
    public static final int EnhanceWheelView_wv_integerNeedFormat = 14;
    public static final int EnhanceWheelView_wv_is_shadow_edge = 15;
    public static final int EnhanceWheelView_wv_lineSpacing = 16;
    public static final int EnhanceWheelView_wv_normalItemTextColor = 17;
    public static final int EnhanceWheelView_wv_refractRatio = 18;
    public static final int EnhanceWheelView_wv_selectedItemPosition = 19;
    public static final int EnhanceWheelView_wv_selectedItemTextColor = 20;
    public static final int EnhanceWheelView_wv_selectedRectColor = 21;
    public static final int EnhanceWheelView_wv_showDivider = 22;
    public static final int EnhanceWheelView_wv_textAlign = 23;
    public static final int EnhanceWheelView_wv_textBoundaryMargin = 24;
    public static final int EnhanceWheelView_wv_textSize = 25;
    public static final int EnhanceWheelView_wv_visibleItems = 26;
    /**
     * Three consecutive values; fake_linewidth = 2 reads 2130969479.
     */
    public static final int FakeAudioWaveView[] = {
        2130969477, 2130969478, 2130969479
    };
    public static final int FakeAudioWaveView_fake_color = 0;
    public static final int FakeAudioWaveView_fake_lineSpace = 1;
    public static final int FakeAudioWaveView_fake_linewidth = 2;
    /**
     * Three consecutive values, one per gvp_ attribute, from 2130969550 to 2130969552.
     */
    public static final int GraceViewPager[] = {
        2130969550, 2130969551, 2130969552
    };
    public static final int GraceViewPager_gvp_pageHeightWidthRatio = 0;
    public static final int GraceViewPager_gvp_pageHorizontalMinMargin = 1;
    public static final int GraceViewPager_gvp_pageVerticalMinMargin = 2;
    /**
     * Two values far apart: from_color = 0 reads 2130969545 and to_color = 1 reads 2130970515.
     */
    public static final int GradientColorTextView[] = {
        2130969545, 2130970515
    };
    public static final int GradientColorTextView_from_color = 0;
    public static final int GradientColorTextView_to_color = 1;
    /**
     * Five slots in three runs. coverflowGravity and coverflowLayoutMode take 2130969322 and
     * 2130969323, the reflection pair takes 2130970090 and 2130970091, and visibleImage = 4 takes
     * 2130970610.
     */
    public static final int ImageCoverFlowView[] = {
        2130969322, 2130969323, 2130970090, 2130970091, 2130970610
    };
    public static final int ImageCoverFlowView_coverflowGravity = 0;
    public static final int ImageCoverFlowView_coverflowLayoutMode = 1;
    public static final int ImageCoverFlowView_reflectionGap = 2;
    public static final int ImageCoverFlowView_reflectionHeight = 3;
    public static final int ImageCoverFlowView_visibleImage = 4;
    /**
     * A single slot, so max_Height = 0 is the only valid index.
     */
    public static final int MaxHeightRecyclerView[] = {
        2130969872
    };
    public static final int MaxHeightRecyclerView_max_Height = 0;
    /**
     * Seven values spread widely. arrowDrawable = 0 reads 2130968683, hideArrow = 4 reads
     * 2130969564, and textTint = 6 reads 2130970451.
     */
    public static final int NiceSpinner[] = {
        2130968683, 2130968686, 2130968708, 2130969410, 2130969564, 2130970014, 2130970451
    };
    public static final int NiceSpinner_arrowDrawable = 0;
    public static final int NiceSpinner_arrowTint = 1;
    public static final int NiceSpinner_backgroundSelector = 2;
    public static final int NiceSpinner_dropDownListPaddingBottom = 3;
    public static final int NiceSpinner_hideArrow = 4;
    public static final int NiceSpinner_popupTextAlignment = 5;
    public static final int NiceSpinner_textTint = 6;
    /**
     * Twelve consecutive values, so index n maps to 2130970018 + n. For example,
     * ppsv_right_top_drawable = 11 gives 2130970029.
     */
    public static final int PicInPicStickerView[] = {
        2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029
    };
    public static final int PicInPicStickerView_ppsv_auto_center = 0;
    public static final int PicInPicStickerView_ppsv_auto_degree = 1;
    public static final int PicInPicStickerView_ppsv_contron_location = 2;
    public static final int PicInPicStickerView_ppsv_frame_color = 3;
    public static final int PicInPicStickerView_ppsv_frame_width = 4;
    public static final int PicInPicStickerView_ppsv_guide_line_color = 5;
    public static final int PicInPicStickerView_ppsv_guide_line_show = 6;
    public static final int PicInPicStickerView_ppsv_guide_line_width = 7;
    public static final int PicInPicStickerView_ppsv_left_bottom_drawable = 8;
    public static final int PicInPicStickerView_ppsv_left_top_drawable = 9;
    public static final int PicInPicStickerView_ppsv_right_bottom_drawable = 10;
    public static final int PicInPicStickerView_ppsv_right_top_drawable = 11;
    /**
     * Three slots: addIcon = 0 reads 2130968621, maxItem = 1 reads 2130969863, and spanCount = 2
     * reads 2130970208.
     */
    public static final int PicSelect[] = {
        2130968621, 2130969863, 2130970208
    };
    public static final int PicSelect_addIcon = 0;
    public static final int PicSelect_maxItem = 1;
    public static final int PicSelect_spanCount = 2;
    /**
     * Eight consecutive values under the progressbtn_ prefix; progressbtn_text_size = 7 reads
     * 2130970055.
     */
    public static final int ProgressButton[] = {
        2130970048, 2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055
    };
    public static final int ProgressButton_progressbtn_background_color = 0;
    public static final int ProgressButton_progressbtn_background_second_color = 1;
    public static final int ProgressButton_progressbtn_enable_gradient = 2;
    public static final int ProgressButton_progressbtn_enable_press = 3;
    public static final int ProgressButton_progressbtn_radius = 4;
    public static final int ProgressButton_progressbtn_text_color = 5;
    public static final int ProgressButton_progressbtn_text_covercolor = 6;
    public static final int ProgressButton_progressbtn_text_size = 7;
    /**
     * Ten consecutive values under the matProg_ prefix, so index n maps to 2130969801 + n. For
     * example, matProg_spinSpeed = 9 gives 2130969810.
     */
    public static final int ProgressWheel[] = {
        2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810
    };
    public static final int ProgressWheel_matProg_barColor = 0;
    public static final int ProgressWheel_matProg_barSpinCycleTime = 1;
    public static final int ProgressWheel_matProg_barWidth = 2;
    public static final int ProgressWheel_matProg_circleRadius = 3;
    public static final int ProgressWheel_matProg_fillRadius = 4;
    public static final int ProgressWheel_matProg_linearProgress = 5;
    public static final int ProgressWheel_matProg_progressIndeterminate = 6;
    public static final int ProgressWheel_matProg_rimColor = 7;
    public static final int ProgressWheel_matProg_rimWidth = 8;
    public static final int ProgressWheel_matProg_spinSpeed = 9;
    /**
     * Seven slots. The three names without a prefix come first because 'c', 'l' and "ri" sort
     * before "rs"; the rsb_ names then fill slots 3 through 6 with consecutive values 2130970124
     * to 2130970127.
     */
    public static final int RangeSeekBarView[] = {
        2130969347, 2130969737, 2130970101, 2130970124, 2130970125, 2130970126, 2130970127
    };
    public static final int RangeSeekBarView_cursorIndicator = 0;
    public static final int RangeSeekBarView_leftIndicator = 1;
    public static final int RangeSeekBarView_rightIndicator = 2;
    public static final int RangeSeekBarView_rsb_frameColor = 3;
    public static final int RangeSeekBarView_rsb_maskColor = 4;
    public static final int RangeSeekBarView_rsb_rangeOutShadowColor = 5;
    public static final int RangeSeekBarView_rsb_rangeOutShadowShow = 6;
    /**
     * Three slots with values that jump; vocal_print_color = 2 reads 2130970611.
     */
    public static final int RecordView[] = {
        2130969744, 2130970293, 2130970611
    };
    public static final int RecordView_line_mark_color = 0;
    public static final int RecordView_standard_line_color = 1;
    public static final int RecordView_vocal_print_color = 2;
    /**
     * Eight slots: max = 0 reads 2130969856, the ring trio at 1 to 3 reads 2130970102 to
     * 2130970104, style = 4 reads 2130970317, and textSize = 7 reads 2130970449.
     */
    public static final int RingProgressBar[] = {
        2130969856, 2130970102, 2130970103, 2130970104, 2130970317, 2130970430, 2130970443, 2130970449
    };
    public static final int RingProgressBar_max = 0;
    public static final int RingProgressBar_ringColor = 1;
    public static final int RingProgressBar_ringProgressColor = 2;
    public static final int RingProgressBar_ringWidth = 3;
    public static final int RingProgressBar_style = 4;
    public static final int RingProgressBar_textColor = 5;
    public static final int RingProgressBar_textIsShow = 6;
    public static final int RingProgressBar_textSize = 7;
    /**
     * A single slot; textureRadius = 0 maps to 2130970470.
     */
    public static final int RoundTextureView[] = {
        2130970470
    };
    public static final int RoundTextureView_textureRadius = 0;
    /**
     * Seven slots. height = 0 reads 2130969557, and the scale names at 3 to 6 read 2130970130,
     * 2130970132, 2130970133 and 2130970135, skipping 2130970131.
     */
    public static final int ScaleScrollView[] = {
        2130969557, 2130969866, 2130969892, 2130970130, 2130970132, 2130970133, 2130970135
    };
    public static final int ScaleScrollView_height = 0;
    public static final int ScaleScrollView_maxScale = 1;
    public static final int ScaleScrollView_minScale = 2;
    public static final int ScaleScrollView_scaleColor = 3;
    public static final int ScaleScrollView_scaleMaxHeight = 4;
    public static final int ScaleScrollView_scaleTextSize = 5;
    public static final int ScaleScrollView_scaleWidth = 6;
    /**
     * Two consecutive values; spv_progress_color = 1 reads 2130970220.
     */
    public static final int SectorProgressView[] = {
        2130970219, 2130970220
    };
    public static final int SectorProgressView_spv_default_drawable = 0;
    public static final int SectorProgressView_spv_progress_color = 1;
    /**
     * Twelve slots in several short runs. controlDrawable = 0 reads 2130969291, scale = 10 reads
     * 2130970129, and src = 11 reads 2130970221.
     */
    public static final int SingleTouchView[] = {
        2130969291, 2130969292, 2130969376, 2130969377, 2130969378, 2130969418, 2130969426, 2130969541, 2130969542, 2130969544, 2130970129, 2130970221
    };
    public static final int SingleTouchView_controlDrawable = 0;
    public static final int SingleTouchView_controlLocation = 1;
    public static final int SingleTouchView_degree = 2;
    public static final int SingleTouchView_deleteDrawable = 3;
    public static final int SingleTouchView_deleteLocation = 4;
    public static final int SingleTouchView_editable = 5;
    public static final int SingleTouchView_enableRotate = 6;
    public static final int SingleTouchView_frameColor = 7;
    public static final int SingleTouchView_framePadding = 8;
    public static final int SingleTouchView_frameWidth = 9;
    public static final int SingleTouchView_scale = 10;
    public static final int SingleTouchView_src = 11;
    /**
     * Three slots: emptyResource reads 2130969424, loadingResource reads 2130969763, and
     * retryResource reads 2130970099.
     */
    public static final int StateView[] = {
        2130969424, 2130969763, 2130970099
    };
    public static final int StateView_emptyResource = 0;
    public static final int StateView_loadingResource = 1;
    public static final int StateView_retryResource = 2;
    /**
     * Fourteen consecutive values, so index n maps to 2130970334 + n. The StickerView,
     * PicInPicStickerView and TextStickerView sets share many suffixes but have separate arrays
     * and indices. For example, sv_frame_color is 4 while ppsv_frame_color is 3, so a constant
     * must only be used with its own array.
     */
    public static final int StickerView[] = {
        2130970334, 2130970335, 2130970336, 2130970337, 2130970338, 2130970339, 2130970340, 2130970341, 2130970342, 2130970343, 2130970344, 2130970345, 2130970346, 2130970347
    };
    public static final int StickerView_sv_auto_center = 0;
    public static final int StickerView_sv_auto_degree = 1;
    public static final int StickerView_sv_contron_location = 2;
    public static final int StickerView_sv_enable_pointer_scale_zoom = 3;
    public static final int StickerView_sv_frame_color = 4;
    public static final int StickerView_sv_frame_show = 5;
    public static final int StickerView_sv_frame_width = 6;
    public static final int StickerView_sv_guide_line_color = 7;
    public static final int StickerView_sv_guide_line_show = 8;
    public static final int StickerView_sv_guide_line_width = 9;
    public static final int StickerView_sv_left_bottom_drawable = 10;
    public static final int StickerView_sv_left_top_drawable = 11;
    public static final int StickerView_sv_right_bottom_drawable = 12;
    public static final int StickerView_sv_right_top_drawable = 13;
    /**
     * Three slots: minTextSizeAuto reads 2130969895, precision reads 2130970030, and sizeToFit
     * reads 2130970203.
     */
    public static final int StrokeTextView[] = {
        2130969895, 2130970030, 2130970203
    };
    public static final int StrokeTextView_minTextSizeAuto = 0;
    public static final int StrokeTextView_precision = 1;
    public static final int StrokeTextView_sizeToFit = 2;
    /**
     * Six consecutive values under the ssi_ prefix; ssi_zoomEnabled = 5 reads 2130970290.
     */
    public static final int SubsamplingScaleImageView[] = {
        2130970285, 2130970286, 2130970287, 2130970288, 2130970289, 2130970290
    };
    public static final int SubsamplingScaleImageView_ssi_assetName = 0;
    public static final int SubsamplingScaleImageView_ssi_panEnabled = 1;
    public static final int SubsamplingScaleImageView_ssi_quickScaleEnabled = 2;
    public static final int SubsamplingScaleImageView_ssi_src = 3;
    public static final int SubsamplingScaleImageView_ssi_tileBackgroundColor = 4;
    public static final int SubsamplingScaleImageView_ssi_zoomEnabled = 5;
    /**
     * A single slot; ste_background = 0 maps to 2130970313.
     */
    public static final int SurfaceTxtEditor[] = {
        2130970313
    };
    public static final int SurfaceTxtEditor_ste_background = 0;
    /**
     * Two slots: max_select = 0 reads 2130969873 and tag_gravity = 1 reads 2130970382.
     */
    public static final int TagFlowLayout[] = {
        2130969873, 2130970382
    };
    public static final int TagFlowLayout_max_select = 0;
    public static final int TagFlowLayout_tag_gravity = 1;
    /**
     * Eleven consecutive values, so index n maps to 2130970555 + n. For example, tsv_limit_center
     * = 8 gives 2130970563; it sits between the left_top and right_bottom drawables in name order.
     */
    public static final int TextStickerView[] = {
        2130970555, 2130970556, 2130970557, 2130970558, 2130970559, 2130970560, 2130970561, 2130970562, 2130970563, 2130970564, 2130970565
    };
    public static final int TextStickerView_tsv_auto_center = 0;
    public static final int TextStickerView_tsv_auto_degree = 1;
    public static final int TextStickerView_tsv_contron_location = 2;
    public static final int TextStickerView_tsv_guide_line_color = 3;
    public static final int TextStickerView_tsv_guide_line_show = 4;
    public static final int TextStickerView_tsv_guide_line_width = 5;
    public static final int TextStickerView_tsv_left_bottom_drawable = 6;
    public static final int TextStickerView_tsv_left_top_drawable = 7;
    public static final int TextStickerView_tsv_limit_center = 8;
    public static final int TextStickerView_tsv_right_bottom_drawable = 9;
    public static final int TextStickerView_tsv_right_top_drawable = 10;
    /**
     * Fifteen consecutive values, so index n maps to 2130970452 + n. For example, textsrc = 14
     * gives 2130970466. These names mirror the SingleTouchView set with a "text" prefix and extra
     * entries, so the two sets' indices do not line up.
     */
    public static final int TextTouchView[] = {
        2130970452, 2130970453, 2130970454, 2130970455, 2130970456, 2130970457, 2130970458, 2130970459, 2130970460, 2130970461, 2130970462, 2130970463, 2130970464, 2130970465, 2130970466
    };
    public static final int TextTouchView_textcontrolDrawable = 0;
    public static final int TextTouchView_textcontrolLocation = 1;
    public static final int TextTouchView_textdegree = 2;
    public static final int TextTouchView_textdeleteDrawable = 3;
    public static final int TextTouchView_textdeleteLocation = 4;
    public static final int TextTouchView_texteditable = 5;
    public static final int TextTouchView_textenableRotate = 6;
    public static final int TextTouchView_textextraDrawable = 7;
    public static final int TextTouchView_textextraLocation = 8;
    /**
     * textframeCenterColor (9) precedes textframeColor (10) because "Ce" sorts before "Co".
     */
    public static final int TextTouchView_textframeCenterColor = 9;
    public static final int TextTouchView_textframeColor = 10;
    public static final int TextTouchView_textframePadding = 11;
    public static final int TextTouchView_textframeWidth = 12;
    public static final int TextTouchView_textscale = 13;
    public static final int TextTouchView_textsrc = 14;
    /**
     * Thirteen slots. Indices 1 through 11 use the consecutive run 2130970078 to 2130970088, while
     * cornerAction = 0 (2130969297) and showGrid = 12 (2130970177) fall outside it.
     */
    public static final int VideoRectView[] = {
        2130969297, 2130970078, 2130970079, 2130970080, 2130970081, 2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970088, 2130970177
    };
    public static final int VideoRectView_cornerAction = 0;
    public static final int VideoRectView_rectAutoFade = 1;
    public static final int VideoRectView_rectCornerColor = 2;
    public static final int VideoRectView_rectCornerWidth = 3;
    public static final int VideoRectView_rectDisableAllAction = 4;
    public static final int VideoRectView_rectDoubleZoom = 5;
    public static final int VideoRectView_rectDragGlobal = 6;
    public static final int VideoRectView_rectDragLogo = 7;
    public static final int VideoRectView_rectHasCorner = 8;
    public static final int VideoRectView_rectHasLinkLine = 9;
    public static final int VideoRectView_rectLineLinkWidth = 10;
    public static final int VideoRectView_rectLinkLineColor = 11;
    public static final int VideoRectView_showGrid = 12;
    /**
     * A single slot; indicator = 0 maps to 2130969602.
     */
    public static final int VideoTrimmerView[] = {
        2130969602
    };
    public static final int VideoTrimmerView_indicator = 0;
    /**
     * Seven consecutive values under the wlv prefix; wlvThickLineWidth = 6 reads 2130970657.
     */
    public static final int WaveLineView[] = {
        2130970651, 2130970652, 2130970653, 2130970654, 2130970655, 2130970656, 2130970657
    };
    public static final int WaveLineView_wlvBackgroundColor = 0;
    public static final int WaveLineView_wlvFineLineWidth = 1;
    public static final int WaveLineView_wlvLineColor = 2;
    public static final int WaveLineView_wlvMoveSpeed = 3;
    public static final int WaveLineView_wlvSamplingSize = 4;
    public static final int WaveLineView_wlvSensibility = 5;
    public static final int WaveLineView_wlvThickLineWidth = 6;
    /**
     * Twenty-six values for a lowercase-named group that uses the same array-plus-index scheme.
     * Its runs include slots 0 to 5 at 2130969000 to 2130969005 and slots 18 to 25 at 2130970643
     * to 2130970650.
     */
    public static final int theme[] = {
        2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969264, 2130969265, 2130969750, 2130970036, 2130970037, 2130970038, 2130970106, 2130970107, 2130970151, 2130970152, 2130970153, 2130970522, 2130970643, 2130970644, 2130970645, 2130970646, 2130970647, 2130970648, 2130970649, 2130970650
    };
    /**
     * blackListDivider1 takes slot 0, ahead of the blankListDivider names, because "blac" sorts
     * before "blan". Within that family, the suffixes 10, 15, 23 and 50 follow character order.
     */
    public static final int theme_blackListDivider1 = 0;
    public static final int theme_blankListDivider = 1;
    public static final int theme_blankListDivider10 = 2;
    public static final int theme_blankListDivider15 = 3;
    public static final int theme_blankListDivider23 = 4;
    public static final int theme_blankListDivider50 = 5;
    public static final int theme_component_horiz_padding = 6;
    public static final int theme_component_vertical_padding = 7;
    public static final int theme_listDividerDashLine = 8;
    public static final int theme_primary_hint_color = 9;
    public static final int theme_primary_text_color = 10;
    public static final int theme_primary_text_size = 11;
    public static final int theme_ripple_bg = 12;
    public static final int theme_ripple_borderless_bg = 13;
    public static final int theme_secondary_hint_color = 14;
    public static final int theme_secondary_text_color = 15;
    public static final int theme_secondary_text_size = 16;
    public static final int theme_toolbar_padding = 17;
    public static final int theme_window_bg = 18;
    public static final int theme_window_padding = 19;
    public static final int theme_window_tablayout_height = 20;
    public static final int theme_window_tablayout_height_small = 21;
    public static final int theme_window_toolbar_height = 22;
    public static final int theme_window_video_bg = 23;
    public static final int theme_window_video_menu_board_bg = 24;
    public static final int theme_window_video_menu_pannel_bg = 25;
    /**
     * Two consecutive values: clip_radius = 0 reads 2130969147 and clip_side = 1 reads 2130969148.
     */
    public static final int viewOutLineStrategy[] = {
        2130969147, 2130969148
    };
    public static final int viewOutLineStrategy_clip_radius = 0;
    public static final int viewOutLineStrategy_clip_side = 1;

}
