/*
 * A request task typed to return a JobPublishGjGuideVo. It adds its three parameters directly in
 * the constructor instead of in processParams, and getCmd names its command.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.module.job.publish.vo.JobPublishGjGuideVo;

public class GetPublishGjGuideTask extends AbsEncryptTask<JobPublishGjGuideVo> {

  public GetPublishGjGuideTask(String shelfupCode, String gjShelfupCode, String infoId) {
    super("https://user.example", "/zcm/user/api/security");
    addParams("infoId", infoId);
    addParams("shelfupCode", shelfupCode);
    addParams("gjShelfupCode", gjShelfupCode);
  }

  @Override
  public String getCmd() {
    return "job.postSuccess";
  }

}
