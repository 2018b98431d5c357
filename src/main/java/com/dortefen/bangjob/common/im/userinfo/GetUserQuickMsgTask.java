/*
 * Requests the current user's stored quick-message list, which ExpressReplyRepository.loadData
 * caches.
 */
package com.dortefen.bangjob.common.im.userinfo;

import com.dortefen.bangjob.common.im.vo.QuickMsgListVo;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;
import com.dortefen.client.framework.user.User;

public class GetUserQuickMsgTask extends NewBaseEncryptTask<QuickMsgListVo> {

  /**
   * The uid is read when the task is created and sent later by processParams.
   */
  private final long uid = User.getInstance().getUid();

  public GetUserQuickMsgTask() {
    super("/mes/getquickmsg");
  }

  @Override
  protected void processParams() {
    addParams("uid", uid);
  }

  @Override
  protected int getRetrofitBaseUrl() {
    return 21;
  }
}
