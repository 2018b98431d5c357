package com.dortefen.bangjob.job.mainmsg;

import android.os.Bundle;

/**
 * A page of the message tab that can be opened by a page code (see MsgPageCodeHelper: 1xx chat,
 * 2xx intent, 3xx interview). Each page ignores the codes that are not its own.
 */
public interface IMsgPageOpen {

    void onPageOpen(int pageCode, Bundle params);
}
