/*
 * Activity that holds a TaskManager single-top class while alive: onCreate marks it busy and
 * records it under className.
 */
package com.dortefen.job.dynamicupdate.app;

import android.os.Bundle;

public class SingleTopA extends BaseCmActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskManager.setFreeSingleTop(getClass(), false);
        TaskManager.addSingleTop(className, new TaskManager.SingleTopMode(instanceName, getClass()));
    }

    @Override
    protected void onDestroy() {
        // The record is removed first, because setFreeSingleTop leaves a class busy while any
        // record names it.
        TaskManager.removeSingleTop(className);
        TaskManager.setFreeSingleTop(getClass(), true);
        super.onDestroy();
    }
}
