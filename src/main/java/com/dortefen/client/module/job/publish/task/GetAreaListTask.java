/*
 * A request task whose result type is a list of JobDistrictVo; it sends the district id given at
 * construction under the key cid.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import java.util.List;

public class GetAreaListTask extends AbsEncryptTask<List<JobDistrictVo>> {

  private String mDistrictId;

  public GetAreaListTask(String districtId) {
    super("https://area.example", "/bangbang/targetarea");
    mDistrictId = districtId;
  }

  @Override
  protected void processParams() {
    addParams("cid", mDistrictId);
  }

  /**
   * Returns true, and is the only task among these that overrides isZpbb.
   */
  @Override
  public boolean isZpbb() {
    return true;
  }

}
