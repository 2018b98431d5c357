/*
 * Drives the start-live form: it checks the title, uploads the cover image and reports each
 * outcome to the IWBStartLiveView. postAllStartLive stores the title and then calls
 * postStartUploadPicture, which hands the path to the upload service as an Observable. On success,
 * a full URL is kept for getPicUrl. After release drops the view, the callbacks skip notifying.
 */
package com.dortefen.client.module.video.live.presenter;

import android.content.Context;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.module.video.live.listener.IWBStartLiveView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WBStartLivePresenter {
    private Context mContext;
    private IWBStartLiveView mStartLiveView;

    protected String mLiveTitle;//直播标题
    private String mPicUrl;//上传到服务器的封面图地址

    private boolean isAllCreate = false;

    public WBStartLivePresenter(Context context, IWBStartLiveView startLiveView) {
        mContext = context;
        mStartLiveView = startLiveView;
    }

    /**
     * The argument is ignored; this only signals success.
     */
    public void postStartLive(String s) {
        //发送成功
        mStartLiveView.onGetMessageSuccess();
    }

    /**
     * An empty title reports a failure and skips the upload.
     */
    public void postAllStartLive(String liveTitle, String coverPath) {
        isAllCreate = true;
        if (!StringUtils.isEmpty(liveTitle)) {
            mLiveTitle = liveTitle;
            postStartUploadPicture(coverPath);
        } else {
            if (mStartLiveView != null){
                mStartLiveView.onGetMessageFail("创建直播间失败");
            }
        }
        isAllCreate = true;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void release() {
        mContext = null;
        mStartLiveView = null;
    }


    public void postStartUploadPicture(String coverPath) {
        isAllCreate = false;
        // Cleared first, so getPicUrl returns null until this upload succeeds; an empty path
        // reports failure without uploading.
        mPicUrl = null;
        if (!StringUtils.isEmpty(coverPath)) {
            uploadCover(coverPath);
        } else {
            if (mStartLiveView != null){
                mStartLiveView.onUploadFailed("上传失败");
            }
        }
    }

    /**
     * The work happens in doOnNext and doOnError. The empty subscribe callbacks start the chain,
     * and the error callback keeps RxJava from throwing OnErrorNotImplementedException.
     */
    private void uploadCover(String path) {
        Docker.getService(CFUploadService.class).execute(CFUploadConfig.UploadClientType.WUBA,path)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        if (!StringUtils.isHttpOrHttpsUrl(path)){
                            // A relative result is prefixed with the download base URL, so
                            // "a/b.jpg" becomes that base followed by "a/b.jpg".
                            path = Config.getTargetDownloadUrl() + path;
                        }
                        mPicUrl = path;
                        if (mStartLiveView != null) {
                            mStartLiveView.onUploadSuccess(path);
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mStartLiveView != null) {
                            mStartLiveView.onUploadFailed("上传失败");
                            mPicUrl = null;
                        }
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void createLiveRoom(String liveTitle, String picUrl) {

    }

}
