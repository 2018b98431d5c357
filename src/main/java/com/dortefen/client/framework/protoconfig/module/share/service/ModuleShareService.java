/*
 * Contract of the share module: building lists of share options (a default list or one parsed from
 * a string), opening a share panel for a given ShareInfo or for a job ID, sending a prepared share
 * to one platform, fetching WeChat share data as an Rx Observable, and mapping a platform type
 * code to a string for tracing. Callers get progress through OnShareListener, or through
 * ShareWithJobIDListener for job-ID shares, and get platform picks through OnPrefromClickListener.
 */
package com.dortefen.client.framework.protoconfig.module.share.service;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.dortefen.client.framework.protoconfig.module.share.callback.OnPrefromClickListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.ShareWithJobIDListener;
import com.dortefen.client.framework.protoconfig.module.share.vo.JobRequestWxShareResultVo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.share.core.OnHandleResponse;

import java.util.List;

import rx.Observable;

public interface ModuleShareService {

    List<ShareOption> getDefaultOptions();

    List<ShareOption> getOptionsByStr(String str);

    void sendShareInfo2Platform(Activity context, String platform, String shareId, ShareOption option, OnHandleResponse callback);

    void openShare(final FragmentManager fm, final ShareInfo info, final List<ShareOption> options, final OnShareListener listener, final OnPrefromClickListener onPlatformClick);

    Observable<JobRequestWxShareResultVo> requestWXShareData(String jobId, String infoId);

    /**
     * ShareWithJobIDListener extends OnShareListener, so an implementation has to provide both
     * onCompleted overloads.
     */
    void openShareWithJobID(final FragmentManager fm, final String jobid, boolean isBCAdd, final ShareWithJobIDListener listener, final OnPrefromClickListener onPlatformClick);

    String getTracePlatform(int type);
}
