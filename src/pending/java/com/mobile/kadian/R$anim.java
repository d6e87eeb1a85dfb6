/*
 * Declares 22 public static final int animation entries and nothing else but an empty constructor;
 * each value is set by a literal, rises in declaration order, and is copied by the compiler into
 * any class that reads the field by name.
 */
package com.mobile.kadian;

public final class R$anim {
    public static final int anim_clicktoast_in = 2130771980;
    public static final int anim_clicktoast_out = 2130771981;
    public static final int dialog_scale_in = 2130771998;
    public static final int dialog_scale_out = 2130771999;
    public static final int no_animation = 2130772017;
    public static final int rotate_anim = 2130772034;
    public static final int scale_fade_in = 2130772035;
    public static final int scale_fade_out = 2130772036;
    public static final int slide_fade_in_bottom = 2130772037;
    public static final int slide_fade_out_bottom = 2130772038;
    /**
     * Each _in and _out pair sits on adjacent values with _out one higher, for example
     * window_bottom_in at 2130772050 and window_bottom_out at 2130772051, running up to
     * window_top_out at 2130772061.
     */
    public static final int window_bottom_in = 2130772050;
    public static final int window_bottom_out = 2130772051;
    public static final int window_ios_in = 2130772052;
    public static final int window_ios_out = 2130772053;
    public static final int window_left_in = 2130772054;
    public static final int window_left_out = 2130772055;
    public static final int window_right_in = 2130772056;
    public static final int window_right_out = 2130772057;
    public static final int window_scale_in = 2130772058;
    public static final int window_scale_out = 2130772059;
    public static final int window_top_in = 2130772060;
    public static final int window_top_out = 2130772061;

    public R$anim() {
    }
}
