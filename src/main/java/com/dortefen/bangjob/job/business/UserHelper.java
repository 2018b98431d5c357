package com.dortefen.bangjob.job.business;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.task.GetUserJobInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * The main screen's check of the user's info: when it opens with a logged-in user, the user's
 * job info is read again so the cached user is up to date. A failed read keeps the cached one.
 */
public class UserHelper {

    public void checkInfo() {
        // A uid of 0 means no user is logged in, so there is nothing to read.
        if (User.getInstance().getUid() == 0) {
            return;
        }
        // The empty subscriber only starts the read; neither its result nor an error is handled
        // here.
        new GetUserJobInfo(PageInfo.get(UserHelper.class)).exeForObservable()
                .subscribe(new SimpleSubscriber<Void>());
    }
}
