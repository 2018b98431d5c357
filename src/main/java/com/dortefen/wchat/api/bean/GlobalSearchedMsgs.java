/*
 * One message search hit: its Talk, a readiness flag, the message and its local ids.
 */
package com.dortefen.wchat.api.bean;

import com.dortefen.wchat.api.Define;

public class GlobalSearchedMsgs {
    public Talk talk;
    public boolean talk_ready;
    public Define.Msg msg;
    public long[] local_ids;
}
