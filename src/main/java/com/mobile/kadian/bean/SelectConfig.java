/*
 * Holds the options for a material picker: a selection mode, minimum and maximum counts, video
 * duration bounds and several flags. Instances are made through the nested Builder. Its fluent
 * setters record choices, and build passes the Builder to the SelectConfig constructor, which
 * copies each value through the Builder's package-private static accessors. The result exposes
 * only getters, so its settings stay fixed after build, and it is Serializable while the Builder
 * is not.
 */
package com.mobile.kadian.bean;

import java.io.Serializable;

public class SelectConfig implements Serializable {

    /**
     * Mode values 1 to 3; mode starts at 0 in the Builder, which matches none of them unless
     * mode() is called.
     */
    public static final int MODE_ONLY_LOCAL_IMAGE = 1;//只从本地选图
    public static final int MODE_ONLY_LOCAL_VIDEO = 2;//只从本地选视频
    public static final int MODE_ALL_LOCAL = 3;//从本地选取全部素材
    /**
     * 选择模式
     */
    private int mode;
    /**
     * 最大选择数量
     */

    private int materialMaxCount;
    /**
     * 最小选择数量
     */
    private int materialMinCount;

    /**
     * 视频最短时长
     */
    private int videoMinDuration;
    /**
     * 视频最长时长
     */
    private long videoMaxDuration;

    /**
     * 是否修改
     */
    private boolean isModify;

    /**
     * 是否主线的视频
     */
    private boolean isMainVideo;
    /**
     * 是否有Gif
     */
    private boolean hasGif;
    /**
     * 是否需要网络素材
     */
    private boolean isNeedNetSource;

    /**
     * 从哪个入口进
     */
    private int fromType;

    /**
     * 点击添加是否直接跳转(不需要再二次点击)
     */
    private boolean jumpDirect;

    /**
     * 是否需要文本素材
     */
    private boolean needTextMaterial;

    public int getFromType() {
        return fromType;
    }

    public int getMaterialMaxCount() {
        return materialMaxCount;
    }

    public int getMaterialMinCount() {
        return materialMinCount;
    }

    public int getMode() {
        return mode;
    }

    public long getVideoMaxDuration() {
        return videoMaxDuration;
    }

    public int getVideoMinDuration() {
        return videoMinDuration;
    }

    public boolean isHasGif() {
        return hasGif;
    }

    public boolean isJumpDirect() {
        return jumpDirect;
    }

    public boolean isMainVideo() {
        return isMainVideo;
    }

    public boolean isModify() {
        return isModify;
    }

    public boolean isNeedNetSource() {
        return isNeedNetSource;
    }

    public boolean isNeedTextMaterial() {
        return needTextMaterial;
    }

    /**
     * Public, so a caller may also pass a Builder directly; each field is copied once, so later
     * changes to the Builder do not affect this object.
     */
    public SelectConfig(Builder builder) {
        this.mode = Builder.getMode2(builder);
        this.materialMaxCount = Builder.getMaterialMaxCount2(builder);
        this.materialMinCount = Builder.getMaterialMinCount2(builder);
        this.videoMinDuration = Builder.getVideoMinDuration2(builder);
        this.videoMaxDuration = Builder.getVideoMaxDuration2(builder);
        this.isModify = Builder.getIsModify(builder);
        this.isMainVideo = Builder.getIsMainVideo(builder);
        this.hasGif = Builder.getHasGif(builder);
        this.isNeedNetSource = Builder.getIsNeedNetSource(builder);
        this.fromType = Builder.getFromType2(builder);
        this.jumpDirect = Builder.getJumpDirect(builder);
        this.needTextMaterial = Builder.getNeedTextMaterial(builder);
    }

    public static class Builder {
        private int mode;
        private int materialMaxCount;
        /**
         * Defaults to 1, so a config built without minCount reports a minimum of 1, while
         * materialMaxCount stays 0 unless maxCount is set.
         */
        private int materialMinCount = 1;
        private int videoMinDuration;
        private long videoMaxDuration;
        private boolean isModify;
        /**
         * isMainVideo and hasGif start true, unlike the other flags, so a plain new
         * Builder().build() reports both as true.
         */
        private boolean isMainVideo = true;
        private boolean hasGif = true;
        private boolean isNeedNetSource;
        private int fromType;
        private boolean jumpDirect;
        private boolean needTextMaterial;

        /**
         * These static accessors let the SelectConfig constructor read Builder fields; each
         * returns its field unchanged, and a null builder throws NullPointerException at the first
         * accessor called.
         */
        static int getFromType2(Builder builder) {
            return builder.fromType;
        }

        static boolean getHasGif(Builder builder) {
            return builder.hasGif;
        }

        static boolean getIsMainVideo(Builder builder) {
            return builder.isMainVideo;
        }

        static boolean getIsModify(Builder builder) {
            return builder.isModify;
        }

        static boolean getIsNeedNetSource(Builder builder) {
            return builder.isNeedNetSource;
        }

        static boolean getJumpDirect(Builder builder) {
            return builder.jumpDirect;
        }

        static int getMaterialMaxCount2(Builder builder) {
            return builder.materialMaxCount;
        }

        static int getMaterialMinCount2(Builder builder) {
            return builder.materialMinCount;
        }

        static int getMode2(Builder builder) {
            return builder.mode;
        }

        static boolean getNeedTextMaterial(Builder builder) {
            return builder.needTextMaterial;
        }

        static long getVideoMaxDuration2(Builder builder) {
            return builder.videoMaxDuration;
        }

        static int getVideoMinDuration2(Builder builder) {
            return builder.videoMinDuration;
        }

        /**
         * Each call returns a new SelectConfig snapshot of the current settings, so one Builder
         * can build several configs.
         */
        public SelectConfig build() {
            return new SelectConfig(this);
        }

        /**
         * Every setter returns this, so calls chain; for example, new
         * Builder().mode(MODE_ONLY_LOCAL_IMAGE).maxCount(9).build() gives mode 1, max 9 and min 1.
         */
        public Builder fromType(int fromType) {
            this.fromType = fromType;
            return this;
        }

        public Builder hasGif(boolean hasGif) {
            this.hasGif = hasGif;
            return this;
        }

        public Builder isMainVideo(boolean mainVideo) {
            this.isMainVideo = mainVideo;
            return this;
        }

        public Builder isModify(boolean modify) {
            this.isModify = modify;
            return this;
        }

        public Builder isNeedNetSource(boolean isNeedNetSource) {
            this.isNeedNetSource = isNeedNetSource;
            return this;
        }

        public Builder jumpDirect(boolean jumpDirect) {
            this.jumpDirect = jumpDirect;
            return this;
        }

        /**
         * Neither count setter checks the other, so minCount(3).maxCount(2) builds without error.
         */
        public Builder maxCount(int maxCount) {
            this.materialMaxCount = maxCount;
            return this;
        }

        public Builder minCount(int minCount) {
            this.materialMinCount = minCount;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder needTextMaterial(boolean needTextMaterial) {
            this.needTextMaterial = needTextMaterial;
            return this;
        }

        /**
         * videoMaxDuration takes a long while videoMinDuration takes an int; no unit is fixed here
         * and the two are never compared.
         */
        public Builder videoMaxDuration(long videoMaxDuration) {
            this.videoMaxDuration = videoMaxDuration;
            return this;
        }

        public Builder videoMinDuration(int videoMinDuration) {
            this.videoMinDuration = videoMinDuration;
            return this;
        }
    }
}
