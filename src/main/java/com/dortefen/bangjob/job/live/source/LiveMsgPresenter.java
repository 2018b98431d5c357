/*
 * Connects a live-message view to the repository. Loads are forwarded, and their list or error is
 * passed on to the view. Delete and mark-read calls go straight to the repository, with no result
 * reported back.
 */
package com.dortefen.bangjob.job.live.source;

import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangjob.job.model.vo.LiveMsgflowVo;

import java.util.List;

public class LiveMsgPresenter {

    private String TAG = "LiveMsgPresenter";
    private LiveMsgRepository mLiveMsgRepository;
    private ILiveMsgContractView mLiveMsgContractView;

    public LiveMsgPresenter(LiveMsgRepository liveMsgRepository,
                            ILiveMsgContractView liveMsgContractView){
        this.mLiveMsgRepository=liveMsgRepository;
        this.mLiveMsgContractView=liveMsgContractView;
    }

    public void getLiveMsgData(){
        Logger.d(TAG,"get Live Msg Data");
        // With LiveMsgRepository these callbacks run on the main thread, so the view can update
        // widgets directly; an empty result arrives as an error with code 0.
        mLiveMsgRepository.getLiveData(new ILiveMsgSource.ILoadLiveMsgCallback() {
            @Override
            public void OnLiveMsgLoaded(List<LiveMsgflowVo> liveMsgflowVoList) {
                Logger.d(TAG,"get Live Msg Data succeed");
                mLiveMsgContractView.onLiveMsgCompleted(liveMsgflowVoList);
            }

            @Override
            public void OnDataNotAvailable(int errCode, String msg)
            {
                mLiveMsgContractView.onLiveMsgError(errCode,msg);
            }
        });
    }

    public void deleteLiveMsgData(Long msgId){
        mLiveMsgRepository.deleteLiveData(msgId);
    }

    public void setLivePushMsgRead(){
        mLiveMsgRepository.setLivePushMsgRead();
    }
}
