/*
 * Declares what a talk list view-binder offers its adapter: a count and positional lookup over the
 * cached talk list. It also passes requests through to TalkVM to add business talks to the shared
 * list or to remove talks from it.
 */
package com.dortefen.wchat.logic.talk.vv;

import com.dortefen.wchat.logic.talk.vm.ITalk;
import com.dortefen.wchat.logic.talk.vm.TalkVM;

import java.util.HashSet;

public interface ITalkVV {
    /**
     * 获取会话列表中会话的数量
     */
    int getCount();

    /**
     * 在会话列表中，根据指定的索引获取会话的元数据
     */
    ITalk getItem(int position);

    /** 会话vm不提供删除会话的能力，需要外部统一创建回调，由调用方自行删除。发起删除会话请求 */
    <T extends ITalk> void removeTalksFromTalkList(HashSet<T> talks, TalkVM.RemoteTalksCallBack callBack);

    /**
     * 会话vm仅提供内建会话显示功能，对调用方提供api，用于将调用方的外置的业务会话和内建会话进行排序，加入到同一个会话列表中进行显示
     * 调用完成后，会话状态变更将通过IView的refresh统一通知
     * @param talks 需要和内建会话进行排序的业务会话，该会话需要和内建会话遵循同一个Tag机制
     */
    <T extends ITalk> void addBusinessTalkToTalkList(HashSet<T> talks);
}
