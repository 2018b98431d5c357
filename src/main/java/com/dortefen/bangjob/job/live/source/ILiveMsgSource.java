package com.dortefen.bangjob.job.live.source;

import com.dortefen.bangjob.job.model.vo.LiveMsgflowVo;

import java.util.List;

/**
 * Contract for loading, deleting and marking live messages read. Loads report through the nested
 * callback rather than a return value, giving either a list or an error code and message.
 */
public interface ILiveMsgSource {

    interface ILoadLiveMsgCallback {

        void OnLiveMsgLoaded(List<LiveMsgflowVo> liveMsgflowVoList);

        void OnDataNotAvailable(int errCode, String msg);
    }

    void getLiveData(ILoadLiveMsgCallback loadLiveMsgCallback);

    void deleteLiveData(Long msgId);

    void setLivePushMsgRead();
}
