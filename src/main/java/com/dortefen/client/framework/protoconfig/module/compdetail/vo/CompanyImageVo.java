package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业图片: the common pictures (offered), the company's own pictures with their labels, and
 * which set is shown ("common" or "custom").
 */
public class CompanyImageVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String selected;
    /**
     * Both lists start empty, so getCommon and getCustom return an empty list when nothing is set.
     */
    private List<CommonBean> common = new ArrayList<>();
    private List<CustomBean> custom = new ArrayList<>();

    public String getSelected() {
        return selected;
    }

    public List<CommonBean> getCommon() {
        return common;
    }

    public List<CustomBean> getCustom() {
        return custom;
    }

    /**
     * A picture offered to every company, carrying only its url.
     */
    public static class CommonBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * A company's own picture. Unlike CommonBean, every field here is settable.
     */
    public static class CustomBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String url;
        /**
         * labelId and labelName describe the same label: labelId as its id, labelName as the text
         * shown.
         */
        private String labelId;
        private String labelName;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
