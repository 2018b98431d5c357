/*
 * Holder for a list of JobUserCase entries.
 */
package com.dortefen.client.framework.protoconfig.module.jobauth.vo;

import java.util.List;

public class JobUserCaseListVo {
    public List<JobUserCase> cases;
}
