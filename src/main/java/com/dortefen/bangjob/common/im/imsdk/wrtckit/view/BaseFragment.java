package com.dortefen.bangjob.common.im.imsdk.wrtckit.view;

import android.widget.TextView;

import com.dortefen.android.wrtckit.command.WRTCCallCommand;
import com.dortefen.client.framework.base.RxFragment;

/**
 * Common base for the call-screen fragments, so the call flow can push status, name, audio mode
 * and timer to whichever screen is showing.
 */
public abstract class BaseFragment extends RxFragment {
    protected WRTCCallCommand mCallCommand;
    protected TextView mConnectionStatusView;
    protected String mConnectionStatus;

    public abstract void setConnectionStatus(String status);
    public abstract void updateOtherName(String otherName);
    public abstract void updateAudioMode(int audioMode);
    /**
     * No-op by default; only screens with a timer override it.
     */
    public void chatTimeCounting(String s) {}
}
