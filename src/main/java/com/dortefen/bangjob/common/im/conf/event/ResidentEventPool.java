package com.dortefen.bangjob.common.im.conf.event;

import com.dortefen.bangjob.common.im.interfaces.OnChatPageEvent;
import com.dortefen.bangjob.common.im.msg.resume.GetChatResumeinfoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The events every chat page runs, whoever opened it: the peer's resume info in the header.
 * Each call gives new instances, since the events keep per-page state.
 */
public final class ResidentEventPool {

    public static final ResidentEventPool INSTANCE = new ResidentEventPool();

    private ResidentEventPool() {
    }

    public List<OnChatPageEvent> getOnChatPageEventList() {
        // A new list with new events on each call, so pages share neither the list nor the events.
        List<OnChatPageEvent> list = new ArrayList<>();
        list.add(new GetChatResumeinfoEvent());
        return list;
    }
}
