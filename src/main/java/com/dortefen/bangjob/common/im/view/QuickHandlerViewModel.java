/*
 * Backs a quick-handle chat screen: loadQuickData fetches the quick-response chat list, indexes it
 * by token in mBeanMap and publishes it to chatBeanLiveData, while loadVideos runs a paged video
 * task and publishes the result once a font download callback fires. Per-token QuickHandlerBean
 * results from IMQuickHandlerTask are cached in mServerBeanMap, so getQuickHandlerBean answers a
 * repeated token from memory instead of a new request. reportDataInfo reads mBeanMap, so it only
 * produces traces after a successful loadQuickData.
 */
package com.dortefen.bangjob.common.im.view;

import androidx.lifecycle.MutableLiveData;

import com.dortefen.bangjob.common.im.helper.IMQuickHandleDataHelper;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.userinfo.IMUserTokenPool;
import com.dortefen.bangjob.common.im.view.task.IMQuickHandleVideoListTask;
import com.dortefen.bangjob.common.im.view.task.IMQuickHandlerTask;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.bangjob.common.im.vo.IMQuickHandleVideoList;
import com.dortefen.client.framework.base.BaseViewModel;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class QuickHandlerViewModel extends BaseViewModel {
    private static final int PAGE_LENGTH = 10;

    private final MutableLiveData<IMQuickHandleVideoList> videoListLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<IMChatBean>> chatBeanLiveData = new MutableLiveData<>();
    /**
     * Server results keyed by token, filled by fetchData and getQuickHandlerBean; nothing in this
     * class removes entries, so a cached bean is reused for the life of the view model.
     */
    private final Map<IMUserToken, IMQuickHandlerTask.QuickHandlerBean> mServerBeanMap = new HashMap<>();
    /**
     * Rebuilt from scratch on every successful loadQuickData; if the list holds the same token
     * twice, the later bean wins.
     */
    private Map<IMUserToken, IMChatBean> mBeanMap = new HashMap<>();
    private final Set<Integer> mPageReqSet = new HashSet<>();
    private IMQuickHandleVideoListTask videoListTask = new IMQuickHandleVideoListTask();

    public QuickHandlerViewModel() {
        // Requests page 1 with 50 items; the page index is not changed anywhere in this class, so
        // every loadVideos call asks for the same page.
        videoListTask.setPageIndex(1);
        videoListTask.setPageSize(50);
    }

    public MutableLiveData<IMQuickHandleVideoList> getVideoListLiveData() {
        return videoListLiveData;
    }

    public MutableLiveData<List<IMChatBean>> getChatBeanLiveData() {
        return chatBeanLiveData;
    }

    /**
     * Results are moved to the main thread before the map and LiveData are touched.
     */
    public void loadQuickData() {
        // 获取快速响应消息列表
        IMQuickHandleDataHelper.getQuickMsg()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<IMChatBean>>() {
                    @Override
                    public void onNext(List<IMChatBean> imChatBeans) {
                        super.onNext(imChatBeans);
                        // A null list leaves both the previous map and the previous LiveData value
                        // untouched.
                        if (imChatBeans == null) {
                            return;
                        }
                        // Clearing first ensures tokens from an older list cannot be matched by
                        // reportDataInfo.
                        mBeanMap.clear();
                        for (IMChatBean bean : imChatBeans) {
                            mBeanMap.put(bean.getToken(), bean);
                        }
                        chatBeanLiveData.setValue(imChatBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the map is emptied, so reportDataInfo becomes a no-op, and
                        // observers receive null to signal the failed load.
                        mBeanMap.clear();
                        chatBeanLiveData.setValue(null);
                    }
                });
    }

    public void loadVideos() {
        videoListTask.exeForObservable()
                .subscribe(new SimpleSubscriber<IMQuickHandleVideoList>() {
                    @Override
                    public void onNext(IMQuickHandleVideoList imQuickHandleVideoList) {
                        super.onNext(imQuickHandleVideoList);
                        // The list is published inside the font callback whatever isDownloadSuc
                        // says, so observers see it only once that callback runs.
                        if(imQuickHandleVideoList != null){
                            //下载字体
                            Docker.getGlobalVisitor().getFontManager().downloadFont(new FontBean(imQuickHandleVideoList.getFontKey(),
                                    imQuickHandleVideoList.getFontUrl()), isDownloadSuc -> {
                                Logger.dn(String.format("isSuccess:%s", isDownloadSuc));
                                videoListLiveData.setValue(imQuickHandleVideoList);
                            });
                        }else{
                            videoListLiveData.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the error message to the user, then posts null so observers can
                        // leave the loading state.
                        ErrorResultHelper.showErrorMsg(e);
                        videoListLiveData.setValue(null);
                    }
                });
    }

    /**
     * 刷新一页消息数据
     */
    private void fetchData(List<IMUserToken> tokenList) {
        // Only tokens not yet in mServerBeanMap are requested; the list is allocated lazily, so a
        // page whose tokens are all cached issues no request at all.
        if (tokenList == null) {
            return;
        }
        List<IMUserToken> needReturnTokenList = null;
        for (IMUserToken token : tokenList) {
            if (mServerBeanMap.containsKey(token)) {
                continue;
            }
            if (needReturnTokenList == null) {
                needReturnTokenList = new ArrayList<>();
            }
            needReturnTokenList.add(token);
        }
        if (needReturnTokenList != null && !needReturnTokenList.isEmpty()) {
            // First fills the tokens asynchronously through asynFillEb, then sends the filled list
            // to IMQuickHandlerTask in one batch request.
            IMUserTokenPool.asynFillEb(needReturnTokenList)
                    .flatMap(new Func1<List<IMUserToken>, Observable<List<IMQuickHandlerTask.QuickHandlerBean>>>() {
                        @Override
                        public Observable<List<IMQuickHandlerTask.QuickHandlerBean>> call(List<IMUserToken> imUserTokens) {
                            return new IMQuickHandlerTask(imUserTokens).exeForObservable();
                        }
                    })
                    .subscribe(new SimpleSubscriber<List<IMQuickHandlerTask.QuickHandlerBean>>() {
                        @Override
                        public void onNext(List<IMQuickHandlerTask.QuickHandlerBean> quickHandlerBeans) {
                            super.onNext(quickHandlerBeans);
                            for (IMQuickHandlerTask.QuickHandlerBean resultBean : quickHandlerBeans) {
                                IMUserToken requestToken = resultBean.token;
                                // A result without a token is cached under a new IMUserToken built
                                // from its uid and the constant 2, so only lookups with an equal
                                // token will hit it.
                                if (requestToken == null) {
                                    requestToken = new IMUserToken(resultBean.uid, 2);
                                }
                                mServerBeanMap.put(requestToken, resultBean);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only passed to the base subscriber; the cache is
                            // unchanged, so the same tokens are requested again on the next call.
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * A cache hit is emitted at once; otherwise the token is filled via asynFetchEb (its string
     * result is ignored), a single-token task is run, and its first result is cached and emitted.
     * A null or empty response emits null and caches nothing.
     */
    public Observable<IMQuickHandlerTask.QuickHandlerBean> getQuickHandlerBean(IMUserToken token) {
        IMQuickHandlerTask.QuickHandlerBean bean = mServerBeanMap.get(token);
        if (bean != null) {
            return Observable.just(bean);
        }
        return token.asynFetchEb().flatMap(new Func1<String, Observable<List<IMQuickHandlerTask.QuickHandlerBean>>>() {
            @Override
            public Observable<List<IMQuickHandlerTask.QuickHandlerBean>> call(String s) {
                List<IMUserToken> list = new ArrayList<>();
                list.add(token);
                return new IMQuickHandlerTask(list).exeForObservable();
            }
        }).map(new Func1<List<IMQuickHandlerTask.QuickHandlerBean>, IMQuickHandlerTask.QuickHandlerBean>() {
            @Override
            public IMQuickHandlerTask.QuickHandlerBean call(List<IMQuickHandlerTask.QuickHandlerBean> quickHandlerBeans) {
                if (quickHandlerBeans == null || quickHandlerBeans.isEmpty()) {
                    return null;
                }
                IMQuickHandlerTask.QuickHandlerBean resultBean = quickHandlerBeans.get(0);
                // Cached under the caller's token rather than resultBean.token, so the next call
                // with this same token is a cache hit.
                mServerBeanMap.put(token, resultBean);
                return resultBean;
            }
        });
    }

    /**
     * Silently returns for a null token or one not in the last loaded list; otherwise sends the
     * three analysis flags as "1"/"0", e.g. a message within 24 hours, sent by the other side and
     * not local yields "1", "0", "0".
     */
    public void reportDataInfo(IMUserToken userToken, PageInfo pageInfo) {
        if (userToken == null) {
            return;
        }
        IMChatBean bean = mBeanMap.get(userToken);
        if (bean == null) {
            return;
        }
        IMQuickHandleDataHelper.AnalyzeChatData data = IMQuickHandleDataHelper.analyzeChatBean(bean);
        ZCMTrace.trace(pageInfo, "zcm_im_fasthandle_msg_data", data.isIn24H ? "1" : "0",
                data.isSendBySelf ? "1" : "0", data.isLocalMsg ? "1" : "0");
    }
}
