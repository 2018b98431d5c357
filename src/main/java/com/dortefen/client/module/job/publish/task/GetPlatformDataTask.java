/*
 * A request task typed to return a JobPublishPlatform; processParams sends the category id given
 * at construction under the key cateId.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.module.job.publish.vo.JobPublishPlatform;

public class GetPlatformDataTask extends AbsEncryptTask<JobPublishPlatform> {

  private String mCateId;

  public GetPlatformDataTask(String cateId) {
    super("https://post.example", "/zcm/ajax/showPlatform");
    mCateId = cateId;
  }

  @Override
  protected void processParams() {
    addParams("cateId", mCateId);
  }

}
