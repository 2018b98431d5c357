/*
 * Component lifecycle: create with an activity, attach, detach, exit.
 */
package com.dortefen.loginsdk.router;

import android.app.Activity;

public interface IComponment {

    void onCreate(Activity activity);

    void attach(Object lifecylceOwner);

    void detach();

    void onExit();

}
