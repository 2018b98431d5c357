/*
 * Single result channel for every SDK call; errcode is an IanusV2 code.
 */
package com.dortefen.xxzl.ianus.fastlogin;

import android.os.Bundle;

public interface IanusV2CallBack
{
    void onResult(int errcode, String errMsg, String requestId, Bundle args);
}
