package com.dortefen.bangjob.job.skin.vo;

import java.io.Serializable;

/**
 * The home tab skin config: the theme in force, if any.
 */
public class HomeSkinResourceVo implements Serializable {

    /**
     * Fixed at 1L, so stored instances still deserialize after compatible field changes. Change it
     * only to reject old data.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null when the config names no theme.
     */
    private ThemeBean theme;

    public ThemeBean getTheme() {
        return theme;
    }

    public void setTheme(ThemeBean theme) {
        this.theme = theme;
    }

    @Override
    public String toString() {
        return "HomeSkinResourceVo{theme=" + theme + "}";
    }

    /**
     * A skin: the archive to download, its md5 (also the folder it unpacks to) and the time span
     * it shows in, in ms.
     */
    public static class ThemeBean implements Serializable {

        /**
         * Same rule as the outer class: stays 1L unless old serialized themes must be rejected.
         */
        private static final long serialVersionUID = 1L;

        private String sourceUrl;
        private String md5;
        /**
         * startTime and endTime are in ms and stay 0 when the config omits them.
         */
        private long startTime;
        private long endTime;

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        @Override
        public String toString() {
            return "ThemeBean{sourceUrl=" + sourceUrl + ", md5=" + md5 + ", startTime=" + startTime + ", endTime=" + endTime + "}";
        }
    }
}
