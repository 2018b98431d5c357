package com.dortefen.client.framework.protoconfig.module.share.callback;

/**
 * A share platform's click, before the share, handed to the method of its platform
 * (client.share.core.Platform: 0 WeChat, 1 WeChat moments, 2 QQ, 3 QZone, 7 the link).
 */
public class StandardPreformClickListener implements OnPrefromClickListener {

    @Override
    public void onPlatformClick(int type) {
        // Codes 4 to 6 and any other value fall to default and do nothing.
        switch (type) {
            case 0:
                onClickPrefromToWeixin();
                break;
            case 1:
                onClickPrefromToWeixinGroup();
                break;
            case 2:
                onClickPrefromToQQ();
                break;
            case 3:
                onClickPrefromToQQZone();
                break;
            case 7:
                onClickPreformUrl();
                break;
            default:
                break;
        }
    }

    /**
     * Empty by default, so a subclass overrides only the platforms it acts on before the share.
     */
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
