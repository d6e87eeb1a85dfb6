/*
 * Pairs each member feature tag with a mipmap drawable id and a display label, both set at
 * construction and read through getRes and getName; the declaration order of the constants is also
 * their ordinal order.
 */
package com.mobile.kadian.bean;

import com.mobile.kadian.R;

public enum  MemberTagEnum {
    member_extracttext(R.mipmap.member_tag_extracttext,"提取文字"),
    member_videotemplate(R.mipmap.member_tag_videotemplate,"视频模板"),
    member_3dsurround(R.mipmap.member_tag_3dsurround,"3D环绕"),
    member_bookvideo(R.mipmap.member_tag_bookvideo,"书单视频"),
    member_matting(R.mipmap.member_tag_matting,"智能抠像"),
    member_handdraw(R.mipmap.member_tag_handdraw,"手绘视频"),
    member_videoedit(R.mipmap.member_tag_videoedit,"视频编辑"),
    member_mattinggreen(R.mipmap.member_tag_greenmatting,"绿布抠像"),
    member_conversation(R.mipmap.member_tag_conversation,"聊天记录"),
    member_mattingpeople(R.mipmap.member_tag_mattingpeople,"人物抠图"),
    member_videosplit(R.mipmap.member_tag_split,"分屏视频"),
    member_linesearch(R.mipmap.member_tag_linesearch,"台词搜"),
    member_textanim(R.mipmap.member_tag_textanim,"文字动画"),
    member_dynapic(R.mipmap.member_tag_dynapic,"动态照片"),
    member_ksong(R.mipmap.member_tag_ksong,"溶图K歌"),
    member_circle(R.mipmap.member_tag_circle,"人物抠图"),
    member_mxtt(R.mipmap.member_tag_mxtt,"明星同台"),
    member_pics(R.mipmap.member_tag_pics,"玩转照片"),
    member_stepvideo(R.mipmap.member_tag_circle,"合拍视频"),
    member_subtitle(R.mipmap.member_tag_subtitle,"一键字幕"),
    member_music(R.mipmap.member_tag_music,"音乐视频");

    /**
     * Package-private and not final, so code in the same package can reassign either field
     * directly without going through the setters.
     */
    int res;
    String name;


    MemberTagEnum(int res, String name) {
        this.res = res;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getRes() {
        return res;
    }

    /**
     * Each enum constant is a single shared instance, so changing its label here changes what
     * every caller sees for that constant for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
