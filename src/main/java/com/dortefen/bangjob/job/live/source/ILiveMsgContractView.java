package com.dortefen.bangjob.job.live.source;

import com.dortefen.bangjob.job.model.vo.LiveMsgflowVo;

import java.util.List;

/**
 * Receives a live-message load result: either a non-empty list, or an error code and message.
 */
public interface ILiveMsgContractView {

    void onLiveMsgCompleted(List<LiveMsgflowVo> liveMsgflowVoLis);

    void onLiveMsgError(int code, String msg);
}
