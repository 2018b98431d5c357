package com.dortefen.bangjob.job.mainmsg;

/**
 * A page inside a message tab container that is told when it is shown to the user.
 */
public interface IPageUserVisible {

    void onPageUserVisible();
}
