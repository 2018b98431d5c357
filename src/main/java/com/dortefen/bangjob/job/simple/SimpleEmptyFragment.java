/*
 * An empty fragment on the Rx action fragment base; it only runs the base onCreate and adds no
 * views or behavior of its own.
 */
package com.dortefen.bangjob.job.simple;

import android.os.Bundle;

import com.dortefen.client.framework.mvp.RxActionFragment;

public class SimpleEmptyFragment extends RxActionFragment
{
    public static final String TAG = "SimpleEmptyFragment";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }
}
