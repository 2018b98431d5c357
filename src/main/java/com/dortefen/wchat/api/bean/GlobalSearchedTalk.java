/*
 * One talk search hit: the Talk, a readiness flag, the matched messages and an extra count.
 */
package com.dortefen.wchat.api.bean;

import com.dortefen.wchat.api.Define;

public class GlobalSearchedTalk {
    public Talk talk;
    public boolean talk_ready;
    public Define.Msg[] msg_list;
    public int extra_count;
}
