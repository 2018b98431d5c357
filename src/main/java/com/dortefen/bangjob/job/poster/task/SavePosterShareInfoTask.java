/*
 * Records a poster share through "jobposter.shareposter", sending the chosen template's modelId
 * and the shared jobs' infoIds along with the current uid. The response is parsed into AwardVo.
 */
package com.dortefen.bangjob.job.poster.task;

import com.dortefen.bangjob.job.poster.vo.AwardVo;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.user.User;

public class SavePosterShareInfoTask extends BaseEncryptTask<AwardVo> {

    private final String infoIds;
    private final int modelId;

    /**
     * The constructor takes modelId first and infoIds second, the reverse of the field order and
     * of the order in which processParams adds them.
     */
    public SavePosterShareInfoTask(int modelId,String infoIds) {
        super("jobposter.shareposter");
        this.infoIds = infoIds;
        this.modelId=modelId;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 5;
    }

    @Override
    protected void processParams() {
        addParams(EncrptyInterceptorModel.UID, User.getInstance().getUid());
        addParams("infoids", infoIds);
        // modelId goes in as an int, while the other parameters here are Strings.
        addParams("modelid",modelId);
    }

}
