/*
 * Requests quick replies for a chat with targetUid, sending the current uid, the target uid and
 * the refer info id looked up for mb.
 */
package com.dortefen.bangjob.common.im.userinfo;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.common.im.vo.QuickReplyResponseVo;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;
import com.dortefen.client.framework.user.User;

public class GetUserQuickReplyTask extends NewBaseEncryptTask<QuickReplyResponseVo> {

  private final String mb;

  public GetUserQuickReplyTask(String targetUid, String mb) {
    super("/mes/quickreply");
    this.mb = mb;
    // Params are added in the constructor, so processParams below has nothing left to add.
    addParams("uid", User.getInstance().getUid());
    addParams("targetUid", targetUid);
    String referInfoId = IMReferHelper.getReferInfoId(mb);
    // "-1" is sent when no refer info id is found for mb.
    addParams("infoid", TextUtils.isEmpty(referInfoId) ? "-1" : referInfoId);
  }

  @Override
  protected int getRetrofitBaseUrl() {
    return 21;
  }

  @Override
  protected void processParams() {
  }
}
