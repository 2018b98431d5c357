/*
 * Hosts one QQ login. It receives a callback token from QQAuthImpl.getAuthInfo, starts the Tencent
 * login with a listener bound to that token, and routes the login result back through
 * Tencent.onActivityResultData. The token is saved across recreation, so a rebuilt instance can
 * create a fresh listener when the result arrives. The listener finishes this activity once the
 * login ends.
 */
package com.dortefen.loginsdk.qqauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.dortefen.loginsdk.base.log.SLog;

public class QQAuthActivity extends Activity {
    private final String TAG = "QQAuthActivity";
    private IUiListener mIUiListener;
    private String callbackToken;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After recreation, onCreate only restores the token, so the listener is rebuilt here from
        // it.
        if(mIUiListener == null){
            mIUiListener = QQAuthImpl.getUiListener(callbackToken,this);
        }
        if(mIUiListener != null){
            Tencent.onActivityResultData(requestCode, resultCode, data,mIUiListener);
            super.onActivityResult(requestCode, resultCode, data);
        }else{
            SLog.d(TAG, "onActivityResult:IUiListener is null ");
            super.onActivityResult(requestCode, resultCode, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login is launched only on a fresh start; a restored instance is waiting for the result
        // of the login already running.
        if(savedInstanceState == null){
            Intent it = getIntent();
            if(it == null){
                SLog.d(TAG, "onCreate: intent is null");
                finish();
                return;
            }
            String token = it.getStringExtra(QQAuthImpl.QQ_AUTH_CALLBACK_TOKEN);
            if(TextUtils.isEmpty(token)){
                SLog.d(TAG, "onCreate first: callbackToken is null");
                finish();
                return;
            }
            callbackToken = token;
            mIUiListener = QQAuthImpl.getUiListener(token,this);
            if(mIUiListener == null){
                SLog.d(TAG, "onCreate:IUiListener is null ");
                finish();
            }
            QQAuthImpl.launchAuth(this,mIUiListener);
        }else{
            String token = savedInstanceState.getString(QQAuthImpl.QQ_AUTH_CALLBACK_TOKEN);
            SLog.d(TAG, "onCreate savedInstanceState: token " + token);
            callbackToken = token;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Keeps the token for the recreated instance, which reads it back in onCreate.
            outState.putString(QQAuthImpl.QQ_AUTH_CALLBACK_TOKEN, callbackToken);
        } else {
            SLog.d(TAG, "onSaveInstanceState savedInstanceState: token is null ");
        }
        super.onSaveInstanceState(outState);
    }
}
