/*
 * Lets a view hand its creating Activity to whatever drives it.
 */
package com.zenvelor.core.mvp;

import android.app.Activity;

public interface IBaseView {
    /**
     * @return 创建时的上下文环境
     */
    public Activity getActivity();
}
