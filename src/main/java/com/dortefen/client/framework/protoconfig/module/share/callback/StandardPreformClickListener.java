package com.dortefen.client.framework.protoconfig.module.share.callback;

/**
 * A share platform's click, before the share: a WeChat one (platform 0 or 1) goes to
 * onClickPrefromToWeixin.
 */
public class StandardPreformClickListener implements OnPrefromClickListener {

    @Override
    public void onPlatformClick(int type) {
        if (type == 0 || type == 1) {
            onClickPrefromToWeixin();
        }
    }

    public void onClickPrefromToWeixin() {
    }
}
