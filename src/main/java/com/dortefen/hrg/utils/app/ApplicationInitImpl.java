/*
 * A startup hook that registers the lifecycle callbacks tracking foreground state and the top
 * activity.
 */
package com.dortefen.hrg.utils.app;

import android.app.Application;

public class ApplicationInitImpl implements IApplicationInit {

    @Override
    public void onCreate(Application application) {
        ApplicationHelper.registerLifecycle();
    }
}
