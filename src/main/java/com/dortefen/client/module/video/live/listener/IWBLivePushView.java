/*
 * Pusher view callbacks, extended with beauty and filter on/off changes and the name of the
 * selected filter.
 */
package com.dortefen.client.module.video.live.listener;

import com.zenvelor.pusherwrapper.IPusherView;

public interface IWBLivePushView extends IPusherView {

    public void onOpenBeautyChanged(boolean open);

    public void onOpenFilterChanged(boolean open);

    public void onFilterChanged(String filter);
}
