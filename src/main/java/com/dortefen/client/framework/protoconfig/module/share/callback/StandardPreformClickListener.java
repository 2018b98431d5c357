package com.dortefen.client.framework.protoconfig.module.share.callback;

import com.dortefen.client.share.core.Platform;

/**
 * A share platform's click, before the share, handed to the method of its platform
 * (client.share.core.Platform: 0 WeChat, 1 WeChat moments, 2 QQ, 3 QZone, 7 the link).
 */
public class StandardPreformClickListener implements OnPrefromClickListener {

    @Override
    public void onPlatformClick(int type) {
        switch (type) {
            case Platform.WEI_XIN_SESSION:
                onClickPrefromToWeixin();
                break;
            case Platform.WEI_XIN_TIMELINE:
                onClickPrefromToWeixinGroup();
                break;
            case Platform.QQ:
                onClickPrefromToQQ();
                break;
            case Platform.QQ_ZONE:
                onClickPrefromToQQZone();
                break;
            case Platform.URL:
                onClickPreformUrl();
                break;
            default:
                break;
        }
    }

    public void onClickPrefromToWeixin() {
    }

    public void onClickPrefromToWeixinGroup() {
    }

    public void onClickPrefromToQQ() {
    }

    public void onClickPrefromToQQZone() {
    }

    public void onClickPreformUrl() {
    }
}
