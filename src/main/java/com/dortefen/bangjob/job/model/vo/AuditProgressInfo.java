/*
 * Wraps a list of progress steps, each with an audit status code and title, subtitle, description
 * and source texts.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.List;

public class AuditProgressInfo {
    public List<AuditProgressVo> titleList;

    public class AuditProgressVo {
        public int auditStatus;
        public String progressTitle;
        public String progressSubtitle;
        public String progressDesc;
        public String source;
    }

}
