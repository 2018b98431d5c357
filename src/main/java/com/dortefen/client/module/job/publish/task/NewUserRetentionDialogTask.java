/*
 * Sets up an encrypted request whose service name is
 * JobRetrofitEncrptyInterfaceConfig.NEW_USER_RETENTION_DIALOG. It adds no parameters and overrides
 * no mapping, so response handling comes from BaseEncryptTask.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.module.job.publish.vo.JobNewUserRetentionVo;

public class NewUserRetentionDialogTask  extends BaseEncryptTask<JobNewUserRetentionVo> {

	@Override
	protected int getRetrofitBaseUrl() {
		return 1;
	}

	@Override
	protected void processParams() {

	}

  /**
   * Unlike the other tasks shown, this constructor does not add the uid parameter.
   */
  public NewUserRetentionDialogTask(){
	  super(JobRetrofitEncrptyInterfaceConfig.NEW_USER_RETENTION_DIALOG);
  }
}
