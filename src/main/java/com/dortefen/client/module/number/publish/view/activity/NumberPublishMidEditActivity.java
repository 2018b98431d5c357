/*
 * Routes the edit request for one job. It reads jobId from the intent, requests that job's data,
 * and then opens either NumberPublishEditActivity with the returned JSON or the proxy's original
 * editor, chosen by the isNewPublish flag. It sets no layout of its own, shows a busy state while
 * waiting, and finishes after every response or error.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishJobModifyAbTask;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class NumberPublishMidEditActivity extends BaseActivity {
    public static final String TAG = "NumberPublishMidEditActivity";
    /**
     * Keeps its initial value when the intent lacks the extra; it is sent with the request through
     * setInfoId.
     */
    private String jobId = "";
    /**
     * Kept so the same intent can be redirected to the edit page, carrying its original extras
     * such as jobId along with it.
     */
    private Intent mIntent;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        intentData();
        initData();
    }

    /**
     * 接收页面数据
     */
    private void intentData() {
        mIntent = getIntent();
        if (mIntent != null && mIntent.hasExtra("jobId")) {
            jobId = mIntent.getStringExtra("jobId");
        }
    }

    //请求职位信息，检查该职位是否是新版本的数据
    public void initData() {
        setOnBusy(true);
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(16);
        // With no request command, the busy state is cleared and the page is left open.
        if (cmd == null) {
            setOnBusy(false);
            return;
        }
        addDisposable(new ZpPublishJobModifyAbTask(cmd.reqUrl, cmd.reqParam)
                .setInfoId(jobId).method(cmd.reqMethod).exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> response) throws Exception {
                        setOnBusy(false);
                        // An empty body shows a tip and closes the page without opening any
                        // editor.
                        if (TextUtils.isEmpty(response.getData())) {
                            ZpNumberPublish.getmProxy().showTip("数据异常");
                            finish();
                            return;
                        }
                        // A malformed body makes this constructor throw. RxJava then routes the
                        // exception from the success consumer to the error consumer below, which
                        // logs it and finishes.
                        JSONObject jsonObject = new JSONObject(response.getData());
                        ZpNumberPublish.getmProxy().log(TAG, "---data:" + jsonObject.toString());
                        // optInt yields 0 when the key is missing, so {"isNewPublish":1} opens the
                        // edit page while {} falls through to the original editor.
                        int isNewEdit = jsonObject.optInt("isNewPublish");
                        if (isNewEdit == 1) {  //新版本发布
                            mIntent.setClass(mContext, NumberPublishEditActivity.class);
                            // The key matches NumberPublishEditActivity.PARAM_INPUT, which parses
                            // the raw response string into form modules.
                            mIntent.putExtra("param_input", response.getData());
                            startActivity(mIntent);
                        } else { //标准版发布
                            ZpNumberPublish.getmProxy().launchOriginalEdit();
                        }
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On failure the busy state is cleared and the page closes without opening
                        // any editor.
                        setOnBusy(false);
                        if (e != null) {
                            ZpNumberPublish.getmProxy().log(TAG, e.getMessage());
                        }
                        finish();
                    }
                }));
    }
}
