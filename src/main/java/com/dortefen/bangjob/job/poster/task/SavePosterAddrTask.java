/*
 * Submits delivery details for an award to "jobposter.postdeliveryinfo": the award id, recipient
 * name, phone, area and address, plus the current uid. The values are captured in the constructor
 * and sent unchanged when processParams runs, with no checks.
 */
package com.dortefen.bangjob.job.poster.task;

import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.user.User;

public class SavePosterAddrTask extends BaseEncryptTask<String> {

    private final String awardid;
    private final String name;
    private final String phone;
    private final String area;
    private final String address;

    /**
     * All five arguments are Strings, so the compiler cannot catch swapped arguments. The order
     * must match the parameter order shown.
     */
    public SavePosterAddrTask(String awardid, String name, String phone, String area, String address) {
        super("jobposter.postdeliveryinfo");

        this.awardid = awardid;
        this.name = name;
        this.phone = phone;
        this.area = area;
        this.address = address;
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 5;
    }

    @Override
    protected void processParams() {
        // The uid comes from the current user at send time, not from the constructor.
        addParams(EncrptyInterceptorModel.UID, User.getInstance().getUid());
        addParams("awardid", awardid);
        addParams("name", name);
        addParams("phone", phone);
        addParams("area", area);
        addParams("address", address);
    }
}
