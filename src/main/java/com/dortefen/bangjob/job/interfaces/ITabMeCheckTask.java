/*
 * Single check entry point that is run against a given Activity.
 */
package com.dortefen.bangjob.job.interfaces;

import android.app.Activity;

public interface ITabMeCheckTask {
    void check(Activity activity);
}
