/*
 * Callback that hands a parsed skin to its caller once a skin download finishes.
 */
package com.dortefen.bangjob.job.skin;

import com.dortefen.bangjob.job.skin.vo.HomeTabSkinResponse;

public interface IHomeTabSkinResponseCallBack {
    void loadDataSucceed(HomeTabSkinResponse homeTabSkinResponse);
}
