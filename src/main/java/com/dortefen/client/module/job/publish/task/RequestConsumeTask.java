/*
 * A request task typed to return a JobPublishConsumeVo. It holds an info id and a shelfup code
 * that processParams sends, and getCmd names its command.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.module.job.publish.vo.JobPublishConsumeVo;

public class RequestConsumeTask extends AbsEncryptTask<JobPublishConsumeVo> {

  private String infoId;

  /**
   * Stored as an int, while GetPublishGjGuideTask takes its shelfupCode as a String.
   */
  private int shelfupCode;

  public RequestConsumeTask(String infoId, int shelfupCode) {
    super("https://user.example", "/zcm/user/api/security");
    this.infoId = infoId;
    this.shelfupCode = shelfupCode;
  }

  @Override
  protected void processParams() {
    addParams("infoId", infoId);
    addParams("shelfupCode", shelfupCode);
  }

  @Override
  public String getCmd() {
    return "job.additionalpostguide";
  }

}
