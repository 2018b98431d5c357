/*
 * Holds everything shown for one enterprise audit as public fields: status texts and code, edit
 * and refresh flags, company contacts, certification entries, picture and commitment upload
 * setups, a protocol text and the address. Picture data nests as ImageModel and then a list of
 * ImageInfo, while the commitment holds a single ImageInfo, so both reuse one shape.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.List;

public class AuditInfoVO implements Serializable {
    public String auditDescription;//描述
    public String auditStatusTitle;
    public String auditStatusTitleSub;
    public int auditStatus;
    /**
     * Two separate flags declared on one line; both stay false unless set.
     */
    public boolean isRefresh, canEdite;//是否显示，刷新信息按钮  是否可编辑
    public String companyInfoId;// 公司站ID
    public String enterpriseName, contacts, telephone;
    public List<EnterpriseCertification> certification;
    public ImageModel picConfigure;
    public CommitModel commitment;
    public String promiseProtocol;
    public String subTitle;
    public EnterpriseAddress enterpriseAddress;

    /**
     * Each area level is an id plus a display name, and the coordinates are doubles.
     */
    public class EnterpriseAddress {
        public int cityId;
        public String cityName;
        public int localId;
        public String localName;
        public int circleId;
        public String circleName;
        public String detailAddress;
        public double longitude;
        public double latitude;
    }

    public class ImageModel {
        public String picMainTitle;
        public List<ImageInfo> picConfigureList;
    }

    public class CommitModel {
        public String commitmentTitle;
        public ImageInfo configure;
    }

    public class EnterpriseCertification {
        public String title;
        public int status;
        public String statusText;
        public String actionURL;
        public int authType;
        public boolean authorEnable;
        public boolean showError;
    }

    public class ImageInfo {
        public int code;
        public String picExampleUrl;
        public String title;
        public String desc;
        public List<String> picUrlList;
        public int minimum;
        public int maximum;
    }
}
