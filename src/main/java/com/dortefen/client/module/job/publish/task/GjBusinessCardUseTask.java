/*
 * A request task typed to return a JobPublishGjCardUseVo. It adds the info id and card id in its
 * constructor and uses the same base address and path as GetPublishGjGuideTask, with a different
 * getCmd value.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.module.job.publish.vo.JobPublishGjCardUseVo;

public class GjBusinessCardUseTask extends AbsEncryptTask<JobPublishGjCardUseVo> {

  public GjBusinessCardUseTask(String cardId, String infoId) {
    super("https://user.example", "/zcm/user/api/security");
    addParams("infoId", infoId);
    addParams("cardId", cardId);
  }

  @Override
  public String getCmd() {
    return "job.chaozhikaxiaohao";
  }

}
