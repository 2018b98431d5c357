package com.dortefen.wchat.logic.talk.vm;

import java.util.List;

/**
 * The callbacks a TalkVM hands its talk list to.
 */
public interface TalkInterface {

    interface ITalkStatusCallBack {
        /**
         * The whole sorted list after each change, on the main thread.
         */
        void onTalkListChanged(List<ITalk> list);
    }
}
