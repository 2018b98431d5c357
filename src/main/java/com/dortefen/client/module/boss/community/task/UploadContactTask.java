/*
 * Uploads a phone contact list to "user.uploadphonebook" through an encrypted task and parses the
 * JSON reply into a ContactFriendVo. The list comes from setContactList rather than from the
 * constructor.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.module.boss.community.vo.ContactFriendVo;

public class UploadContactTask extends BaseEncryptTask<ContactFriendVo> {

    /**
     * Holds the phonelist value exactly as the caller supplied it. It stays null until
     * setContactList is called.
     */
    private String list;

    public UploadContactTask() {
        super("user.uploadphonebook");
    }

    public void setContactList(String phoneList) {
        list = phoneList;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, ContactFriendVo>() {
            @Override
            public ContactFriendVo transform(Object object) {
                return JsonUtils.getDataFromJson(object.toString(), ContactFriendVo.class);
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        // Sends whatever list holds at this point, so setContactList has to be called before the
        // parameters are processed.
        addParams("phonelist", list);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 4;
    }
}
