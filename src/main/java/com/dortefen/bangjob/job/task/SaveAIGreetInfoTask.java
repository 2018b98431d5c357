/*
 * Saves AI greeting settings to /saveGreet: a card-enable flag and an optional JSON list, both set
 * through setters before processParams reads them.
 */
package com.dortefen.bangjob.job.task;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.vo.AIResultInfoVo;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

public class SaveAIGreetInfoTask extends NewBaseEncryptTask<AIResultInfoVo> {
    private int cardenable;
    private String jsonList;

    public SaveAIGreetInfoTask() {
        super("/saveGreet");
    }

    public void setCardenable(int cardenable) {
        this.cardenable = cardenable;
    }

    public void setJsonList(String jsonList) {
        this.jsonList = jsonList;
    }

    @Override
    protected void processParams() {
        addParams("cardenable", cardenable);
        // An unset or empty jsonList leaves out the list key. cardenable is always sent and
        // defaults to 0, and no uid is added here.
        if (!TextUtils.isEmpty(jsonList)) {
            addParams("list", jsonList);
        }
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 20;
    }


}
